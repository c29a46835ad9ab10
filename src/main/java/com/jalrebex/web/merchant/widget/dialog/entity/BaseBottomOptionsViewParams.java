package com.jalrebex.web.merchant.widget.dialog.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * Params of every bottom options dialog: the title shown above its options.
 */
public abstract class BaseBottomOptionsViewParams extends BaseViewParams {

    private String title;

    public BaseBottomOptionsViewParams(String title) {
        this.title = title;
    }

    protected BaseBottomOptionsViewParams(Parcel in) {
        this.title = in.readString();
    }

    /**
     * Subclasses write their own fields after this one, and read them after calling the Parcel
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
