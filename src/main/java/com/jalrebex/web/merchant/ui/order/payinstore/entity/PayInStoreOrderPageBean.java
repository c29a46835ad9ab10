/*
 * Carries one page of pay-in-store orders together with a total count, and parcels the base state,
 * the count and then the typed list in that order.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

public class PayInStoreOrderPageBean extends BaseDataBean {

    public static final Parcelable.Creator<PayInStoreOrderPageBean>
    CREATOR = new Creator<PayInStoreOrderPageBean>() {

        @Override
        public PayInStoreOrderPageBean createFromParcel(Parcel source) {
            return new PayInStoreOrderPageBean(source);
        }

        @Override
        public PayInStoreOrderPageBean[] newArray(int size) {
            return new PayInStoreOrderPageBean[size];
        }
    };

    /**
     * Stored independently of list; nothing here ties it to list.size().
     */
    private int totalNumber;

    private List<PayInStoreOrderItemBean> list;

    public PayInStoreOrderPageBean() {
    }

    protected PayInStoreOrderPageBean(Parcel in) {
        super(in);
        totalNumber = in.readInt();
        // createTypedArrayList rebuilds each item with PayInStoreOrderItemBean.CREATOR; a list
        // written as null comes back null, and an empty list comes back empty.
        list = in.createTypedArrayList(PayInStoreOrderItemBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PayInStoreOrderItemBean> getList() {
        return list;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        totalNumber = in.readInt();
        list = in.createTypedArrayList(PayInStoreOrderItemBean.CREATOR);
    }

    public void setList(List<PayInStoreOrderItemBean> list) {
        this.list = list;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(totalNumber);
        // Each element is written through its own writeToParcel without its class name, so the
        // reader must use the same element CREATOR.
        dest.writeTypedList(list);
    }
}
