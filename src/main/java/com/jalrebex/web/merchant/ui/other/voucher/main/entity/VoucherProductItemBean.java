/*
 * Holds one product line of a voucher menu: a name and a price, with the price kept as display
 * text and not parsed here. writeToParcel writes the name then the price, and readFromParcel and
 * the Parcel constructor read them in that same order.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

public class VoucherProductItemBean extends BaseParcelableBean {
    private String productName;//商品名稱
    private String productPriceStr;//商品金额

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPriceStr() {
        return productPriceStr;
    }

    public void setProductPriceStr(String productPriceStr) {
        this.productPriceStr = productPriceStr;
    }

    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @see Parcelable */
    public void readFromParcel(Parcel in) {
        productName = in.readString();
        productPriceStr = in.readString();
    }

    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings share one type, so the order of these two writes is the only thing that
        // tells them apart when read back.
        dest.writeString(this.productName);
        dest.writeString(this.productPriceStr);
    }

    public static final Creator<VoucherProductItemBean> CREATOR = new Creator<VoucherProductItemBean>() {
        @Override
        public VoucherProductItemBean createFromParcel(Parcel in) {
            return new VoucherProductItemBean(in);
        }

        @Override
        public VoucherProductItemBean[] newArray(int size) {
            return new VoucherProductItemBean[size];
        }
    };

    /** Constructor */
    public VoucherProductItemBean() {
        // Default
    }

    /** Constructor */
    protected VoucherProductItemBean(Parcel in) {
        productName = in.readString();
        productPriceStr = in.readString();
    }
}
