/*
 * Describes the result of a pay-in-store refund: order serial, refund status, time, amount and fee
 * strings, plus a canRefund flag. It parcels base class state first and then these six fields in
 * one order that writeToParcel, the Parcel constructor and readFromParcel share.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class PayInStoreRefundRespBean extends BaseDataBean {

    public static final Parcelable.Creator<PayInStoreRefundRespBean>
    CREATOR = new Creator<PayInStoreRefundRespBean>() {

        @Override
        public PayInStoreRefundRespBean createFromParcel(Parcel source) {
            return new PayInStoreRefundRespBean(source);
        }

        @Override
        public PayInStoreRefundRespBean[] newArray(int size) {
            return new PayInStoreRefundRespBean[size];
        }
    };

    private String orderSn;
    /**
     * A string, not an enum, so any status value is kept as is and not checked here.
     */
    private String refundStatus;
    private String refundTime;
    private String refundAmount;
    private String refundFee;
    private boolean canRefund;

    public PayInStoreRefundRespBean() {
    }

    protected PayInStoreRefundRespBean(Parcel in) {
        // Must come first because writeToParcel writes the base state before the fields; without
        // it every field read would start at the wrong position.
        super(in);
        orderSn = in.readString();
        refundStatus = in.readString();
        refundTime = in.readString();
        refundAmount = in.readString();
        refundFee = in.readString();
        // Only a byte equal to 1 reads as true; 0 and any other value read as false.
        canRefund = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Mirrors the Parcel constructor step for step so an existing instance can be refilled in
        // place.
        super.readFromParcel(in);
        orderSn = in.readString();
        refundStatus = in.readString();
        refundTime = in.readString();
        refundAmount = in.readString();
        refundFee = in.readString();
        canRefund = in.readByte() == 1;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderSn);
        dest.writeString(refundStatus);
        dest.writeString(refundTime);
        dest.writeString(refundAmount);
        dest.writeString(refundFee);
        // Stores true as 1 and false as 0 to match the == 1 test when reading.
        dest.writeByte((byte) (canRefund ? 1 : 0));
    }
}
