/*
 * Holds a search keyword as view parameters that can travel in a Parcel. writeToParcel writes the
 * keyword after the base class state, and CREATOR restores it through the Parcel constructor.
 */
package com.jalrebex.web.merchant.ui.order.search.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class OrderSearchViewParams extends BaseViewParams {
    private String keyword;

    public OrderSearchViewParams() {

    }

    public OrderSearchViewParams(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // keyword may be null; Parcel.writeString accepts null, and readString returns it as null.
        dest.writeString(this.keyword);
    }

    public void readFromParcel(Parcel source) {
        this.keyword = source.readString();
    }

    /**
     * Called by CREATOR.createFromParcel. readFromParcel sets the same field on an existing
     * instance instead of building a new one.
     */
    protected OrderSearchViewParams(Parcel in) {
        this.keyword = in.readString();
    }

    public static final Parcelable.Creator<OrderSearchViewParams> CREATOR = new Parcelable.Creator<OrderSearchViewParams>() {
        @Override
        public OrderSearchViewParams createFromParcel(Parcel source) {
            return new OrderSearchViewParams(source);
        }

        @Override
        public OrderSearchViewParams[] newArray(int size) {
            return new OrderSearchViewParams[size];
        }
    };
}
