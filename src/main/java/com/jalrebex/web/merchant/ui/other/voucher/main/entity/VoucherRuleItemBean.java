/*
 * Holds one voucher rule as a title and a content string. It implements Parcelable directly, with
 * no base class fields, so the parcel holds only these two strings: the title, then the content.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherRuleItemBean implements Parcelable {

    private String itemTitle;
    private String itemContent;
    /** @see Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }
    /** @see Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the title first and the content second; changing the order
        // here would swap the two fields.
        dest.writeString(this.itemTitle);
        dest.writeString(this.itemContent);
    }

    public static final Creator<VoucherRuleItemBean> CREATOR = new Creator<VoucherRuleItemBean>() {
        @Override
        public VoucherRuleItemBean createFromParcel(Parcel in) {
            return new VoucherRuleItemBean(in);
        }

        @Override
        public VoucherRuleItemBean[] newArray(int size) {
            return new VoucherRuleItemBean[size];
        }
    };

    /** Constructor */
    public VoucherRuleItemBean() {
        // Default
    }

    /** Constructor */
    protected VoucherRuleItemBean(Parcel in) {
        itemTitle = in.readString();
        itemContent = in.readString();
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
