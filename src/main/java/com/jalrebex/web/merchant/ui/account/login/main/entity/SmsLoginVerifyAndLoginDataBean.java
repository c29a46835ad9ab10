/*
 * Result of verifying an SMS code and logging in: a temporary token and a list of shops. It
 * parcels the superclass data, then the token, then the shop list. The constructor restores them
 * in that order.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * 使用短信验证码验证并登录的结果数据
 *
 */
public class SmsLoginVerifyAndLoginDataBean extends BaseDataBean {

    // 店铺列表
    private List<SmsLoginVerifyAndLoginShopBean> shops;

    // 临时的token
    private String                               temporaryToken;

    public static final Parcelable.Creator<SmsLoginVerifyAndLoginDataBean> CREATOR = new Parcelable.Creator<SmsLoginVerifyAndLoginDataBean>() {

        @Override
        public SmsLoginVerifyAndLoginDataBean createFromParcel(Parcel source) { return new SmsLoginVerifyAndLoginDataBean(source); }

        @Override
        public SmsLoginVerifyAndLoginDataBean[] newArray(int size) { return new SmsLoginVerifyAndLoginDataBean[size]; }
    };

    public SmsLoginVerifyAndLoginDataBean() { }

    public List<SmsLoginVerifyAndLoginShopBean> getShops() { return shops; }

    public String getTemporaryToken() { return temporaryToken; }

    public void setShops(List<SmsLoginVerifyAndLoginShopBean> shops) { this.shops = shops; }

    public void setTemporaryToken(String temporaryToken) { this.temporaryToken = temporaryToken; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.temporaryToken);
        // writeTypedList writes each shop through its own writeToParcel with no class names, so
        // reading needs the shop CREATOR. A null list is written as a null marker.
        dest.writeTypedList(this.shops);
    }

    @Override
    public int describeContents() { return 0; }

    protected SmsLoginVerifyAndLoginDataBean(Parcel in) {
        super(in);
        this.temporaryToken = in.readString();
        // createTypedArrayList builds a new ArrayList through
        // SmsLoginVerifyAndLoginShopBean.CREATOR and returns null when a null list was written.
        this.shops = in.createTypedArrayList(SmsLoginVerifyAndLoginShopBean.CREATOR);
    }
}
