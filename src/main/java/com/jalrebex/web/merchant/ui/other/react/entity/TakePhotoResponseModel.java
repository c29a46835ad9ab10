/*
 * Holds two string lists, imageDatas and imageUrls, in a response model that is parceled after its
 * base class state. Both lists are written with writeStringList and rebuilt as ArrayLists by
 * createStringArrayList in the same order: imageDatas, then imageUrls.
 */
package com.jalrebex.web.merchant.ui.other.react.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel;

import java.util.List;

public class TakePhotoResponseModel extends BaseNativeResponseModel {

    private List<String> imageDatas;
    private List<String> imageUrls;

    public TakePhotoResponseModel() {
    }

    public List<String> getImageDatas() {
        return imageDatas;
    }

    public void setImageDatas(List<String> imageDatas) {
        this.imageDatas = imageDatas;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list round-trips as null and an empty list as an empty ArrayList, so readers of
        // either getter should handle both cases.
        dest.writeStringList(this.imageDatas);
        dest.writeStringList(this.imageUrls);
    }

    protected TakePhotoResponseModel(Parcel in) {
        super(in);
        // Order matters here. Both fields are string lists, so reading them in reverse would swap
        // their contents without any error.
        this.imageDatas = in.createStringArrayList();
        this.imageUrls = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TakePhotoResponseModel> CREATOR = new Parcelable.Creator<TakePhotoResponseModel>() {
        @Override
        public TakePhotoResponseModel createFromParcel(Parcel source) {
            return new TakePhotoResponseModel(source);
        }

        @Override
        public TakePhotoResponseModel[] newArray(int size) {
            return new TakePhotoResponseModel[size];
        }
    };
}
