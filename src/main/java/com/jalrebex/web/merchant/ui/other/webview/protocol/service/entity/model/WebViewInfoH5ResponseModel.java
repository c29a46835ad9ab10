/*
 * Parcelable response carrying one int, statusBarHeight, after the fields handled by
 * BaseH5ResponseModel. The constructor, readFromParcel and writeToParcel each call super first and
 * then handle the int, so the superclass data always precedes it in the parcel.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

public class WebViewInfoH5ResponseModel extends BaseH5ResponseModel {
    public static final Parcelable.Creator<WebViewInfoH5ResponseModel> CREATOR = new Parcelable.Creator<WebViewInfoH5ResponseModel>() {
        @Override
        public WebViewInfoH5ResponseModel createFromParcel(Parcel in) {
            return new WebViewInfoH5ResponseModel(in);
        }

        @Override
        public WebViewInfoH5ResponseModel[] newArray(int size) {
            return new WebViewInfoH5ResponseModel[size];
        }
    };

    private int statusBarHeight;

    public WebViewInfoH5ResponseModel() {
        super();
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Reuses an existing object; the super call must stay first so that the int is read from the
     * same position it was written to in writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        statusBarHeight = source.readInt();
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(statusBarHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WebViewInfoH5ResponseModel(Parcel in) {
        super(in);
        statusBarHeight = in.readInt();
    }
}
