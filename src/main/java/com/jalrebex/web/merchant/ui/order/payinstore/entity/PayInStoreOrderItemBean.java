/*
 * Represents one pay-in-store order row: serial, creation time, bill amount, numeric status with
 * its display text, and a refund flag. Parceling first hands off to BaseDataBean for its own
 * state, then moves these six fields in a fixed order shared by writeToParcel, the Parcel
 * constructor and readFromParcel.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class PayInStoreOrderItemBean extends BaseDataBean {

    public static final Parcelable.Creator<PayInStoreOrderItemBean>
    CREATOR = new Creator<PayInStoreOrderItemBean>() {

        @Override
        public PayInStoreOrderItemBean createFromParcel(Parcel source) {
            return new PayInStoreOrderItemBean(source);
        }

        @Override
        public PayInStoreOrderItemBean[] newArray(int size) {
            return new PayInStoreOrderItemBean[size];
        }
    };

    private String orderSn;
    private String orderCreateTime;
    private String billAmount;
    /**
     * Kept separately from orderStatusText; nothing here derives one from the other, so the two
     * can disagree if only one is set.
     */
    private int orderStatus;
    private String orderStatusText;
    private boolean canRefund;

    public PayInStoreOrderItemBean() {
    }

    protected PayInStoreOrderItemBean(Parcel in) {
        // The base class must read its part first because writeToParcel writes it first; skipping
        // this call would make every later read start at the wrong offset.
        super(in);
        orderSn = in.readString();
        orderCreateTime = in.readString();
        billAmount = in.readString();
        orderStatus = in.readInt();
        orderStatusText = in.readString();
        // Any byte other than 1 reads as false.
        canRefund = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Refills an existing instance using the same sequence as the Parcel constructor, base
        // state first.
        super.readFromParcel(in);
        orderSn = in.readString();
        orderCreateTime = in.readString();
        billAmount = in.readString();
        orderStatus = in.readInt();
        orderStatusText = in.readString();
        canRefund = in.readByte() == 1;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderSn);
        dest.writeString(orderCreateTime);
        dest.writeString(billAmount);
        dest.writeInt(orderStatus);
        dest.writeString(orderStatusText);
        // true is stored as 1 and false as 0, matching the == 1 test on the reading side.
        dest.writeByte((byte) (canRefund ? 1 : 0));
    }
}
