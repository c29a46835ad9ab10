/*
 * Holds one country entry, with Chinese and English names, a dialing area code and a grouping
 * initial, and passes it between Android components through a Parcel. Setters fill the fields, and
 * getName picks one of the two names on each call from the current language. writeToParcel, the
 * Parcel constructor and readFromParcel must all keep the same four-string order so that an entry
 * that is written reads back field for field.
 */
package com.jalrebex.web.merchant.common.manager.area.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import util.LanguageUtils;

/**
 * Country area code model
 */
public class CountryAreaCodeModel extends BaseParcelableBean {

    private String nameCn;
    private String nameEn;
    private String areaCode;
    private String firstPy;

    public String getAreaCode() {
        return areaCode;
    }

    public String getFirstPy() {
        return firstPy;
    }

    /**
     * The choice is made on every call, so a language change shows on the next call without
     * rebuilding the entry. nameCn is returned when LanguageUtils.isChinese() is true, and nameEn
     * otherwise; either may be null if it was never set.
     */
    public String getName() {
        return LanguageUtils.isChinese() ? nameCn : nameEn;
    }


    /**
     * get name cn
     *
     * @return String
     */
    public String getNameCn() {
        return nameCn;
    }

    /**
     * get name en
     *
     * @return String
     */
    public String getNameEn() {
        return nameEn;
    }

    /**
     * Fills an existing instance in the order writeToParcel wrote: nameCn, nameEn, areaCode,
     * firstPy. Parcel strings are positional, so reordering any one of these methods shifts every
     * later field.
     */
    public void readFromParcel(Parcel parcel) {
        nameCn = parcel.readString();
        nameEn = parcel.readString();
        areaCode = parcel.readString();
        firstPy = parcel.readString();
    }

    /**
     * set areaCode
     *
     * @param areaCode String
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFirstPy(String firstPy) {
        // "#".equalsIgnoreCase(null) is false, so a null argument is stored as null. An argument
        // equal to "#" sets the field to the "#" literal.
        if (!"#".equalsIgnoreCase(firstPy)) {
            this.firstPy = firstPy;
        }else{
            this.firstPy = "#";
        }
    }

    /**
     * set name cn
     *
     * @param nameCn String
     */
    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }


    /**
     * set name en
     *
     * @param nameEn String
     */
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nameCn);
        parcel.writeString(nameEn);
        parcel.writeString(areaCode);
        parcel.writeString(firstPy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds entries through this static field by name; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CountryAreaCodeModel> CREATOR = new Parcelable.Creator<CountryAreaCodeModel>() {
        @Override
        public CountryAreaCodeModel createFromParcel(Parcel parcel) {
            return new CountryAreaCodeModel(parcel);
        }

        @Override
        public CountryAreaCodeModel[] newArray(int i) {
            return new CountryAreaCodeModel[i];
        }
    };

    public CountryAreaCodeModel() {
    }

    protected CountryAreaCodeModel(Parcel parcel) {
        nameCn = parcel.readString();
        nameEn = parcel.readString();
        areaCode = parcel.readString();
        firstPy = parcel.readString();
    }
}
