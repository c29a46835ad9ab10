/*
 * Parcelable payload naming the next view path and its params, which ActivityRedirectionTrigger
 * hands to a navigator. writeToParcel writes the superclass fields first, then the path, then the
 * params, and the Parcel constructor reads the path and params back in that order.
 */
package com.jalrebex.web.merchant.base.base.activity.trigger.redirection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class ActivityRedirectionModel extends BaseViewParams {

  private String nextViewPath;
  private BaseViewParams nextViewParams;

  public ActivityRedirectionModel(@NonNull String nextViewPath,
      @NonNull BaseViewParams nextViewParams) {
    this.nextViewPath = nextViewPath;
    this.nextViewParams = nextViewParams;
  }

  public BaseViewParams getNextViewParams() {
    return nextViewParams;
  }

  public String getNextViewPath() {
    return nextViewPath;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.nextViewPath);
    // The nested params are written with their class name, so readParcelable can rebuild the
    // concrete BaseViewParams subclass.
    dest.writeParcelable(this.nextViewParams, flags);
  }

  public ActivityRedirectionModel() {
  }

  protected ActivityRedirectionModel(Parcel in) {
    this.nextViewPath = in.readString();
    // The class loader of BaseViewParams resolves the concrete params class named in the parcel.
    this.nextViewParams = in.readParcelable(BaseViewParams.class.getClassLoader());
  }

  public static final Parcelable.Creator<ActivityRedirectionModel> CREATOR = new Parcelable.Creator<ActivityRedirectionModel>() {
    @Override
    public ActivityRedirectionModel createFromParcel(Parcel source) {
      return new ActivityRedirectionModel(source);
    }

    @Override
    public ActivityRedirectionModel[] newArray(int size) {
      return new ActivityRedirectionModel[size];
    }
  };
}
