/*
 * Display model for the third detail row: the product lines plus the order section, whose
 * productBuyCount gives the count for the whole order.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity.model;

import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderBasicInfoBean;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderProductInfoBean;

import java.util.List;

/**
 * Row 3 of the order detail: the dishes and their total count.
 */
public class OrderProductInfoModel {

    /**
     * Null if never set; each element holds its own per-dish productCount.
     */
    private List<OrderProductInfoBean> productInfoList;
    /**
     * Reference kept as given by the setter.
     */
    private OrderBasicInfoBean orderBasicInfo;

    public List<OrderProductInfoBean> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<OrderProductInfoBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public OrderBasicInfoBean getOrderBasicInfo() {
        return orderBasicInfo;
    }

    public void setOrderBasicInfo(OrderBasicInfoBean orderBasicInfo) {
        this.orderBasicInfo = orderBasicInfo;
    }
}
