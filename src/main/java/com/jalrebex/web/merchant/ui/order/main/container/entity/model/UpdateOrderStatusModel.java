/*
 * Flat, mutable snapshot of one order's state, built by one of three static create overloads and
 * changed afterwards through setters. The overloads read from a list row, a reservation row or a
 * detail answer. Each copies the order number, status, confirm status and delivery type. The
 * list-row and detail versions also copy the delivery status, and only the list row supplies
 * driverPhone. Every create sets needVerifyException to true, so a caller must call
 * setNeedVerifyException(false) to skip the check. No create sets orderSnList, so it stays null
 * until setOrderSnList.
 */
package com.jalrebex.web.merchant.ui.order.main.container.entity.model;

import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailBean;
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderItemBean;

import java.util.List;

/**
 * What order/action/OrderStatusUpdater needs to move an order on: its current status and the
 * fields that pick the action. The create methods convert a list row or a detail; they ask the server to check
 * for abnormal orders first (isNeedVerifyException), which the retry after the prompt turns off.
 */
public class UpdateOrderStatusModel {

    private String orderSn;
    /**
     * Null after every create method; only setOrderSnList fills it.
     */
    private List<String> orderSnList;
    private int currentOrderStatus;
    private int confirmStatus;
    private int deliveryType;
    /**
     * Stays 0 after create(ReservationOrderItemBean), because that row is not read for it.
     */
    private int merchantOrderDeliveryStatus;
    /**
     * Only create(OrderItemBean) fills it; the other two create methods leave it null.
     */
    private String driverPhone;
    /**
     * The field default is false, but every create sets it to true. Only a model built with new
     * and no create starts without the check.
     */
    private boolean needVerifyException;

    /**
     * Copies a list row field by field; a null item throws NullPointerException at the first
     * getter.
     */
    public static UpdateOrderStatusModel create(OrderItemBean item) {
        UpdateOrderStatusModel model = new UpdateOrderStatusModel();
        model.orderSn = item.getOrderSn();
        model.currentOrderStatus = item.getMerchantOrderStatus();
        model.confirmStatus = item.getConfirmStatus();
        model.deliveryType = item.getDeliveryType();
        model.merchantOrderDeliveryStatus = item.getMerchantOrderDeliveryStatus();
        model.driverPhone = item.getDriverPhone();
        model.needVerifyException = true;
        return model;
    }

    /**
     * Reads only four fields of a reservation row, so merchantOrderDeliveryStatus and driverPhone
     * keep their defaults 0 and null.
     */
    public static UpdateOrderStatusModel create(ReservationOrderItemBean item) {
        UpdateOrderStatusModel model = new UpdateOrderStatusModel();
        model.orderSn = item.getOrderSn();
        model.currentOrderStatus = item.getMerchantOrderStatus();
        model.confirmStatus = item.getConfirmStatus();
        model.deliveryType = item.getDeliveryType();
        model.needVerifyException = true;
        return model;
    }

    /**
     * Takes the status from the top level of the detail, the order number and confirm status from
     * getOrderInfo(), and the delivery fields from getDeliveryInfo(). A detail with a null
     * orderInfo or deliveryInfo throws NullPointerException here.
     */
    public static UpdateOrderStatusModel create(OrderDetailBean detail) {
        UpdateOrderStatusModel model = new UpdateOrderStatusModel();
        model.currentOrderStatus = detail.getMerchantOrderStatus();
        model.orderSn = detail.getOrderInfo().getOrderSn();
        model.confirmStatus = detail.getOrderInfo().getConfirmStatus();
        model.deliveryType = detail.getDeliveryInfo().getDeliveryType();
        model.merchantOrderDeliveryStatus = detail.getDeliveryInfo().getMerchantOrderDeliveryStatus();
        model.needVerifyException = true;
        return model;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public List<String> getOrderSnList() {
        return orderSnList;
    }

    public void setOrderSnList(List<String> orderSnList) {
        this.orderSnList = orderSnList;
    }

    public int getCurrentOrderStatus() {
        return currentOrderStatus;
    }

    public void setCurrentOrderStatus(int currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getMerchantOrderDeliveryStatus() {
        return merchantOrderDeliveryStatus;
    }

    public void setMerchantOrderDeliveryStatus(int merchantOrderDeliveryStatus) {
        this.merchantOrderDeliveryStatus = merchantOrderDeliveryStatus;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public boolean isNeedVerifyException() {
        return needVerifyException;
    }

    public void setNeedVerifyException(boolean needVerifyException) {
        this.needVerifyException = needVerifyException;
    }
}
