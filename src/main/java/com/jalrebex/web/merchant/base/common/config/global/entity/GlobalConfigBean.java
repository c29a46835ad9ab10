/*
 * Holds the shop's global config, which fastjson fills by property name and which travels as a
 * Parcelable. In parcel form the superclass's fields come first, then the eight fields here in one
 * fixed order, with each boolean stored as a byte. The Parcel constructor reads them back in
 * exactly that order, so adding, removing or reordering a field means changing writeToParcel and
 * the constructor together.
 */
package com.jalrebex.web.merchant.base.common.config.global.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * The shop's global config (RequestFactory.create), kept by GlobalConfig: the shop type, whether
 * offline requests are intercepted, the offline-pay module, the business-analysis and
 * finance-management pages (1 = shown) with their URLs, and device printing.
 */
public class GlobalConfigBean extends BaseDataBean {

    private int shopType;
    private boolean offlineRequestIntercept;
    private int offlinePayModuleShow;
    private int isShowBusinessAnalysis;
    private String showBusinessAnalysisUrl;
    private int isShowFinanceManagement;
    private String financeManagementUrl;
    /**
     * The JSON key keeps the is prefix while the getter isSupportDevicePrint() would give the
     * property name supportDevicePrint; the annotation pins the key to isSupportDevicePrint.
     */
    @JSONField(name = "isSupportDevicePrint")
    private boolean supportDevicePrint;

    /**
     * Parcel finds this field by reflection to rebuild the bean, so it must stay public static and
     * be named CREATOR.
     */
    public static final Parcelable.Creator<GlobalConfigBean> CREATOR = new Parcelable.Creator<GlobalConfigBean>() {
        @Override
        public GlobalConfigBean createFromParcel(Parcel in) {
            return new GlobalConfigBean(in);
        }

        @Override
        public GlobalConfigBean[] newArray(int size) {
            return new GlobalConfigBean[size];
        }
    };

    /**
     * Builds an empty bean, with ints 0, booleans false and URLs null, for the setters to fill.
     */
    public GlobalConfigBean() {
    }

    public int getShopType() { return shopType; }

    public void setShopType(int shopType) { this.shopType = shopType; }

    /**
     * A boolean getter named getX rather than isX; the property name is still
     * offlineRequestIntercept.
     */
    public boolean getOfflineRequestIntercept() { return offlineRequestIntercept; }

    public void setOfflineRequestIntercept(boolean offlineRequestIntercept) { this.offlineRequestIntercept = offlineRequestIntercept; }

    public int getOfflinePayModuleShow() { return offlinePayModuleShow; }

    public void setOfflinePayModuleShow(int offlinePayModuleShow) { this.offlinePayModuleShow = offlinePayModuleShow; }

    public int getIsShowBusinessAnalysis() { return isShowBusinessAnalysis; }

    public void setIsShowBusinessAnalysis(int isShowBusinessAnalysis) { this.isShowBusinessAnalysis = isShowBusinessAnalysis; }

    public String getShowBusinessAnalysisUrl() { return showBusinessAnalysisUrl; }

    public void setShowBusinessAnalysisUrl(String showBusinessAnalysisUrl) { this.showBusinessAnalysisUrl = showBusinessAnalysisUrl; }

    public int getIsShowFinanceManagement() { return isShowFinanceManagement; }

    public void setIsShowFinanceManagement(int isShowFinanceManagement) { this.isShowFinanceManagement = isShowFinanceManagement; }

    public String getFinanceManagementUrl() { return financeManagementUrl; }

    public void setFinanceManagementUrl(String financeManagementUrl) { this.financeManagementUrl = financeManagementUrl; }

    public boolean isSupportDevicePrint() { return supportDevicePrint; }

    public void setSupportDevicePrint(boolean supportDevicePrint) { this.supportDevicePrint = supportDevicePrint; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and the Parcel constructor's super(in) reads that
        // part first, so the two sides line up.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.shopType);
        // Stored as one byte, 1 for true and 0 for false; reading treats any non-zero byte as
        // true.
        dest.writeByte(this.offlineRequestIntercept ? (byte) 1 : (byte) 0);
        dest.writeInt(this.offlinePayModuleShow);
        dest.writeInt(this.isShowBusinessAnalysis);
        // writeString accepts null, and readString gives null back, so a missing URL survives the
        // round trip.
        dest.writeString(this.showBusinessAnalysisUrl);
        dest.writeInt(this.isShowFinanceManagement);
        dest.writeString(this.financeManagementUrl);
        dest.writeByte(this.supportDevicePrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Subclasses call this first and then read their own fields, after the eight read here.
     */
    protected GlobalConfigBean(Parcel in) {
        super(in);
        this.shopType = in.readInt();
        // Example: a bean with shopType 2 and offlineRequestIntercept true writes int 2 and then
        // byte 1; reading gets 2 back, and 1 != 0 gives true.
        this.offlineRequestIntercept = in.readByte() != 0;
        this.offlinePayModuleShow = in.readInt();
        this.isShowBusinessAnalysis = in.readInt();
        this.showBusinessAnalysisUrl = in.readString();
        this.isShowFinanceManagement = in.readInt();
        this.financeManagementUrl = in.readString();
        this.supportDevicePrint = in.readByte() != 0;
    }
}
