/*
 * Holds the request code, result code and result Intent from one activity result, with no setters.
 * It is Parcelable through BaseParcelableModel so it can be carried in Bundles; the parcel
 * constructor reads fields in the same order writeToParcel writes them.
 */
package com.jalrebex.web.merchant.base.base.interceptor.result.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class ActivityResultModel extends BaseParcelableModel {

  private final int requestCode;

  private final int resultCode;

  /**
   * May be null, since an activity result can come back without data; writeParcelable and
   * readParcelable carry the null through.
   */
  private final Intent resultIntent;

  public ActivityResultModel(int requestCode, int resultCode, Intent intent) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.resultIntent = intent;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public int getResultCode() {
    return resultCode;
  }

  public Intent getResultIntent() {
    return resultIntent;
  }

  @Override
  public String toString() {
    return "ActivityResultModel{" +
        "requestCode=" + requestCode +
        ", resultCode=" + resultCode +
        ", resultIntent=" + resultIntent +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is request code, result code, intent; the parcel constructor must read in
    // exactly this order.
    dest.writeInt(this.requestCode);
    dest.writeInt(this.resultCode);
    dest.writeParcelable(this.resultIntent, flags);
  }

  @Override
  public int describeContents() {
    // No file descriptors are flagged for this model.
    return 0;
  }

  protected ActivityResultModel(Parcel in) {
    this.requestCode = in.readInt();
    this.resultCode = in.readInt();
    // Intent's class loader is used to rebuild the intent from the parcel.
    this.resultIntent = in.readParcelable(Intent.class.getClassLoader());
  }

  public static final Parcelable.Creator<ActivityResultModel> CREATOR = new Parcelable.Creator<ActivityResultModel>() {
    @Override
    public ActivityResultModel createFromParcel(Parcel source) {
      return new ActivityResultModel(source);
    }

    @Override
    public ActivityResultModel[] newArray(int size) {
      return new ActivityResultModel[size];
    }
  };
}
