/*
 * Holds the single optional flag of the check_status answer and carries it across Parcel
 * boundaries through CREATOR. The flag is written with writeValue, which records a type tag before
 * the value, so a null flag comes back as null instead of turning into false.
 */
package com.jalrebex.web.merchant.base.manager.domain.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/**
 * The check_status answer: whether the VIP domain is on. Null when the server did not say.
 */
public class TalneBexConfigBean extends BaseParcelableBean {

  @Nullable
  private Boolean isTalneBexOpen;

  public static final Parcelable.Creator<TalneBexConfigBean> CREATOR = new Parcelable.Creator<TalneBexConfigBean>() {
    @Override
    public TalneBexConfigBean createFromParcel(Parcel in) {
      return new TalneBexConfigBean(in);
    }

    @Override
    public TalneBexConfigBean[] newArray(int size) {
      return new TalneBexConfigBean[size];
    }
  };

  public TalneBexConfigBean() {
  }

  @Nullable
  public Boolean getIsTalneBexOpen() {
    return isTalneBexOpen;
  }

  public void setIsTalneBexOpen(@Nullable Boolean isTalneBexOpen) {
    this.isTalneBexOpen = isTalneBexOpen;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.isTalneBexOpen);
  }

  /**
   * Reads back the one tagged value writeToParcel wrote, passing the Boolean class loader that
   * readValue uses to resolve it.
   */
  protected TalneBexConfigBean(Parcel in) {
    this.isTalneBexOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }
}
