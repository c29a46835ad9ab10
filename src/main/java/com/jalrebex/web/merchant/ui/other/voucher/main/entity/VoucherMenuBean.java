/*
 * Describes one voucher menu entry, holding a name and the list of product items under it.
 * writeToParcel writes the name and then the typed list; both readFromParcel and the Parcel
 * constructor read them back in that same order.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import java.util.List;

public class VoucherMenuBean extends BaseParcelableBean {
    private String menuName;//项目名称
    private List<VoucherProductItemBean> productList;//商品

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<VoucherProductItemBean> getProductList() {
        return productList;
    }

    public void setProductList(List<VoucherProductItemBean> productList) {
        this.productList = productList;
    }

    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @see Parcelable */
    public void readFromParcel(Parcel in) {
        menuName = in.readString();
        // createTypedArrayList first reads the size that writeTypedList wrote, then builds each
        // item through VoucherProductItemBean.CREATOR; a list written as null comes back as null.
        productList = in.createTypedArrayList(VoucherProductItemBean.CREATOR);
    }

    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.menuName);
        // writeTypedList writes the list size, then each item's own writeToParcel output, without
        // class names, so the reader must know the element type.
        dest.writeTypedList(this.productList);
    }

    public static final Creator<VoucherMenuBean> CREATOR = new Creator<VoucherMenuBean>() {
        @Override
        public VoucherMenuBean createFromParcel(Parcel in) {
            return new VoucherMenuBean(in);
        }

        @Override
        public VoucherMenuBean[] newArray(int size) {
            return new VoucherMenuBean[size];
        }
    };

    /** Constructor */
    public VoucherMenuBean() {
        // Default
    }

    /** Constructor */
    protected VoucherMenuBean(Parcel in) {
        menuName = in.readString();
        productList = in.createTypedArrayList(VoucherProductItemBean.CREATOR);
    }
}
