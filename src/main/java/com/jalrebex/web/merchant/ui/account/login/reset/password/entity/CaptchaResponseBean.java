/*
 * Response data carrying a sendMail string, made Parcelable so it can pass between Android
 * components. The base bean's fields are written and read first, then sendMail.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.password.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class CaptchaResponseBean extends BaseDataBean {
    private String sendMail;

    public String getSendMail() {
        return sendMail;
    }

    public void setSendMail(String sendMail) {
        this.sendMail = sendMail;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sendMail);
    }

    public CaptchaResponseBean() {
    }

    /**
     * super(in) must run first so the base fields are consumed before sendMail is read, mirroring
     * the order in writeToParcel.
     */
    protected CaptchaResponseBean(Parcel in) {
        super(in);
        this.sendMail = in.readString();
    }

    public static final Creator<CaptchaResponseBean> CREATOR = new Creator<CaptchaResponseBean>() {
        @Override
        public CaptchaResponseBean createFromParcel(Parcel source) {
            return new CaptchaResponseBean(source);
        }

        @Override
        public CaptchaResponseBean[] newArray(int size) {
            return new CaptchaResponseBean[size];
        }
    };
}
