package com.jalrebex.web.merchant.ui.order.main.container.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * One page of web/order/list: the rows and the count of all rows that match the filter.
 */
public class OrderListRespBean extends BaseDataBean {

    private List<OrderItemBean> list;
    private int totalNumber;

    public List<OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrderItemBean> list) {
        this.list = list;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
