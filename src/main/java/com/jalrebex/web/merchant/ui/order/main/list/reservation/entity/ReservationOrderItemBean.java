/*
 * Plain holder for one reservation order row, with a nested OrderModule for the meal time and an
 * OrderCustomerBean for the customer. UpdateOrderStatusModel.create(ReservationOrderItemBean)
 * reads orderSn, merchantOrderStatus, confirmStatus and deliveryType from it. It does not read the
 * amount, the product count, the isSpell flag or the nested objects.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.entity;

/**
 * One reservation order in a time group of order/list/reserved/web. confirmStatus 1 waits for
 * the merchant's confirmation, 2 is confirmed and waits for preparing to start.
 */
public class ReservationOrderItemBean {

    /** The order's meal part: when the meal must be ready. */
    public static class OrderModule {
        /**
         * Text as received; null if never set.
         */
        private String outMealTime;

        public String getOutMealTime() {
            return outMealTime;
        }

        public void setOutMealTime(String outMealTime) {
            this.outMealTime = outMealTime;
        }
    }

    /**
     * Copied as the order number by UpdateOrderStatusModel.create.
     */
    private String orderSn;
    private int merchantOrderStatus;
    /**
     * Reads 0 if never set, which is neither code the class comment names.
     */
    private int confirmStatus;
    private int deliveryType;
    /**
     * Int flag, 0 if never set.
     */
    private int isSpell;
    /**
     * Money kept as text; nothing here parses it.
     */
    private String amount;
    /**
     * Product count of the whole order, 0 if never set.
     */
    private int productNum;
    /**
     * Null if never set, so getOrderModule().getOutMealTime() needs a null check on the module
     * first.
     */
    private OrderModule orderModule;
    /**
     * Null if never set.
     */
    private OrderCustomerBean orderUser;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getIsSpell() {
        return isSpell;
    }

    public void setIsSpell(int isSpell) {
        this.isSpell = isSpell;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public OrderModule getOrderModule() {
        return orderModule;
    }

    public void setOrderModule(OrderModule orderModule) {
        this.orderModule = orderModule;
    }

    public OrderCustomerBean getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(OrderCustomerBean orderUser) {
        this.orderUser = orderUser;
    }
}
