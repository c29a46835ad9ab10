/*
 * Carries a login result across Android Parcel boundaries, extending BaseH5ResponseModel, whose
 * fields are written and read first. writeToParcel, readFromParcel and the Parcel constructor each
 * handle the seven fields of this class in one fixed order after the superclass call. CREATOR
 * routes unparcelling through that constructor. The three orders must stay identical, because a
 * Parcel holds values by position only.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginH5ResponseModel extends BaseH5ResponseModel {
    /**
     * Android looks up this static field by name when unparcelling; createFromParcel defers to the
     * protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<LoginH5ResponseModel> CREATOR = new Parcelable.Creator<LoginH5ResponseModel>() {
        @Override
        public LoginH5ResponseModel createFromParcel(Parcel in) {
            return new LoginH5ResponseModel(in);
        }

        @Override
        public LoginH5ResponseModel[] newArray(int size) {
            return new LoginH5ResponseModel[size];
        }
    };
    /**
     * Values 1 and 2 sit beside isLogin, but setIsLogin and the parcel code store any int as given
     * without checking it against them.
     */
    public static final int LOGIN_TYPE_IN = 1;
    public static final int LOGIN_TYPE_OUT = 2;

    /**
     * SOURCE retention means the compiler discards this annotation, so it has no effect at run
     * time or on parcelled data.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface H5_IS_LOGIN {

    }

    private int isLogin;
    private long shopId;
    private String token;
    private int shopStatus;
    private String nextOpenTime;
    private String nextCloseTime;
    private String deviceId;

    public LoginH5ResponseModel() {
        super();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getNextCloseTime() {
        return nextCloseTime;
    }

    public String getNextOpenTime() {
        return nextOpenTime;
    }

    public long getShopId() {
        return shopId;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getToken() {
        return token;
    }

    /**
     * Fills an existing instance rather than building one. After the superclass reads its part,
     * the order isLogin, shopId, token, shopStatus, nextOpenTime, nextCloseTime, deviceId must
     * match writeToParcel; reading the long shopId where an int was written would shift every
     * later field.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        isLogin = source.readInt();
        shopId = source.readLong();
        token = source.readString();
        shopStatus = source.readInt();
        nextOpenTime = source.readString();
        nextCloseTime = source.readString();
        deviceId = source.readString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setNextCloseTime(String nextCloseTime) {
        this.nextCloseTime = nextCloseTime;
    }

    public void setNextOpenTime(String nextOpenTime) {
        this.nextOpenTime = nextOpenTime;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isLogin);
        dest.writeLong(shopId);
        dest.writeString(token);
        dest.writeInt(shopStatus);
        dest.writeString(nextOpenTime);
        dest.writeString(nextCloseTime);
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LoginH5ResponseModel(Parcel in) {
        super(in);
        isLogin = in.readInt();
        shopId = in.readLong();
        token = in.readString();
        shopStatus = in.readInt();
        nextOpenTime = in.readString();
        nextCloseTime = in.readString();
        deviceId = in.readString();
    }
}
