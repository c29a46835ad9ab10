/*
 * Plain holder for one country's configuration: 17 string fields for names, codes, currency, and
 * the primary and backup addresses described on each field. It has public getters and setters with
 * no checks and travels as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields purely by position, so both must keep one order.
 */
package com.jalrebex.web.merchant.base.common.config.country.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

/**
 * 国家信息配置实体
 */
public class CountryConfigModel extends BaseParcelableModel {
    /**
     * Android rebuilds instances through this field when unparceling; createFromParcel delegates
     * to the protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CountryConfigModel> CREATOR =
            new Parcelable.Creator<CountryConfigModel>() {
                @Override
                public CountryConfigModel createFromParcel(Parcel source) {
                    return new CountryConfigModel(source);
                }

                @Override
                public CountryConfigModel[] newArray(int size) {
                    return new CountryConfigModel[size];
                }
            };

    /** 国家名 */
    private String countryName;
    /** 区号 */
    private String areaCode;
    /** 接口地址 */
    private String appUrl;
    /** 接口地址备用域名 */
    private String appUrlBackup;
    /** 神策上报地址 */
    private String sensorsUrl;
    /** 国家代码 */
    private String countryCode;
    /** 币种 */
    private String currencyCode;
    /** 数据共享webview地址 */
    private String dataShareWebViewUrl;
    /** 数据共享webview地址备用 */
    private String dataShareWebViewUrlBackup;
    /** H5地址拼接前缀 */
    private String h5PackageUrlPrefix;
    /** H5地址拼接前缀备用 */
    private String h5PackageUrlPrefixBackup;
    /** 域名切换接口地址 */
    private String domainSwitchUrl;
    /** 阿里云埋点工程 */
    private String aliYunTrackProject;
    /** 阿里云埋点地址 */
    private String aliYunTrackUrl;
    /** VIP接口地址 */
    private String appVipUrl;
    /** 商家移动端url拼接前缀 */
    private String merchantMobileUrlPrefix;
    /** 自发曝光接口地址 */
    private String selfSendExposureUrl;

    /**
     * Leaves every field null until the setters are called.
     */
    public CountryConfigModel() {}

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors are listed alphabetically, but the parcel order follows the field
     * declarations. The primary and backup pairs, such as appUrl and appUrlBackup, are independent
     * fields, and nothing here picks between them.
     */
    public String getAliYunTrackProject() {
        return aliYunTrackProject;
    }

    public String getAliYunTrackUrl() {
        return aliYunTrackUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppUrlBackup() {
        return appUrlBackup;
    }

    public String getAppVipUrl() {
        return appVipUrl;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDataShareWebViewUrl() {
        return dataShareWebViewUrl;
    }

    public String getDataShareWebViewUrlBackup() {
        return dataShareWebViewUrlBackup;
    }

    public String getDomainSwitchUrl() {
        return domainSwitchUrl;
    }

    public String getH5PackageUrlPrefix() {
        return h5PackageUrlPrefix;
    }

    public String getH5PackageUrlPrefixBackup() {
        return h5PackageUrlPrefixBackup;
    }

    public String getMerchantMobileUrlPrefix() {
        return merchantMobileUrlPrefix;
    }

    public String getSelfSendExposureUrl() {
        return selfSendExposureUrl;
    }

    public String getSensorsUrl() {
        return sensorsUrl;
    }

    public void setAliYunTrackProject(String aliYunTrackProject) {
        this.aliYunTrackProject = aliYunTrackProject;
    }

    public void setAliYunTrackUrl(String aliYunTrackUrl) {
        this.aliYunTrackUrl = aliYunTrackUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppUrlBackup(String appUrlBackup) {
        this.appUrlBackup = appUrlBackup;
    }

    public void setAppVipUrl(String appVipUrl) {
        this.appVipUrl = appVipUrl;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryCode(String countrycode) {
        this.countryCode = countrycode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDataShareWebViewUrl(String dataShareWebViewUrl) {
        this.dataShareWebViewUrl = dataShareWebViewUrl;
    }

    public void setDataShareWebViewUrlBackup(String dataShareWebViewUrlBackup) {
        this.dataShareWebViewUrlBackup = dataShareWebViewUrlBackup;
    }

    public void setDomainSwitchUrl(String domainSwitchUrl) {
        this.domainSwitchUrl = domainSwitchUrl;
    }

    public void setH5PackageUrlPrefix(String h5PackageUrlPrefix) {
        this.h5PackageUrlPrefix = h5PackageUrlPrefix;
    }

    public void setH5PackageUrlPrefixBackup(String h5PackageUrlPrefixBackup) {
        this.h5PackageUrlPrefixBackup = h5PackageUrlPrefixBackup;
    }

    public void setMerchantMobileUrlPrefix(String merchantMobileUrlPrefix) {
        this.merchantMobileUrlPrefix = merchantMobileUrlPrefix;
    }

    public void setSelfSendExposureUrl(String selfSendExposureUrl) {
        this.selfSendExposureUrl = selfSendExposureUrl;
    }

    public void setSensorsUrl(String sensorsUrl) {
        this.sensorsUrl = sensorsUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: countryName first and selfSendExposureUrl seventeenth
        // and last. A new field must be written here and read in the constructor at the same
        // position.
        dest.writeString(this.countryName);
        // Null strings are allowed, since Parcel.writeString records null and readString returns
        // it. A model with only countryName set comes back with the other 16 fields still null.
        dest.writeString(this.areaCode);
        dest.writeString(this.appUrl);
        dest.writeString(this.appUrlBackup);
        dest.writeString(this.sensorsUrl);
        dest.writeString(this.countryCode);
        dest.writeString(this.currencyCode);
        dest.writeString(this.dataShareWebViewUrl);
        dest.writeString(this.dataShareWebViewUrlBackup);
        dest.writeString(this.h5PackageUrlPrefix);
        dest.writeString(this.h5PackageUrlPrefixBackup);
        dest.writeString(this.domainSwitchUrl);
        dest.writeString(this.aliYunTrackProject);
        dest.writeString(this.aliYunTrackUrl);
        dest.writeString(this.appVipUrl);
        dest.writeString(this.merchantMobileUrlPrefix);
        // Last slot. The constructor below reads exactly 17 strings, so anything written after
        // this one would stay unread by it.
        dest.writeString(this.selfSendExposureUrl);

    }

    /**
     * Reads strictly in write order. Example of the positional coupling: if the areaCode read were
     * dropped, the stored areaCode value would land in appUrl, and every later field would shift
     * by one.
     */
    protected CountryConfigModel(Parcel in) {
        this.countryName = in.readString();
        this.areaCode = in.readString();
        this.appUrl = in.readString();
        this.appUrlBackup = in.readString();
        this.sensorsUrl = in.readString();
        this.countryCode = in.readString();
        this.currencyCode = in.readString();
        this.dataShareWebViewUrl = in.readString();
        this.dataShareWebViewUrlBackup = in.readString();
        this.h5PackageUrlPrefix = in.readString();
        this.h5PackageUrlPrefixBackup = in.readString();
        this.domainSwitchUrl = in.readString();
        this.aliYunTrackProject = in.readString();
        this.aliYunTrackUrl = in.readString();
        this.appVipUrl = in.readString();
        this.merchantMobileUrlPrefix = in.readString();
        this.selfSendExposureUrl = in.readString();
    }
}
