/*
 * Page action that, when applied to a PageHost, asks the host's Navigator to open the stored view
 * path with its params. Its whole state is one ActivityRedirectionModel, which it writes and reads
 * as a single nested Parcelable.
 */
package com.jalrebex.web.merchant.base.base.activity.trigger.redirection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.activity.trigger.AbsViewTrigger;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import page.PageHost;

public class ActivityRedirectionTrigger extends AbsViewTrigger<ActivityRedirectionModel> {

  public ActivityRedirectionTrigger(
      @NonNull String nextViewPath,
      @NonNull BaseViewParams nextViewParams) {
    setModel(
        new ActivityRedirectionModel(
            nextViewPath,
            nextViewParams));
  }

  @Override public void applyTo(@NonNull PageHost<?> page) {
    // A trigger built with the no-argument constructor has no model, so applying it does nothing.
    if (getModel() != null) {
      page.getNavi().navigateTo(
          getModel().getNextViewPath(),
          getModel().getNextViewParams()
      );
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the model is written; the Parcel constructor reads it back with the model's class
    // loader.
    dest.writeParcelable(this.model, flags);
  }

  public ActivityRedirectionTrigger() {
  }

  protected ActivityRedirectionTrigger(Parcel in) {
    this.model = in.readParcelable(ActivityRedirectionModel.class.getClassLoader());
  }

  public static final Parcelable.Creator<ActivityRedirectionTrigger> CREATOR = new Parcelable.Creator<ActivityRedirectionTrigger>() {
    @Override
    public ActivityRedirectionTrigger createFromParcel(Parcel source) {
      return new ActivityRedirectionTrigger(source);
    }

    @Override
    public ActivityRedirectionTrigger[] newArray(int size) {
      return new ActivityRedirectionTrigger[size];
    }
  };
}
