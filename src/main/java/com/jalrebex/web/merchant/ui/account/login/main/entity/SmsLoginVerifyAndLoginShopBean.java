/*
 * Describes one shop in the SMS login result and travels inside the shop list of
 * SmsLoginVerifyAndLoginDataBean. writeToParcel and the Parcel constructor move all eight fields
 * in one fixed order. Unlike the BaseDataBean subclasses in this package, neither calls the
 * superclass, so no superclass state goes into the parcel.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/**
 * 短信验证的商户数据
 *
 */
public class SmsLoginVerifyAndLoginShopBean extends BaseParcelableBean {

    // 商家所在城市
    private String                               city;

    // 创建时间
    private String                               createdAt;

    // 商家的地址
    private String                               shopAddress;

    // 商家ID
    private long                                 shopId;

    // 商家的Logo
    private String                               shopLogo;

    // 商家的名字
    private String                               shopName;

    // 商家类型
    private int                                  shopType;

    // 状态
    private String                               status;

    /**
     * SmsLoginVerifyAndLoginDataBean passes this CREATOR to createTypedArrayList, so each list
     * element is rebuilt through the protected constructor below.
     */
    public static final Parcelable.Creator<SmsLoginVerifyAndLoginShopBean> CREATOR = new Parcelable.Creator<SmsLoginVerifyAndLoginShopBean>() {

        @Override
        public SmsLoginVerifyAndLoginShopBean createFromParcel(Parcel source) { return new SmsLoginVerifyAndLoginShopBean(source); }

        @Override
        public SmsLoginVerifyAndLoginShopBean[] newArray(int size) { return new SmsLoginVerifyAndLoginShopBean[size]; }
    };

    public SmsLoginVerifyAndLoginShopBean() { }

    public String getCity() { return city; }

    public String getCreatedAt() { return createdAt; }

    public String getShopAddress() { return shopAddress; }

    public long getShopId() { return shopId; }

    public String getShopLogo() { return shopLogo; }

    public String getShopName() {return shopName; }

    public int getShopType() { return shopType; }

    public String getStatus() { return status; }

    public void setCity(String city) { this.city = city; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }

    public void setShopId(long shopId) { this.shopId = shopId; }

    public void setShopLogo(String shopLogo) { this.shopLogo = shopLogo; }

    public void setShopName(String shopName) { this.shopName = shopName; }

    public void setShopType(int shopType) { this.shopType = shopType; }

    public void setStatus(String status) { this.status = status; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: id, name, type, logo, address, city,
        // status, then creation time. The constructor must read in this exact sequence, because a
        // mismatch shifts every later field.
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        // shopType and shopId are primitives, so unset values are written as 0 and read back as 0,
        // never null.
        dest.writeInt(this.shopType);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopAddress);
        dest.writeString(this.city);
        dest.writeString(this.status);
        // createdAt is parcelled as the raw string it was set to; no date parsing happens here.
        dest.writeString(this.createdAt);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * There is no super(in) here, matching writeToParcel, which writes no superclass data. Adding
     * a superclass write on one side needs the matching read on the other.
     */
    protected SmsLoginVerifyAndLoginShopBean(Parcel in) {
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.shopType = in.readInt();
        this.shopLogo = in.readString();
        this.shopAddress = in.readString();
        this.city = in.readString();
        this.status = in.readString();
        this.createdAt = in.readString();
    }
}
