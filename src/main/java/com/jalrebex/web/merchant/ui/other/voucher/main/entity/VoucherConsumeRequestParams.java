/*
 * Request body holding two strings, the voucher entity number and the count to redeem. Both are
 * given at construction and can be replaced by setters.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

/** Redeems checkNum uses of the voucher entity voucherEntitySn. */
public class VoucherConsumeRequestParams {

    private String voucherEntitySn;

    private String checkNum;

    public VoucherConsumeRequestParams(String voucherEntitySn, String checkNum) {
        this.voucherEntitySn = voucherEntitySn;
        // The count is kept as the string the caller passes and is not parsed here.
        this.checkNum = checkNum;
    }

    public String getVoucherEntitySn() { return voucherEntitySn; }

    public void setVoucherEntitySn(String voucherEntitySn) { this.voucherEntitySn = voucherEntitySn; }

    public String getCheckNum() { return checkNum; }

    public void setCheckNum(String checkNum) { this.checkNum = checkNum; }
}
