package com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the launch params a page receives under "key_view_params". It holds no state of its own;
 * subclasses call super.writeToParcel first and then write their own fields.
 */
public abstract class BaseViewParams implements Parcelable {

    public BaseViewParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
