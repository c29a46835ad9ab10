/*
 * Parcelable holder for two strings, fileType then data, passed through an Android Parcel.
 * writeToParcel writes them in that order, and both readFromParcel and the protected constructor
 * read them back in the same order.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class DownloadH5ParamsModel extends BaseParcelableModel {

    private String fileType;
    private String data;

    public DownloadH5ParamsModel() {
    }

    public String getData() {
        return data;
    }

    public String getFileType() {
        return fileType;
    }

    public void readFromParcel(Parcel source) {
        fileType = source.readString();
        data = source.readString();
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * No super call is made here or in the two readers, so the parcel holds only these two
     * strings. Adding a field means placing it at the same position in all three methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileType);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DownloadH5ParamsModel(Parcel in) {
        fileType = in.readString();
        data = in.readString();
    }

    public static final Parcelable.Creator<DownloadH5ParamsModel> CREATOR = new Parcelable.Creator<DownloadH5ParamsModel>() {
        @Override
        public DownloadH5ParamsModel createFromParcel(Parcel in) {
            return new DownloadH5ParamsModel(in);
        }

        @Override
        public DownloadH5ParamsModel[] newArray(int size) {
            return new DownloadH5ParamsModel[size];
        }
    };
}
