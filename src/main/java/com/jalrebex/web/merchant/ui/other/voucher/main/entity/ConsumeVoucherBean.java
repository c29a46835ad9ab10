package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * Parcel layout is the base fields first, then checkSn; the Parcel constructor reads them back in
 * that order.
 */
public class ConsumeVoucherBean extends BaseDataBean{

    private String checkSn;

    public String getCheckSn() {
        return checkSn;
    }

    public void setCheckSn(String checkSn) {
        this.checkSn = checkSn;
    }

    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @see Parcelable */
    @Override
    public void readFromParcel(Parcel in) {
        // This reads the base fields, then checkSn. checkSn must stay the last value read, matching
        // its place after the base fields in writeToParcel.
        super.readFromParcel(in);
        checkSn = in.readString();
    }

    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(checkSn);
    }

    public static final Creator<ConsumeVoucherBean> CREATOR = new Creator<ConsumeVoucherBean>() {
        @Override
        public ConsumeVoucherBean createFromParcel(Parcel in) {
            return new ConsumeVoucherBean(in);
        }

        @Override
        public ConsumeVoucherBean[] newArray(int size) {
            return new ConsumeVoucherBean[size];
        }
    };

    /** Constructor */
    public ConsumeVoucherBean() {
        // Default
    }

    /** Constructor */
    protected ConsumeVoucherBean(Parcel in) {
        // The base fields must be read before checkSn because writeToParcel writes them first.
        // Reordering would shift every value read after them.
        super(in);
        checkSn = in.readString();
    }
}
