/*
 * Carries a login state, a login type and account details in a response model that can be
 * parceled. writeToParcel and the Parcel constructor that CREATOR uses both handle the base class
 * state first. They then handle nine fields in a fixed sequence: int, int, long, five strings and
 * a long. Both sides must stay in step.
 */
package com.jalrebex.web.merchant.ui.other.react.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginNativeResponseModel extends BaseNativeResponseModel {

    /**
     * Values meant for loginType. Nothing in this class checks them, so any int can be set and
     * parceled.
     */
    public static final int LOGIN_TYPE_IN = 1;
    public static final int LOGIN_TYPE_OUT = 2;

    /**
     * Kept only in source, so these annotations have no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RN_IS_LOGIN {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RN_LOGIN_MODE {
    }

    /**
     * Stored as an int rather than a boolean, so it parcels with writeInt like loginType.
     */
    private int isLogin;
    private int loginType;
    private long userId;
    private String phone;
    private String token;
    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens here, and null
     * survives the round trip.
     */
    private String latitude;
    private String longitude;
    private String areaCode;
    private long shopId;

    public LoginNativeResponseModel() {
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the constructor below exactly. For example, moving shopId before
        // areaCode would make the reader consume string data as a long.
        dest.writeInt(this.isLogin);
        dest.writeInt(this.loginType);
        dest.writeLong(this.userId);
        dest.writeString(this.phone);
        dest.writeString(this.token);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.areaCode);
        dest.writeLong(this.shopId);
    }

    /**
     * Reads back in write order after super(in) has consumed the base class fields. An instance
     * written with userId 42 and shopId 7 comes back with the same values.
     */
    protected LoginNativeResponseModel(Parcel in) {
        super(in);
        this.isLogin = in.readInt();
        this.loginType = in.readInt();
        this.userId = in.readLong();
        this.phone = in.readString();
        this.token = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.areaCode = in.readString();
        this.shopId = in.readLong();
    }

    public static final Parcelable.Creator<LoginNativeResponseModel> CREATOR = new Parcelable.Creator<LoginNativeResponseModel>() {
        @Override
        public LoginNativeResponseModel createFromParcel(Parcel source) {
            return new LoginNativeResponseModel(source);
        }

        @Override
        public LoginNativeResponseModel[] newArray(int size) {
            return new LoginNativeResponseModel[size];
        }
    };
}
