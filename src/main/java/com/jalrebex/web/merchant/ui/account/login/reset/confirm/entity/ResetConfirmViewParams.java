/*
 * Holds the area code, account and email handed to the reset-confirm screen and carries them
 * across an Android Parcel. writeToParcel lets the base class write first and then appends the
 * three strings. The Parcel constructor, CREATOR and readFromParcel read those strings back in the
 * same order.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class ResetConfirmViewParams extends BaseViewParams {
    private String areaCode;
    private String account;
    private String email;

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.areaCode);
        dest.writeString(this.account);
        dest.writeString(this.email);
    }

    public ResetConfirmViewParams() {
    }

    /**
     * Reads the three strings in the order writeToParcel appends them: areaCode, then account,
     * then email. Reordering either side would put each value into the wrong field, because Parcel
     * data carries no field names.
     */
    protected ResetConfirmViewParams(Parcel in) {
        this.areaCode = in.readString();
        this.account = in.readString();
        this.email = in.readString();
    }

    public static final Creator<ResetConfirmViewParams> CREATOR = new Creator<ResetConfirmViewParams>() {
        @Override
        public ResetConfirmViewParams createFromParcel(Parcel source) {
            return new ResetConfirmViewParams(source);
        }

        @Override
        public ResetConfirmViewParams[] newArray(int size) {
            return new ResetConfirmViewParams[size];
        }
    };

    /**
     * Refills an existing instance in place, using the same three-string order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        this.areaCode = in.readString();
        this.account = in.readString();
        this.email = in.readString();
    }
}
