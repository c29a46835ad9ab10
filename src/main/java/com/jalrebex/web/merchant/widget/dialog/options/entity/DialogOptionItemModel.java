package com.jalrebex.web.merchant.widget.dialog.options.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the options list dialog: the text shown, and the caller's own data, which the
 * dialog hands back with the chosen row. The data must be a type a Parcel can hold.
 */
public class DialogOptionItemModel<T> implements Parcelable {

    private String optionContent;

    private T customData;

    public DialogOptionItemModel() {
    }

    @SuppressWarnings("unchecked")
    protected DialogOptionItemModel(Parcel in) {
        this.optionContent = in.readString();
        this.customData = (T) in.readValue(DialogOptionItemModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optionContent);
        dest.writeValue(this.customData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public T getCustomData() {
        return customData;
    }

    public void setCustomData(T customData) {
        this.customData = customData;
    }

    public static final Parcelable.Creator<DialogOptionItemModel<?>> CREATOR = new Parcelable.Creator<DialogOptionItemModel<?>>() {
        @Override
        public DialogOptionItemModel<?> createFromParcel(Parcel source) {
            return new DialogOptionItemModel<>(source);
        }

        @Override
        public DialogOptionItemModel<?>[] newArray(int size) {
            return new DialogOptionItemModel<?>[size];
        }
    };
}
