package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

/** Looks a voucher up by the code the customer shows. */
public class VoucherInfoRequestParams {

    private String voucherCode;

    public VoucherInfoRequestParams(String voucherCode) { this.voucherCode = voucherCode; }

    public String getVoucherCode() { return voucherCode; }

    public void setVoucherCode(String voucherCode) { this.voucherCode = voucherCode; }
}
