/*
 * Holds the totals for pay-in-store orders, an order count and a bill amount string, and parcels
 * them after the base class state in the order count then amount.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class PayInStoreOrderSummaryBean extends BaseDataBean {

    public static final Parcelable.Creator<PayInStoreOrderSummaryBean>
    CREATOR = new Creator<PayInStoreOrderSummaryBean>() {

        @Override
        public PayInStoreOrderSummaryBean createFromParcel(Parcel source) {
            return new PayInStoreOrderSummaryBean(source);
        }

        @Override
        public PayInStoreOrderSummaryBean[] newArray(int size) {
            return new PayInStoreOrderSummaryBean[size];
        }
    };

    private int orderCount;
    /**
     * A string, so no sum or rounding is computed here; the value is only stored and passed on.
     */
    private String billAmount;

    public PayInStoreOrderSummaryBean() {
    }

    /**
     * Reads base state, then an int, then a string; reversing the int and string reads would
     * misparse the parcel rather than just swap values.
     */
    protected PayInStoreOrderSummaryBean(Parcel in) {
        super(in);
        orderCount = in.readInt();
        billAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        orderCount = in.readInt();
        billAmount = in.readString();
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first so super(in) can read it back before orderCount.
        super.writeToParcel(dest, flags);
        dest.writeInt(orderCount);
        dest.writeString(billAmount);
    }
}
