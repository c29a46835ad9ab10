/*
 * One banner ad that implements Parcelable directly. The order list fragment hands the whole bean
 * to its view model when an ad becomes visible or is tapped. The parcel form is advertId as a
 * long, then adSn and imageUrl as strings, and the Parcel constructor reads them in that same
 * order.
 */
package com.jalrebex.web.merchant.ui.home.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad of the order list banner (banner/advert): its id and serial number for tracking, and its
 * picture.
 */
public class HomeAdBannerBean implements Parcelable {

    private long advertId;
    private String adSn;
    private String imageUrl;

    public HomeAdBannerBean() {
    }

    /**
     * Must match writeToParcel; reading the two strings the other way round would swap the serial
     * number with the picture address without any error.
     */
    protected HomeAdBannerBean(Parcel in) {
        advertId = in.readLong();
        adSn = in.readString();
        imageUrl = in.readString();
    }

    public long getAdvertId() {
        return advertId;
    }

    public void setAdvertId(long advertId) {
        this.advertId = advertId;
    }

    public String getAdSn() {
        return adSn;
    }

    public void setAdSn(String adSn) {
        this.adSn = adSn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(advertId);
        dest.writeString(adSn);
        dest.writeString(imageUrl);
    }

    public static final Parcelable.Creator<HomeAdBannerBean> CREATOR = new Parcelable.Creator<HomeAdBannerBean>() {
        @Override
        public HomeAdBannerBean createFromParcel(Parcel source) {
            return new HomeAdBannerBean(source);
        }

        @Override
        public HomeAdBannerBean[] newArray(int size) {
            return new HomeAdBannerBean[size];
        }
    };
}
