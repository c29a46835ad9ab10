package com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model;

import android.os.Parcelable;

/**
 * Base of the parcelable models passed between pages and protocols. It holds no state; each
 * subclass writes and reads all of its own fields.
 */
public abstract class BaseParcelableModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
