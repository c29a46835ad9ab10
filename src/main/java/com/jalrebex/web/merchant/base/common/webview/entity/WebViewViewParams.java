/*
 * Carries a web page's url and optional title as Parcelable launch params. writeToParcel writes
 * url and then title after the BaseViewParams part. The base part is empty, so the Parcel
 * constructor starts reading at url.
 */
package com.jalrebex.web.merchant.base.common.webview.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * The launch params of a web page: the url it loads and, when given, the title it shows.
 */
public class WebViewViewParams extends BaseViewParams {
    private String url;
    private String title;

    public WebViewViewParams() {
    }

    /**
     * Leaves title null, the case where no title is given.
     */
    public WebViewViewParams(String url) {
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes, url and then title; a field added to either method
     * must be added to the other at the same position.
     */
    protected WebViewViewParams(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseViewParams writes nothing, which is why the Parcel constructor can read url as the
        // first value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    /**
     * Parcel finds this CREATOR by reflection when the params are read back from the launch
     * intent.
     */
    public static final Creator<WebViewViewParams> CREATOR = new Creator<WebViewViewParams>() {
        @Override
        public WebViewViewParams createFromParcel(Parcel source) {
            return new WebViewViewParams(source);
        }

        @Override
        public WebViewViewParams[] newArray(int size) {
            return new WebViewViewParams[size];
        }
    };
}
