/*
 * Request body for one page of a list: the caller picks the page number, and the page size starts
 * at 20 unless set.
 */
package com.jalrebex.web.merchant.ui.other.voucher.list.entity;

/** One page of the redemption records, newest first. */
public class VoucherListRequestParams {

    private int pageNum;

    private int pageSize = 20;

    public VoucherListRequestParams(int pageNum) { this.pageNum = pageNum; }

    public int getPageNum() { return pageNum; }

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public int getPageSize() { return pageSize; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
