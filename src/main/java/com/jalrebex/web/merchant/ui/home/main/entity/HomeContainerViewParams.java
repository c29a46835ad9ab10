/*
 * Launch parameters of the native home, parcelled through CREATOR so they survive being put into
 * an Intent or Bundle. writeToParcel lets the base class write its part first and appends the tab
 * path after it, so the path is the last value in the parcel.
 */
package com.jalrebex.web.merchant.ui.home.main.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * The native home's launch params: the order tab to open, or null for the default one.
 */
public class HomeContainerViewParams extends BaseViewParams {
    private String orderTabViewPath;

    public HomeContainerViewParams() {
    }

    protected HomeContainerViewParams(Parcel in) {
        this.orderTabViewPath = in.readString();
    }

    public String getOrderTabViewPath() {
        return orderTabViewPath;
    }

    public void setOrderTabViewPath(String orderTabViewPath) {
        this.orderTabViewPath = orderTabViewPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, so an unset path is written as null and comes back as null.
        dest.writeString(this.orderTabViewPath);
    }

    public static final Creator<HomeContainerViewParams> CREATOR = new Creator<HomeContainerViewParams>() {
        @Override
        public HomeContainerViewParams createFromParcel(Parcel source) {
            return new HomeContainerViewParams(source);
        }

        @Override
        public HomeContainerViewParams[] newArray(int size) {
            return new HomeContainerViewParams[size];
        }
    };
}
