/*
 * Display model for the fourth detail row that wraps only the fee list of a detail.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity.model;

import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderFeeInfoItemBean;

import java.util.List;

/**
 * Row 4 of the order detail: one line per fee.
 */
public class OrderFeeInfoModel {

    /**
     * Null if never set; the setter keeps the list it is given, without copying.
     */
    private List<OrderFeeInfoItemBean> orderFeeInfoList;

    public List<OrderFeeInfoItemBean> getOrderFeeInfoList() {
        return orderFeeInfoList;
    }

    public void setOrderFeeInfoList(List<OrderFeeInfoItemBean> orderFeeInfoList) {
        this.orderFeeInfoList = orderFeeInfoList;
    }
}
