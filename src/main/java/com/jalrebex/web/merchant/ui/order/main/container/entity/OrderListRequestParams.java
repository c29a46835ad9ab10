/*
 * Mutable holder of the paging and filter values for an order list request, with one plain getter
 * and setter per field and no checks. A new instance asks for page 1 with 20 rows, status 0 and
 * all texts null.
 */
package com.jalrebex.web.merchant.ui.order.main.container.entity;

/**
 * Filter of web/order/list and web/order/statistics. A status of 0 and empty texts filter
 * nothing; dates are yyyy-MM-dd, both ends included.
 */
public class OrderListRequestParams {

    /**
     * Defaults to 1, so a new instance asks for page 1 until setPageNo changes it.
     */
    private int pageNo = 1;
    /**
     * Defaults to 20 rows per page.
     */
    private int pageSize = 20;
    /**
     * Holds the int default 0 unless a setter changes it.
     */
    private int merchantOrderStatus;
    /**
     * Null until set; the setter does not trim or check it.
     */
    private String searchParam;
    /**
     * Stored as given; nothing here checks the date format or that the start is not after endTime.
     */
    private String startTime;
    private String endTime;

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

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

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
}
