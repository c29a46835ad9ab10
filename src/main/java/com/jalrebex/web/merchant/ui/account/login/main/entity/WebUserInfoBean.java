/*
 * Wraps the logged-in user's numeric id so it can be passed as a Parcelable through CREATOR; that
 * single long is the whole parcel form, written by writeToParcel and read back by the Parcel
 * constructor.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/**
 * 登录后的用户信息
 *
 */
public class WebUserInfoBean extends BaseParcelableBean {

    /**
     * A primitive long, so an unset id is 0 and never null.
     */
    private long userId;

    public static final Parcelable.Creator<WebUserInfoBean> CREATOR = new Parcelable.Creator<WebUserInfoBean>() {

        @Override
        public WebUserInfoBean createFromParcel(Parcel in) { return new WebUserInfoBean(in); }

        @Override
        public WebUserInfoBean[] newArray(int size) { return new WebUserInfoBean[size]; }
    };

    public WebUserInfoBean() { }

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeLong(this.userId); }

    protected WebUserInfoBean(Parcel in) { this.userId = in.readLong(); }
}
