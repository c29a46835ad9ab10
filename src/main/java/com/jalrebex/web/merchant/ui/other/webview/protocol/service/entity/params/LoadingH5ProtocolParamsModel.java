/*
 * Parcelable carrying a single int, statusToggle, with constants 0 and 1 named for closing and
 * opening. The value is written by writeToParcel and read back only through the protected
 * constructor that CREATOR uses.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class LoadingH5ProtocolParamsModel extends BaseParcelableModel {

    public static final int LOADING_CLOSE = 0;
    public static final int LOADING_OPEN = 1;

    /**
     * Defaults to 0, so an instance built with the no-argument constructor holds LOADING_CLOSE
     * until setStatusToggle is called; any other int is stored unchanged.
     */
    private int statusToggle;

    public LoadingH5ProtocolParamsModel() {
    }

    public int getStatusToggle() {
        return statusToggle;
    }

    public void setStatusToggle(int statusToggle) {
        this.statusToggle = statusToggle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusToggle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoadingH5ProtocolParamsModel> CREATOR = new Parcelable.Creator<LoadingH5ProtocolParamsModel>() {
        @Override
        public LoadingH5ProtocolParamsModel createFromParcel(Parcel in) {
            return new LoadingH5ProtocolParamsModel(in);
        }

        @Override
        public LoadingH5ProtocolParamsModel[] newArray(int size) {
            return new LoadingH5ProtocolParamsModel[size];
        }
    };

    protected LoadingH5ProtocolParamsModel(Parcel in) {
        statusToggle = in.readInt();
    }
}
