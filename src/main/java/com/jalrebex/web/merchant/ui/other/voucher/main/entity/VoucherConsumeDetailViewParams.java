/*
 * Holds the parameters a voucher-consumption detail screen receives: a VoucherInfoDetailBean and a
 * verification type string. writeToParcel writes the base parameters first, then the bean as a
 * nested Parcelable, then the type, and CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * @see BaseViewParams
 */
public class VoucherConsumeDetailViewParams extends BaseViewParams {

    private VoucherInfoDetailBean voucherInfoDetailBean;

    private String verificationType;

    public VoucherInfoDetailBean getVoucherInfoDetailBean() {
        return voucherInfoDetailBean;
    }

    public void setVoucherInfoDetailBean(VoucherInfoDetailBean voucherInfoDetailBean) {
        this.voucherInfoDetailBean = voucherInfoDetailBean;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the bean's class name before its contents, which lets
        // readParcelable in the Parcel constructor rebuild it with VoucherInfoDetailBean's class
        // loader; a null bean is written as a null marker and comes back as null.
        dest.writeParcelable(this.voucherInfoDetailBean, flags);
        dest.writeString(this.verificationType);
    }

    public static final Creator<VoucherConsumeDetailViewParams> CREATOR = new Creator<VoucherConsumeDetailViewParams>() {
        @Override
        public VoucherConsumeDetailViewParams createFromParcel(Parcel in) {
            return new VoucherConsumeDetailViewParams(in);
        }

        @Override
        public VoucherConsumeDetailViewParams[] newArray(int size) {
            return new VoucherConsumeDetailViewParams[size];
        }
    };

    /** Constructor */
    public VoucherConsumeDetailViewParams() {
    }

    /**
     * verificationType stays null when this constructor is used.
     */
    public VoucherConsumeDetailViewParams(VoucherInfoDetailBean voucherInfoDetailBean) {
        this.voucherInfoDetailBean = voucherInfoDetailBean;
    }

    public VoucherConsumeDetailViewParams(VoucherInfoDetailBean voucherInfoDetailBean, String verificationType) {
        this.voucherInfoDetailBean = voucherInfoDetailBean;
        this.verificationType = verificationType;
    }

    /** Constructor */
    protected VoucherConsumeDetailViewParams(Parcel in) {
        this.voucherInfoDetailBean = in.readParcelable(VoucherInfoDetailBean.class.getClassLoader());
        this.verificationType = in.readString();
    }
}
