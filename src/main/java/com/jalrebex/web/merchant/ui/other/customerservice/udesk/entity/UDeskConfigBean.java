/*
 * Carries one URL string from a network data bean and moves it across Android parcels. Writing and
 * reading both let the base class go first and then handle the url, so the two orders match.
 */
package com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * The Udesk help-centre address for this user and language.
 */
public class UDeskConfigBean extends BaseDataBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the Parcel constructor reads them with
        // super(in) before url, so url must stay last on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    public UDeskConfigBean() {
    }

    protected UDeskConfigBean(Parcel in) {
        super(in);
        this.url = in.readString();
    }

    public static final Creator<UDeskConfigBean> CREATOR = new Creator<UDeskConfigBean>() {
        @Override
        public UDeskConfigBean createFromParcel(Parcel source) {
            return new UDeskConfigBean(source);
        }

        @Override
        public UDeskConfigBean[] newArray(int size) {
            return new UDeskConfigBean[size];
        }
    };
}
