/*
 * Plain holder for the order section of a detail answer, filled through setters and read through
 * getters, with no parsing or checks. Times, the pickup code and the cash amount are kept as text.
 * Counts and flags are ints that read 0 if never set.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

/**
 * The order part of web/order/detail: numbers, times, notes and payment (isOnlinePay 1: an
 * amount is still to be paid in cash, offLinePayPrice).
 */
public class OrderBasicInfoBean {

    /**
     * Read by UpdateOrderStatusModel.create(OrderDetailBean) as the order number of a detail.
     */
    private String orderSn;
    private String fetchMealCode;
    /**
     * Also copied into the model's confirmStatus by that create method; 0 if never set.
     */
    private int confirmStatus;
    /**
     * Kept as the string given; no date parsing happens here.
     */
    private String createTime;
    private String outMealTime;
    /**
     * Item count for the whole order, 0 if never set. It is separate from the per-dish
     * productCount of OrderProductInfoBean, and nothing here sums those.
     */
    private int productBuyCount;
    /**
     * Compared as an int flag rather than a boolean; 0 if never set.
     */
    private int isOnlinePay;
    /**
     * Kept as text, not a number; null if never set.
     */
    private String offLinePayPrice;
    private String remark;
    /**
     * A separate note from remark; the two are set and read independently.
     */
    private String tablewareRemark;
    /**
     * allergenStr and allergenTipStr are two independent texts, and nothing here links one to the
     * other.
     */
    private String allergenStr;
    private String allergenTipStr;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getFetchMealCode() {
        return fetchMealCode;
    }

    public void setFetchMealCode(String fetchMealCode) {
        this.fetchMealCode = fetchMealCode;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOutMealTime() {
        return outMealTime;
    }

    public void setOutMealTime(String outMealTime) {
        this.outMealTime = outMealTime;
    }

    public int getProductBuyCount() {
        return productBuyCount;
    }

    public void setProductBuyCount(int productBuyCount) {
        this.productBuyCount = productBuyCount;
    }

    public int getIsOnlinePay() {
        return isOnlinePay;
    }

    public void setIsOnlinePay(int isOnlinePay) {
        this.isOnlinePay = isOnlinePay;
    }

    public String getOffLinePayPrice() {
        return offLinePayPrice;
    }

    public void setOffLinePayPrice(String offLinePayPrice) {
        this.offLinePayPrice = offLinePayPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTablewareRemark() {
        return tablewareRemark;
    }

    public void setTablewareRemark(String tablewareRemark) {
        this.tablewareRemark = tablewareRemark;
    }

    public String getAllergenStr() {
        return allergenStr;
    }

    public void setAllergenStr(String allergenStr) {
        this.allergenStr = allergenStr;
    }

    public String getAllergenTipStr() {
        return allergenTipStr;
    }

    public void setAllergenTipStr(String allergenTipStr) {
        this.allergenTipStr = allergenTipStr;
    }
}
