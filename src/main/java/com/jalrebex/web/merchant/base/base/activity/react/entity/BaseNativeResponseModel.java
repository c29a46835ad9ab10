/*
 * Parcelable result model that holds one int, success. The constants RN_RESPONSE_TIP_SUCCESS (1)
 * and RN_RESPONSE_TIP_ERROR (2) are its named values, and the no-argument constructor leaves it at
 * 0. writeToParcel writes only that int, and the Parcel constructor reads it back. CREATOR
 * rebuilds instances through that constructor, so any field added later must be written and read
 * in the same order in both places.
 */
package com.jalrebex.web.merchant.base.base.activity.react.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseNativeResponseModel extends BaseParcelableModel {

    public static final int RN_RESPONSE_TIP_SUCCESS = 1;
    public static final int RN_RESPONSE_TIP_ERROR = 2;
    private int success;

    /**
     * Source retention keeps the annotation out of the compiled class, so it is not visible at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RN_RESPONSE_CODE {
    }


    public BaseNativeResponseModel(int success) {
        this.success = success;
    }

    public BaseNativeResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.success);
    }

    protected BaseNativeResponseModel(Parcel in) {
        this.success = in.readInt();
    }

    public static final Parcelable.Creator<BaseNativeResponseModel> CREATOR = new Parcelable.Creator<BaseNativeResponseModel>() {
        @Override
        public BaseNativeResponseModel createFromParcel(Parcel source) {
            // Reads the single int written by writeToParcel, so the two must stay symmetric.
            return new BaseNativeResponseModel(source);
        }

        @Override
        public BaseNativeResponseModel[] newArray(int size) {
            return new BaseNativeResponseModel[size];
        }
    };
}
