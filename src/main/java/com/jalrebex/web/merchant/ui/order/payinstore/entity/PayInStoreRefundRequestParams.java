/*
 * Holds the order serial and idempotency key for a pay-in-store refund request as plain fields;
 * nothing here creates, checks or parcels them, so both stay null until set.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

public class PayInStoreRefundRequestParams {

    private String orderSn;
    private String idempotencyKey;

    public PayInStoreRefundRequestParams() {
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setIdempotencyKey(String idempotencyKey) {
        this.idempotencyKey = idempotencyKey;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
