/*
 * Groups a voucher's details (VoucherInfoBean) with its order (VoucherOrderBean) so both travel
 * together in a Parcel. Each is written as a nested Parcelable, and the Parcel constructor reads
 * them back in the same order: info first, then order.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class VoucherInfoDetailBean extends BaseDataBean{

    /**
     * The VoucherInfo information
     */
    private VoucherInfoBean voucherInfo;

    /**
     * Voucher orderInfo
     */
    private VoucherOrderBean voucherOrder;

    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads voucherInfo first and voucherOrder second, so swapping
        // these two writes would put the objects in the wrong fields.
        dest.writeParcelable(this.voucherInfo, flags);
        dest.writeParcelable(this.voucherOrder, flags);
    }

    /** Constructor */
    public VoucherInfoDetailBean() {
    }

    /** Constructor */
    protected VoucherInfoDetailBean(Parcel in) {
        // The class loaders let readParcelable find each nested type's CREATOR; a field written as
        // null is restored as null.
        this.voucherInfo = in.readParcelable(VoucherInfoBean.class.getClassLoader());
        this.voucherOrder = in.readParcelable(VoucherOrderBean.class.getClassLoader());
    }

    public static final Creator<VoucherInfoDetailBean> CREATOR = new Creator<VoucherInfoDetailBean>() {
        @Override
        public VoucherInfoDetailBean createFromParcel(Parcel source) {
            return new VoucherInfoDetailBean(source);
        }

        @Override
        public VoucherInfoDetailBean[] newArray(int size) {
            return new VoucherInfoDetailBean[size];
        }
    };

    public VoucherInfoBean getVoucherInfo() {
        return voucherInfo;
    }

    public void setVoucherInfo(VoucherInfoBean voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public VoucherOrderBean getVoucherOrder() {
        return voucherOrder;
    }

    public void setVoucherOrder(VoucherOrderBean voucherOrder) {
        this.voucherOrder = voucherOrder;
    }
}
