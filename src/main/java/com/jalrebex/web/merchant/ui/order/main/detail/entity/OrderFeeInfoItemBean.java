/*
 * Holds one fee line, a name and a price string, and copies it through Android parcels in the
 * order name then price, which the Parcel constructor, readFromParcel and writeToParcel share.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

public class OrderFeeInfoItemBean extends BaseParcelableBean {

    public static final Parcelable.Creator<OrderFeeInfoItemBean>
    CREATOR = new Creator<OrderFeeInfoItemBean>() {

        @Override
        public OrderFeeInfoItemBean createFromParcel(Parcel source) {
            return new OrderFeeInfoItemBean(source);
        }

        @Override
        public OrderFeeInfoItemBean[] newArray(int size) {
            return new OrderFeeInfoItemBean[size];
        }
    };

    private String feeName;

    /**
     * The price stays a string, so no rounding or number parsing happens in this class.
     */
    private String feePrice;

    public OrderFeeInfoItemBean() {
    }

    /**
     * Reading price before name would swap the two values without any error, since both are
     * strings.
     */
    protected OrderFeeInfoItemBean(Parcel in) {
        feeName = in.readString();
        feePrice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getFeePrice() {
        return feePrice;
    }

    public void readFromParcel(Parcel in) {
        feeName = in.readString();
        feePrice = in.readString();
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setFeePrice(String feePrice) {
        this.feePrice = feePrice;
    }

    /**
     * flags is not used; a null name or price is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeName);
        dest.writeString(feePrice);
    }
}
