/*
 * Parcelable holder for a page request: a url string, a navigationBarActionType string and an int
 * docClientHeight. writeToParcel emits them in that order, and the protected constructor, reached
 * through CREATOR, reads them back in the same order. The class has no readFromParcel, so it
 * cannot refill an existing instance from a parcel.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class OpenPageProtocolParamsModel extends BaseParcelableModel {

    public static final Parcelable.Creator<OpenPageProtocolParamsModel> CREATOR = new Parcelable.Creator<OpenPageProtocolParamsModel>() {
        @Override
        public OpenPageProtocolParamsModel createFromParcel(Parcel in) {
            return new OpenPageProtocolParamsModel(in);
        }

        @Override
        public OpenPageProtocolParamsModel[] newArray(int size) {
            return new OpenPageProtocolParamsModel[size];
        }
    };

    private String url;
    private String navigationBarActionType;
    /**
     * docClientHeight stays 0 until set. url and the action type stay null unless set, and a null
     * string is written and read back as null.
     */
    private int docClientHeight;

    public OpenPageProtocolParamsModel() {
    }

    public int getDocClientHeight() {
        return docClientHeight;
    }

    public String getNavigationBarActionType() {
        return navigationBarActionType;
    }

    public String getUrl() {
        return url;
    }

    public void setDocClientHeight(int docClientHeight) {
        this.docClientHeight = docClientHeight;
    }

    public void setNavigationBarActionType(String navigationBarActionType) {
        this.navigationBarActionType = navigationBarActionType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The constructor reads by position, so reordering these writes without changing it would hand
     * each value to the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(navigationBarActionType);
        dest.writeInt(docClientHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OpenPageProtocolParamsModel(Parcel in) {
        url = in.readString();
        navigationBarActionType = in.readString();
        docClientHeight = in.readInt();
    }
}
