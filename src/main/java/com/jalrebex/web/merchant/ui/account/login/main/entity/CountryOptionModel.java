/*
 * Parcelable model holding a country's Chinese and English names. writeToParcel, readFromParcel
 * and the Parcel constructor all handle the Chinese name first and the English name second. If any
 * one of them changes that order, the two names swap on read.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class CountryOptionModel extends BaseParcelableModel {

    private String countryNameCn;
    private String countryNameEn;

    /**
     * Android uses this to rebuild instances through the protected constructor and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<CountryOptionModel> CREATOR = new Parcelable.Creator<CountryOptionModel>() {

        @Override
        public CountryOptionModel createFromParcel(Parcel in) { return new CountryOptionModel(in); }

        @Override
        public CountryOptionModel[] newArray(int size) { return new CountryOptionModel[size]; }
    };

    public CountryOptionModel() { }

    public String getCountryNameCn() { return countryNameCn; }

    public String getCountryNameEn() { return countryNameEn; }

    public void setCountryNameCn(String countryNameCn) {this.countryNameCn = countryNameCn; }

    public void setCountryNameEn(String countryNameEn) { this.countryNameEn = countryNameEn; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryNameCn);
        dest.writeString(this.countryNameEn);
    }

    /**
     * Refills an existing instance; CREATOR does not call this and uses the constructor instead.
     */
    public void readFromParcel(Parcel source) {
        this.countryNameCn = source.readString();
        this.countryNameEn = source.readString();
    }

    @Override
    public int describeContents() { return 0; }

    protected CountryOptionModel(Parcel in) {
        this.countryNameCn = in.readString();
        this.countryNameEn = in.readString();
    }
}
