/*
 * Concrete subclass of BaseDataBean with no fields of its own, so the shared envelope can be
 * parcelled and rebuilt by itself. CREATOR uses the protected constructor, which leaves all
 * reading to the base class, and writeToParcel adds nothing after the base fields.
 */
package com.jalrebex.web.merchant.base.net.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * function: 默认 DataBean 的情况
 */

public class DefaultDataBean extends BaseDataBean {

  public static final Parcelable.Creator<DefaultDataBean> CREATOR = new Parcelable.Creator<DefaultDataBean>() {
    @Override
    public DefaultDataBean createFromParcel(Parcel in) {
      return new DefaultDataBean(in);
    }

    @Override
    public DefaultDataBean[] newArray(int size) {
      return new DefaultDataBean[size];
    }
  };

  public DefaultDataBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected DefaultDataBean(Parcel in) {
    super(in);
  }
}
