/*
 * Carries an order's serial number, status and creation time as strings and passes them between
 * Android components through a Parcel. writeToParcel first lets BaseViewParams write its own data
 * and then appends the three order strings. The Parcel constructor and readFromParcel read the
 * order strings in the sequence orderSn, orderStatus, orderCreateTime.
 */
package com.jalrebex.web.merchant.common.manager.udesk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class UDeskOrderViewParams extends BaseViewParams {

    /**
     * order sn
     */
    private String orderSn;

    /**
     * order status
     */
    private String orderStatus;

    /**
     * order create time
     */
    private String orderCreateTime;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void readFromParcel(Parcel parcel) {
        orderSn = parcel.readString();
        orderStatus = parcel.readString();
        orderCreateTime = parcel.readString();
    }

    /**
     * set order create time
     *
     * @param orderCreateTime String
     */
    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * set order sn
     *
     * @param orderSn String
     */
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * set order status
     *
     * @param orderStatus String
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base class's data goes ahead of the order fields, so it takes the front of the
        // Parcel and the three strings follow it.
        super.writeToParcel(parcel, flags);
        parcel.writeString(orderSn);
        parcel.writeString(orderStatus);
        parcel.writeString(orderCreateTime);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final Parcelable.Creator<UDeskOrderViewParams> CREATOR = new Parcelable.Creator<UDeskOrderViewParams>() {
        @Override
        public UDeskOrderViewParams createFromParcel(Parcel parcel) {
            return new UDeskOrderViewParams(parcel);
        }

        @Override
        public UDeskOrderViewParams[] newArray(int i) {
            return new UDeskOrderViewParams[i];
        }
    };

    public UDeskOrderViewParams() {
    }

    protected UDeskOrderViewParams(Parcel parcel) {
        orderSn = parcel.readString();
        orderStatus = parcel.readString();
        orderCreateTime = parcel.readString();
    }
}
