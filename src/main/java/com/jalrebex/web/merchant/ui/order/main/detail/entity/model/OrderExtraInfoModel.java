/*
 * Display model for the fifth detail row, with getters and setters only. It holds the status, the
 * order and delivery sections and the fee list of a detail, storing references as given.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity.model;

import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderBasicInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDeliveryInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderFeeInfoItemBean;

import java.util.List;

/**
 * Row 5 of the order detail: order number, delivery type and times.
 */
public class OrderExtraInfoModel {

    private int merchantOrderStatus;
    /**
     * The order number and the create and meal times are read from this section.
     */
    private OrderBasicInfoBean orderBasicInfo;
    /**
     * Same element type as the list in OrderFeeInfoModel; null if never set.
     */
    private List<OrderFeeInfoItemBean> orderFeeInfoList;
    /**
     * The delivery type and the three delivery times are read from this section.
     */
    private OrderDeliveryInfoBean orderDeliveryInfo;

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

    public List<OrderFeeInfoItemBean> getOrderFeeInfoList() {
        return orderFeeInfoList;
    }

    public void setOrderFeeInfoList(List<OrderFeeInfoItemBean> orderFeeInfoList) {
        this.orderFeeInfoList = orderFeeInfoList;
    }

    public OrderDeliveryInfoBean getOrderDeliveryInfo() {
        return orderDeliveryInfo;
    }

    public void setOrderDeliveryInfo(OrderDeliveryInfoBean orderDeliveryInfo) {
        this.orderDeliveryInfo = orderDeliveryInfo;
    }
}
