/*
 * Login result data. It is read from JSON, where the key isNewOnboarding is mapped onto
 * newOnboarding, and passed between components as a Parcelable. The parcel holds the superclass
 * data, then merchant info, user info, newOnboarding and onboardingStatus. The Parcel constructor
 * reads them back in exactly that order.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * 登录成功的数据
 *
 */
public class LoginResponseBean extends BaseDataBean {

    // 是否为新入驻的商家
    @JSONField(name = "isNewOnboarding")
    private Boolean newOnboarding;

    // 商家信息
    private WebMerchantInfoBean webMerchantCache;

    // 商家的入驻状态
    private Integer onboardingStatus;

    // 用户信息
    private WebUserInfoBean     webUserCache;

    public static final Parcelable.Creator<LoginResponseBean> CREATOR = new Parcelable.Creator<LoginResponseBean>() {

        @Override
        public LoginResponseBean createFromParcel(Parcel in) { return new LoginResponseBean(in); }

        @Override
        public LoginResponseBean[] newArray(int size) { return new LoginResponseBean[size]; }
    };

    public LoginResponseBean() { }

    public Boolean getNewOnboarding() { return newOnboarding; }

    public Integer getOnboardingStatus() { return onboardingStatus; }

    public WebMerchantInfoBean getWebMerchantCache() { return webMerchantCache; }

    public WebUserInfoBean getWebUserCache() { return webUserCache; }

    public void setNewOnboarding(Boolean newOnboarding) { this.newOnboarding = newOnboarding; }

    public void setOnboardingStatus(Integer onboardingStatus) { this.onboardingStatus = onboardingStatus; }

    public void setWebMerchantCache(WebMerchantInfoBean webMerchantCache) {this.webMerchantCache = webMerchantCache; }

    public void setWebUserCache(WebUserInfoBean webUserCache) { this.webUserCache = webUserCache; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the constructor calls super(in) before it reads
        // this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.webMerchantCache, flags);
        dest.writeParcelable(this.webUserCache, flags);
        // writeValue tags the type and accepts null, so null Boolean and Integer values survive
        // the round trip. writeInt or writeByte would throw NullPointerException when unboxing a
        // null.
        dest.writeValue(this.newOnboarding);
        dest.writeValue(this.onboardingStatus);
    }

    @Override
    public int describeContents() { return 0; }

    protected LoginResponseBean(Parcel in) {
        super(in);
        // Each nested bean is read with its own class loader so its CREATOR can be found. A null
        // written by writeParcelable reads back as null.
        this.webMerchantCache = in.readParcelable(WebMerchantInfoBean.class.getClassLoader());
        this.webUserCache = in.readParcelable(WebUserInfoBean.class.getClassLoader());
        // readValue hands back the boxed Boolean or Integer that writeValue received, or null, so
        // these casts match the stream.
        this.newOnboarding = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.onboardingStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
