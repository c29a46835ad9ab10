/*
 * Combines a pay-in-store summary and one page of orders into a single response object. Parceling
 * writes the base state, then the summary, then the page, each nested object through
 * writeParcelable, and reads them back in that order with the matching class loaders.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class PayInStoreOrdersRespBean extends BaseDataBean {

    public static final Parcelable.Creator<PayInStoreOrdersRespBean>
    CREATOR = new Creator<PayInStoreOrdersRespBean>() {

        @Override
        public PayInStoreOrdersRespBean createFromParcel(Parcel source) {
            return new PayInStoreOrdersRespBean(source);
        }

        @Override
        public PayInStoreOrdersRespBean[] newArray(int size) {
            return new PayInStoreOrdersRespBean[size];
        }
    };

    private PayInStoreOrderSummaryBean summary;

    private PayInStoreOrderPageBean orders;

    public PayInStoreOrdersRespBean() {
    }

    protected PayInStoreOrdersRespBean(Parcel in) {
        super(in);
        // readParcelable reads the class name written by writeParcelable and uses this class
        // loader to find that class's CREATOR; a null written on the other side reads back as
        // null.
        summary = in.readParcelable(PayInStoreOrderSummaryBean.class.getClassLoader());
        orders = in.readParcelable(PayInStoreOrderPageBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PayInStoreOrderPageBean getOrders() {
        return orders;
    }

    public PayInStoreOrderSummaryBean getSummary() {
        return summary;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        summary = in.readParcelable(PayInStoreOrderSummaryBean.class.getClassLoader());
        orders = in.readParcelable(PayInStoreOrderPageBean.class.getClassLoader());
    }

    public void setOrders(PayInStoreOrderPageBean orders) {
        this.orders = orders;
    }

    public void setSummary(PayInStoreOrderSummaryBean summary) {
        this.summary = summary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(summary, flags);
        // Orders must follow summary, because the reader takes them in that sequence; the flags
        // are passed down to both nested writes.
        dest.writeParcelable(orders, flags);
    }
}
