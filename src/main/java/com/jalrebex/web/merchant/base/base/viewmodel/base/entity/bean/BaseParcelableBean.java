package com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean;

import android.os.Parcelable;

/**
 * Base of the parcelable data beans (server responses). It holds no state; each subclass writes
 * and reads all of its own fields.
 */
public abstract class BaseParcelableBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
