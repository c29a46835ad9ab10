/*
 * Wraps a single product spec name and carries it through Android parcels; the Parcel constructor,
 * readFromParcel and writeToParcel each move just that one string, so the parcel holds nothing
 * else from this object.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

public class OrderProductSkuBean extends BaseParcelableBean {

    public static final Parcelable.Creator<OrderProductSkuBean>
    CREATOR = new Creator<OrderProductSkuBean>() {

        @Override
        public OrderProductSkuBean createFromParcel(Parcel source) {
            return new OrderProductSkuBean(source);
        }

        @Override
        public OrderProductSkuBean[] newArray(int size) {
            return new OrderProductSkuBean[size];
        }
    };

    private String specName;

    /**
     * Starts with a null spec name.
     */
    public OrderProductSkuBean() {
    }

    /**
     * Reads exactly one string; if fields are added, they must be read here in the order
     * writeToParcel writes them.
     */
    protected OrderProductSkuBean(Parcel in) {
        specName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSpecName() {
        return specName;
    }

    public void readFromParcel(Parcel in) {
        specName = in.readString();
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
    }
}
