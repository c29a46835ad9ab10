/*
 * Holds a voucher entity number, a phone string and an integer count, and copies them through a
 * Parcel. The Parcel constructor delegates to readFromParcel, which reads the two strings and then
 * the int in the order writeToParcel writes them.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/** The customer's voucher: its entity number, the buyer's phone and, in the records, the count redeemed. */
public class VoucherOrderBean extends BaseParcelableBean {
    private String voucherEntitySn;
    private String userTelphone;
    private int checkNum;

    public VoucherOrderBean() {
    }

    protected VoucherOrderBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled, with all three fields overwritten by what
     * the Parcel holds.
     */
    public void readFromParcel(Parcel in) {
        voucherEntitySn = in.readString();
        userTelphone = in.readString();
        checkNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voucherEntitySn);
        dest.writeString(userTelphone);
        // The count goes last as an int. VoucherConsumeRequestParams holds its count as a string,
        // so moving a count between the two needs a parse or a format.
        dest.writeInt(checkNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoucherOrderBean> CREATOR = new Creator<VoucherOrderBean>() {
        @Override
        public VoucherOrderBean createFromParcel(Parcel source) {
            return new VoucherOrderBean(source);
        }

        @Override
        public VoucherOrderBean[] newArray(int size) {
            return new VoucherOrderBean[size];
        }
    };

    public String getVoucherEntitySn() { return voucherEntitySn; }

    public void setVoucherEntitySn(String voucherEntitySn) { this.voucherEntitySn = voucherEntitySn; }

    public String getUserTelphone() { return userTelphone; }

    public void setUserTelphone(String userTelphone) { this.userTelphone = userTelphone; }

    public int getCheckNum() { return checkNum; }

    public void setCheckNum(int checkNum) { this.checkNum = checkNum; }
}
