/*
 * Carries an orderTabViewPath string to the home shell screen and through a Parcel. writeToParcel
 * lets the base class write first and then appends the path.
 */
package com.jalrebex.web.merchant.ui.home.shell.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class HomeShellReactViewParams extends BaseViewParams {
    /**
     * Null is allowed here, since Parcel writes and reads a null string as null.
     */
    private String orderTabViewPath;

    public String getOrderTabViewPath() {
        return orderTabViewPath;
    }

    public void setOrderTabViewPath(String orderTabViewPath) {
        this.orderTabViewPath = orderTabViewPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderTabViewPath);
    }

    public HomeShellReactViewParams() {
    }

    /**
     * Reads the single string into orderTabViewPath. CREATOR routes every Parcel-based creation
     * through this constructor.
     */
    protected HomeShellReactViewParams(Parcel in) {
        this.orderTabViewPath = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<HomeShellReactViewParams> CREATOR = new Creator<HomeShellReactViewParams>() {
        @Override
        public HomeShellReactViewParams createFromParcel(Parcel source) {
            return new HomeShellReactViewParams(source);
        }

        @Override
        public HomeShellReactViewParams[] newArray(int size) {
            return new HomeShellReactViewParams[size];
        }
    };
}
