/*
 * Display model for the first detail row, with getters and setters only. It holds the status and
 * countdown values that the detail answer also has, plus references to its order and delivery
 * sections, and copies nothing itself.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity.model;

import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderBasicInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDeliveryInfoBean;

/**
 * Row 1 of the order detail: pickup code, status and the preparing countdown (showCountdownSecond
 * 0 shows countdownSecond, in seconds).
 */
public class OrderBasicInfoModel {

    private int merchantOrderStatus;
    /**
     * Stores the reference passed to the setter, so later changes to that bean show through here.
     */
    private OrderBasicInfoBean orderBasicInfo;
    private OrderDeliveryInfoBean orderDeliveryInfo;
    /**
     * Seconds as a long, the same type as OrderDetailBean's countdownSecond.
     */
    private long countdownSecond;
    /**
     * Reads 0 if never set, which the class comment treats as showing the countdown.
     */
    private int showCountdownSecond;

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public OrderBasicInfoBean getOrderBasicInfo() {
        return orderBasicInfo;
    }

    public void setOrderBasicInfo(OrderBasicInfoBean orderBasicInfo) {
        this.orderBasicInfo = orderBasicInfo;
    }

    public OrderDeliveryInfoBean getOrderDeliveryInfo() {
        return orderDeliveryInfo;
    }

    public void setOrderDeliveryInfo(OrderDeliveryInfoBean orderDeliveryInfo) {
        this.orderDeliveryInfo = orderDeliveryInfo;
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
}
