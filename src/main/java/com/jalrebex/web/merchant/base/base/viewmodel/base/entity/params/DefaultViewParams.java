/*
 * Default launch params that carry no data of their own. Writing goes through BaseViewParams, and
 * the CREATOR rebuilds an instance with the no-arg super constructor, reading nothing from the
 * parcel.
 */
package com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DefaultViewParams 默认(viewmodel对应的)布局参数
 */
public class DefaultViewParams extends BaseViewParams {
    /**
     * Public key names for other code; nothing in this class reads or writes them.
     */
    public static final String KEY_LAUNCHER_VIEW_CODE = "launcher_view_code";

    public static final String KEY_VIEW_PARAMS = "key_view_params";
    public static final String KEY_LAUNCH_PAGE = "key_launch_page";

    public static final Parcelable.Creator<DefaultViewParams> CREATOR = new Parcelable.Creator<DefaultViewParams>() {
        @Override
        public DefaultViewParams createFromParcel(Parcel in) {
            return new DefaultViewParams(in);
        }

        @Override
        public DefaultViewParams[] newArray(int size) {
            return new DefaultViewParams[size];
        }
    };

    public DefaultViewParams() {
    }

    protected DefaultViewParams(Parcel in) {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
