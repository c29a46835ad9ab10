/*
 * Parcelable request for a cache operation: type names the operation, key selects an entry and
 * data carries the value. writeToParcel writes type, key and data in that order. Both
 * readFromParcel and the protected constructor used by CREATOR read them back in the same order,
 * so all three methods must change together.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareCacheParamsModel extends BaseParcelableModel {

    /**
     * The five operation names are plain strings. setType keeps any string as given, so a value
     * such as "PUT" is stored unchanged and matches none of these constants under the
     * case-sensitive String.equals.
     */
    public static final String TYPE_PUT = "put";
    public static final String TYPE_GET = "get";
    public static final String TYPE_REMOVE = "remove";
    public static final String TYPE_REMOVE_ALL = "removeAll";
    public static final String TYPE_HAS = "has";

    /**
     * SOURCE retention drops this annotation at compile time, so it has no run-time effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SHARE_WEB_VIEW_OPERATE_TYPE {
    }

    private String type;
    private String key;
    private String data;

    public ShareCacheParamsModel() {
    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public void readFromParcel(Parcel source) {
        type = source.readString();
        key = source.readString();
        data = source.readString();
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ShareCacheParamsModel(Parcel in) {
        type = in.readString();
        key = in.readString();
        data = in.readString();
    }

    public static final Parcelable.Creator<ShareCacheParamsModel> CREATOR = new Parcelable.Creator<ShareCacheParamsModel>() {
        @Override
        public ShareCacheParamsModel createFromParcel(Parcel in) {
            return new ShareCacheParamsModel(in);
        }

        @Override
        public ShareCacheParamsModel[] newArray(int size) {
            return new ShareCacheParamsModel[size];
        }
    };
}
