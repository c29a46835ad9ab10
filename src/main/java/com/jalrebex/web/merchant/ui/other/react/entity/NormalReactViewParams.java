/*
 * Wraps one path string as view parameters that can be written to and rebuilt from an Android
 * Parcel. The base class state is written first and the path after it.
 */
package com.jalrebex.web.merchant.ui.other.react.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * 说明: rn 普通界面进入参数
 */

public class NormalReactViewParams extends BaseViewParams {
    /**
     * The no-argument constructor leaves path null; writeString and readString carry null through
     * unchanged.
     */
    public NormalReactViewParams(String path) {
        this.path = path;
    }

    private String path;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.path);
    }

    public NormalReactViewParams() {
    }

    /**
     * Used by CREATOR.createFromParcel. This class has no readFromParcel, so a parcel is only ever
     * turned into a new instance.
     */
    protected NormalReactViewParams(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<NormalReactViewParams> CREATOR = new Parcelable.Creator<NormalReactViewParams>() {
        @Override
        public NormalReactViewParams createFromParcel(Parcel source) {
            return new NormalReactViewParams(source);
        }

        @Override
        public NormalReactViewParams[] newArray(int size) {
            return new NormalReactViewParams[size];
        }
    };
}
