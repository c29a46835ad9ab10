/*
 * Holds a string-to-string map in a response model that can be parceled after its base class
 * state. The map is written with writeMap and read back as a HashMap by the constructor that
 * CREATOR calls.
 */
package com.jalrebex.web.merchant.ui.other.react.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel;

import java.util.Map;

/**
 * 说明: rn获取埋点公共参数后返回实体类
 */

public class TrackingPublicParamsResponseModel extends BaseNativeResponseModel {

    private Map<String, String> publicParams;

    /**
     * Passes 1 to the base class constructor. An instance rebuilt from a Parcel gets its base
     * state from super(in) instead.
     */
    public TrackingPublicParamsResponseModel() {
        super(1);
    }

    public Map<String, String> getPublicParams() {
        return publicParams;
    }

    public void setPublicParams(Map<String, String> publicParams) {
        this.publicParams = publicParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(this.publicParams);
    }

    protected TrackingPublicParamsResponseModel(Parcel in) {
        super(in);
        // readHashMap builds a new HashMap whatever Map type was written, and its result is
        // unchecked. The String key and value types therefore rely on the map given to
        // setPublicParams holding only strings.
        this.publicParams = in.readHashMap(Map.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrackingPublicParamsResponseModel> CREATOR = new Parcelable.Creator<TrackingPublicParamsResponseModel>() {
        @Override
        public TrackingPublicParamsResponseModel createFromParcel(Parcel source) {
            return new TrackingPublicParamsResponseModel(source);
        }

        @Override
        public TrackingPublicParamsResponseModel[] newArray(int size) {
            return new TrackingPublicParamsResponseModel[size];
        }
    };
}
