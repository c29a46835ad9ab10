package com.jalrebex.web.merchant.ui.order.payinstore.entity;

/**
 * Filter of the pay-in-store order list: the range "yyyy-MM-dd HH:mm:ss" from startTime up to
 * endTime, an order status (0 any) and the page.
 */
public class PayInStoreOrderListRequestParams {

    private String startTime;
    private String endTime;
    private int orderStatus;
    private int pageNo;
    private int pageSize;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
