/*
 * Wraps one URL string as view parameters that can be written to and rebuilt from an Android
 * Parcel. The URL is written after the base class state and read back by the constructor that
 * CREATOR calls.
 */
package com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class UdeskWebViewParams extends BaseViewParams {

    /**
     * Convenience constructor; the no-argument constructor leaves url null until setUrl is called.
     */
    public UdeskWebViewParams(String url) {
        this.url = url;
    }

    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    /**
     * Refills url on an existing instance, while the protected constructor below does the same for
     * a new instance created by CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
    }

    public UdeskWebViewParams() {
    }

    protected UdeskWebViewParams(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<UdeskWebViewParams> CREATOR = new Parcelable.Creator<UdeskWebViewParams>() {
        @Override
        public UdeskWebViewParams createFromParcel(Parcel source) {
            return new UdeskWebViewParams(source);
        }

        @Override
        public UdeskWebViewParams[] newArray(int size) {
            return new UdeskWebViewParams[size];
        }
    };
}
