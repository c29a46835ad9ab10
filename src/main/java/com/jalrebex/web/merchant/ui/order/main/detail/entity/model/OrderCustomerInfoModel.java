/*
 * Display model for the second detail row. It holds the status and references to the customer,
 * delivery and order sections of a detail. The order section is needed because the notes and
 * allergen texts live there, not in the customer section.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity.model;

import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderBasicInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderCustomerInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDeliveryInfoBean;

/**
 * Row 2 of the order detail: the customer, the address, notes and allergens.
 */
public class OrderCustomerInfoModel {

    /**
     * 0 if never set.
     */
    private int merchantOrderStatus;
    private OrderCustomerInfoBean orderCustomerInfo;
    /**
     * Reference to the delivery section, stored as given.
     */
    private OrderDeliveryInfoBean orderDeliveryInfo;
    /**
     * Source of remark, tablewareRemark and the two allergen texts, all of which
     * OrderBasicInfoBean holds.
     */
    private OrderBasicInfoBean orderBasicInfo;

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public OrderCustomerInfoBean getOrderCustomerInfo() {
        return orderCustomerInfo;
    }

    public void setOrderCustomerInfo(OrderCustomerInfoBean orderCustomerInfo) {
        this.orderCustomerInfo = orderCustomerInfo;
    }

    public OrderDeliveryInfoBean getOrderDeliveryInfo() {
        return orderDeliveryInfo;
    }

    public void setOrderDeliveryInfo(OrderDeliveryInfoBean orderDeliveryInfo) {
        this.orderDeliveryInfo = orderDeliveryInfo;
    }

    public OrderBasicInfoBean getOrderBasicInfo() {
        return orderBasicInfo;
    }

    public void setOrderBasicInfo(OrderBasicInfoBean orderBasicInfo) {
        this.orderBasicInfo = orderBasicInfo;
    }
}
