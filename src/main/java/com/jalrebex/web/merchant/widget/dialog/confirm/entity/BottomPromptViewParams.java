/*
 * Carries the title, content and two button texts of a prompt dialog plus its cancel flag, and
 * copies them through a Parcel. The four strings travel in the order title, content, positive
 * text, negative text, followed by the flag as one byte.
 */
package com.jalrebex.web.merchant.widget.dialog.confirm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * Texts and the cancel flag of the bottom prompt dialog. An empty content or button text hides
 * that part of the dialog.
 */
public class BottomPromptViewParams extends BaseViewParams {

    private String promptTitle;

    private String promptContent;

    private String positiveBtnText;

    private String negativeBtnText;

    /**
     * Whether back press and a touch outside dismiss the dialog.
     */
    private boolean cancelable = true;

    /**
     * Leaves every text null and cancelable true, so a dialog built from it can be dismissed
     * unless told otherwise.
     */
    public BottomPromptViewParams() {
    }

    protected BottomPromptViewParams(Parcel in) {
        this.promptTitle = in.readString();
        this.promptContent = in.readString();
        this.positiveBtnText = in.readString();
        this.negativeBtnText = in.readString();
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.cancelable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.promptTitle);
        dest.writeString(this.promptContent);
        dest.writeString(this.positiveBtnText);
        dest.writeString(this.negativeBtnText);
        // The flag is sent as one byte: 1 for true, 0 for false.
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }

    public String getPositiveBtnText() {
        return positiveBtnText;
    }

    public void setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
    }

    public String getNegativeBtnText() {
        return negativeBtnText;
    }

    public void setNegativeBtnText(String negativeBtnText) {
        this.negativeBtnText = negativeBtnText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Rebuilds the params through the protected Parcel constructor, which is why that constructor
     * must read exactly the order writeToParcel wrote.
     */
    public static final Parcelable.Creator<BottomPromptViewParams> CREATOR = new Parcelable.Creator<BottomPromptViewParams>() {
        @Override
        public BottomPromptViewParams createFromParcel(Parcel source) {
            return new BottomPromptViewParams(source);
        }

        @Override
        public BottomPromptViewParams[] newArray(int size) {
            return new BottomPromptViewParams[size];
        }
    };
}
