/*
 * Holds a title and up to two option texts, and copies them through a Parcel. The base handles the
 * title, then the first and second texts follow in that order on both the write and the read side.
 */
package com.jalrebex.web.merchant.widget.dialog.universal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.widget.dialog.entity.BaseBottomOptionsViewParams;

/**
 * A title and one or two options. Without a second option text the dialog shows only the first.
 */
public class CommonOptionsViewParams extends BaseBottomOptionsViewParams {

    private String firstOptionContent;

    private String secondOptionContent;

    public CommonOptionsViewParams(String title, String firstOptionContent) {
        // Delegates with a null second option, which is the one-option form.
        this(title, firstOptionContent, null);
    }

    public CommonOptionsViewParams(String title, String firstOptionContent, String secondOptionContent) {
        super(title);
        this.firstOptionContent = firstOptionContent;
        this.secondOptionContent = secondOptionContent;
    }

    protected CommonOptionsViewParams(Parcel in) {
        super(in);
        this.firstOptionContent = in.readString();
        // Read after super(in) has consumed the title, in the order writeToParcel wrote them. A
        // null second text survives the round trip as null.
        this.secondOptionContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.firstOptionContent);
        dest.writeString(this.secondOptionContent);
    }

    /**
     * There are no setters, so the texts are fixed once built or read back.
     */
    public String getFirstOptionContent() {
        return firstOptionContent;
    }

    public String getSecondOptionContent() {
        return secondOptionContent;
    }

    public static final Parcelable.Creator<CommonOptionsViewParams> CREATOR = new Parcelable.Creator<CommonOptionsViewParams>() {
        @Override
        public CommonOptionsViewParams createFromParcel(Parcel source) {
            return new CommonOptionsViewParams(source);
        }

        @Override
        public CommonOptionsViewParams[] newArray(int size) {
            return new CommonOptionsViewParams[size];
        }
    };
}
