/*
 * Plain holder for the delivery section of a detail answer, with getters and setters and no logic.
 * UpdateOrderStatusModel.create(OrderDetailBean) reads its deliveryType and
 * merchantOrderDeliveryStatus, and the detail row models keep a reference to an instance of it.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

/**
 * The delivery part of web/order/detail: who delivers (deliveryType), the driver's status and
 * the arrival times.
 */
public class OrderDeliveryInfoBean {

    /**
     * Int code, 0 if never set; copied into UpdateOrderStatusModel by the detail create method.
     */
    private int deliveryType;
    /**
     * Also copied by that create method; 0 if never set.
     */
    private int merchantOrderDeliveryStatus;
    /**
     * This and the two times below are strings kept as received; none is parsed or compared here.
     */
    private String estimatedArriveTime;
    private String deliveryOnShopTime;
    private String orderArrivedTime;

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

    public String getEstimatedArriveTime() {
        return estimatedArriveTime;
    }

    public void setEstimatedArriveTime(String estimatedArriveTime) {
        this.estimatedArriveTime = estimatedArriveTime;
    }

    public String getDeliveryOnShopTime() {
        return deliveryOnShopTime;
    }

    public void setDeliveryOnShopTime(String deliveryOnShopTime) {
        this.deliveryOnShopTime = deliveryOnShopTime;
    }

    public String getOrderArrivedTime() {
        return orderArrivedTime;
    }

    public void setOrderArrivedTime(String orderArrivedTime) {
        this.orderArrivedTime = orderArrivedTime;
    }
}
