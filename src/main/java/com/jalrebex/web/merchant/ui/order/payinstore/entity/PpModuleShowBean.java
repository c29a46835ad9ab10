/*
 * Carries three visibility flags and a reason string in a data bean that can be passed through an
 * Android Parcel. Every path handles the fields in one fixed order: the base class state first,
 * then visible, orderTabVisible and billTabVisible as single bytes, then reason. That order is
 * used by writeToParcel, by readFromParcel on an existing instance, and by the Parcel constructor
 * that CREATOR calls.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * 说明: pp支付是否可见实体类
 */

public class PpModuleShowBean extends BaseDataBean {
    public PpModuleShowBean() {
    }

    private boolean visible;
    private boolean orderTabVisible;
    private boolean billTabVisible;
    private String reason;

    public String getReason() {
        return reason;
    }

    public boolean isBillTabVisible() {
        return billTabVisible;
    }

    public boolean isOrderTabVisible() {
        return orderTabVisible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBillTabVisible(boolean billTabVisible) {
        this.billTabVisible = billTabVisible;
    }

    public void setOrderTabVisible(boolean orderTabVisible) {
        this.orderTabVisible = orderTabVisible;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The readers treat only 1
        // as true, so a byte of 2 would read back as false.
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.orderTabVisible ? 1 : 0));
        dest.writeByte((byte) (this.billTabVisible ? 1 : 0));
        dest.writeString(this.reason);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Reads in exactly the write order. All three flags are bytes, so swapping any two lines
        // would silently exchange flags rather than fail.
        this.visible = source.readByte() == 1;
        this.orderTabVisible = source.readByte() == 1;
        this.billTabVisible = source.readByte() == 1;
        this.reason = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does the same work as readFromParcel but builds a new object for CREATOR. super(in) must
     * consume the base class fields before the flags are read.
     */
    protected PpModuleShowBean(Parcel in) {
        super(in);
        this.visible = in.readByte() == 1;
        this.orderTabVisible = in.readByte() == 1;
        this.billTabVisible = in.readByte() == 1;
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<PpModuleShowBean> CREATOR = new Parcelable.Creator<PpModuleShowBean>() {
        @Override
        public PpModuleShowBean createFromParcel(Parcel source) {
            return new PpModuleShowBean(source);
        }

        @Override
        public PpModuleShowBean[] newArray(int size) {
            return new PpModuleShowBean[size];
        }
    };
}
