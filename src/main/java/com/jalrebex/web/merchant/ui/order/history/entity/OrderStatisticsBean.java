/*
 * Order statistics for the order history: a fee name, a total order count and a preformatted total
 * price string. It is made Parcelable, with the base bean's fields first, followed by a string, an
 * int and a string.
 */
package com.jalrebex.web.merchant.ui.order.history.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class OrderStatisticsBean extends BaseDataBean {
    private String feeName;
    /**
     * This is a plain int that stays 0 when it is never set.
     */
    private int totalOrderNum;
    /**
     * It is kept as a ready-to-display string, and no arithmetic is done on it here.
     */
    private String totalPriceShow;

    public String getFeeName() {
        return feeName;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public String getTotalPriceShow() {
        return totalPriceShow;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public void setTotalPriceShow(String totalPriceShow) {
        this.totalPriceShow = totalPriceShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.feeName);
        dest.writeInt(this.totalOrderNum);
        dest.writeString(this.totalPriceShow);
    }

    public OrderStatisticsBean() {
    }

    /**
     * super(in) consumes the base fields first. Then feeName, totalOrderNum and totalPriceShow are
     * read in exactly the order writeToParcel writes them, because Parcel data has no field names
     * and any mismatch would shift every later value.
     */
    protected OrderStatisticsBean(Parcel in) {
        super(in);
        this.feeName = in.readString();
        this.totalOrderNum = in.readInt();
        this.totalPriceShow = in.readString();
    }

    public static final Parcelable.Creator<OrderStatisticsBean> CREATOR = new Parcelable.Creator<OrderStatisticsBean>() {
        @Override
        public OrderStatisticsBean createFromParcel(Parcel source) {
            return new OrderStatisticsBean(source);
        }

        @Override
        public OrderStatisticsBean[] newArray(int size) {
            return new OrderStatisticsBean[size];
        }
    };
}
