/*
 * Pairs a display name with a Locale and passes both as a Parcelable through CREATOR. The name is
 * written as a string and the Locale as a Serializable, because Parcel has no dedicated writer for
 * Locale. The Parcel constructor reads both back in that order and casts the deserialized object
 * to Locale.
 */
package com.jalrebex.web.merchant.ui.home.menu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * One language the app offers: the name shown in the language list and its locale.
 */
public class LanguageModel implements Parcelable {

    private String displayLanguage;
    private Locale locale;

    public static final Parcelable.Creator<LanguageModel> CREATOR = new Parcelable.Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public LanguageModel() {
    }

    protected LanguageModel(Parcel in) {
        this.displayLanguage = in.readString();
        // The cast holds because writeToParcel puts only a Locale, or null, in this slot, and a
        // null that was written comes back as null.
        this.locale = (Locale) in.readSerializable();
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayLanguage);
        dest.writeSerializable(this.locale);
    }
}
