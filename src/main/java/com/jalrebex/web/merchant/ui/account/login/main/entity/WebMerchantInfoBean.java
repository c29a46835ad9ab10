/*
 * Holds the shop details returned after login and moves them between components as a Parcelable
 * through CREATOR. writeToParcel and the Parcel constructor must walk the five fields in the same
 * order, the id first as a long and then four strings, so a new field has to be added at the same
 * position in both.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/**
 * 登录后的商家信息
 *
 */
public class WebMerchantInfoBean extends BaseParcelableBean {

    /**
     * A primitive long, so an unset or absent id reads as 0, never null.
     */
    private long   shopId;
    private String accessToken;
    private String shopName;
    private String shopLogo;
    private String city;

    public static final Parcelable.Creator<WebMerchantInfoBean> CREATOR = new Parcelable.Creator<WebMerchantInfoBean>() {

        @Override
        public WebMerchantInfoBean createFromParcel(Parcel in) { return new WebMerchantInfoBean(in); }

        @Override
        public WebMerchantInfoBean[] newArray(int size) { return new WebMerchantInfoBean[size]; }
    };

    public WebMerchantInfoBean() { }

    public long getShopId() { return shopId; }

    public String getAccessToken() { return accessToken; }

    public String getShopName() { return shopName; }

    public String getShopLogo() { return shopLogo; }

    public String getCity() { return city; }

    public void setShopId(long shopId) { this.shopId = shopId; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setShopName(String shopName) { this.shopName = shopName; }

    public void setShopLogo(String shopLogo) { this.shopLogo = shopLogo; }

    public void setCity(String city) { this.city = city; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.shopId);
        dest.writeString(this.accessToken);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeString(this.city);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later string, for example putting the access token into shopName.
     */
    protected WebMerchantInfoBean(Parcel in) {
        this.shopId = in.readLong();
        this.accessToken = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.city = in.readString();
    }
}
