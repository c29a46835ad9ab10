/*
 * Top-level answer of the detail request. It holds the order status and countdown at this level,
 * with the order, delivery, customer, product and fee sections as nested objects and lists.
 * UpdateOrderStatusModel.create(OrderDetailBean) reads the status here and dereferences orderInfo
 * and deliveryInfo, so both must be set before that call. The row models of the detail page each
 * carry parts of it.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * Answer of web/order/detail. showCountdownSecond 0 shows the preparation countdown
 * (countdownSecond left).
 */
public class OrderDetailBean extends BaseDataBean {

    /**
     * Status of the whole order. The nested orderInfo has no status field, so this is the only
     * status of a detail.
     */
    private int merchantOrderStatus;
    /**
     * Remaining seconds kept as a long; 0 if never set.
     */
    private long countdownSecond;
    /**
     * Because an int defaults to 0, a bean whose flag was never set reads the same as one that
     * shows the countdown.
     */
    private int showCountdownSecond;
    /**
     * Must be non-null for UpdateOrderStatusModel.create(OrderDetailBean), which reads the order
     * number and confirm status from it.
     */
    private OrderBasicInfoBean orderInfo;
    /**
     * Also read by that create method, for the delivery type and delivery status, so it must be
     * non-null there too.
     */
    private OrderDeliveryInfoBean deliveryInfo;
    private OrderCustomerInfoBean customerInfo;
    /**
     * Null if never set; nothing here replaces null with an empty list.
     */
    private List<OrderProductInfoBean> productInfos;
    private List<OrderFeeInfoItemBean> feeInfo;

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public long getCountdownSecond() {
        return countdownSecond;
    }

    public void setCountdownSecond(long countdownSecond) {
        this.countdownSecond = countdownSecond;
    }

    public int getShowCountdownSecond() {
        return showCountdownSecond;
    }

    public void setShowCountdownSecond(int showCountdownSecond) {
        this.showCountdownSecond = showCountdownSecond;
    }

    public OrderBasicInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderBasicInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderDeliveryInfoBean getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(OrderDeliveryInfoBean deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public OrderCustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(OrderCustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<OrderProductInfoBean> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<OrderProductInfoBean> productInfos) {
        this.productInfos = productInfos;
    }

    public List<OrderFeeInfoItemBean> getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(List<OrderFeeInfoItemBean> feeInfo) {
        this.feeInfo = feeInfo;
    }
}
