/*
 * Response data from sending an SMS code, carrying a captcha token and captcha type. It parcels
 * the superclass data first, then the type, then the token. The constructor reads them in that
 * same sequence.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * 发送短信验证码的数据
 *
 */
public class SmsLoginSendCodeDataBean extends BaseDataBean {

    private String                     captchaToken;
    /**
     * A primitive int, so an absent value is 0 and never null, unlike the boxed captchaType in
     * CaptchaCheckInfoBean.
     */
    private int                        captchaType;

    public static final Parcelable.Creator<SmsLoginSendCodeDataBean> CREATOR = new Parcelable.Creator<SmsLoginSendCodeDataBean>() {

        @Override
        public SmsLoginSendCodeDataBean createFromParcel(Parcel source) {
            return new SmsLoginSendCodeDataBean(source);
        }

        @Override
        public SmsLoginSendCodeDataBean[] newArray(int size) { return new SmsLoginSendCodeDataBean[size]; }
    };

    public SmsLoginSendCodeDataBean() { }

    public String getCaptchaToken() { return captchaToken; }

    public int getCaptchaType() { return captchaType; }

    public void setCaptchaToken(String captchaToken) { this.captchaToken = captchaToken; }

    public void setCaptchaType(int captchaType) { this.captchaType = captchaType; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // If the type and token are swapped on either side only, readInt and readString consume
        // the wrong bytes.
        dest.writeInt(this.captchaType);
        dest.writeString(this.captchaToken);
    }

    @Override
    public int describeContents() { return 0; }

    protected SmsLoginSendCodeDataBean(Parcel in) {
        // super(in) consumes what super.writeToParcel wrote, so the following reads start at this
        // class's fields.
        super(in);
        this.captchaType = in.readInt();
        this.captchaToken = in.readString();
    }
}
