/*
 * Old-style remote response carrying a string result, which may be null, appended after the
 * OldRemoteBean fields. writeToParcel and both read paths, the CREATOR's protected constructor and
 * readFromParcel, handle the parent's five values first and the string last, so all three must
 * change together.
 */
package com.jalrebex.web.merchant.base.net.entity.remote.old;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * function: 返回查询的结果内容
 */

public class StringRemoteBean extends OldRemoteBean {
  public static final Parcelable.Creator<StringRemoteBean> CREATOR = new Parcelable.Creator<StringRemoteBean>() {
    @Override
    public StringRemoteBean createFromParcel(Parcel in) {
      return new StringRemoteBean(in);
    }

    @Override
    public StringRemoteBean[] newArray(int size) {
      return new StringRemoteBean[size];
    }
  };

  private String result;

  public StringRemoteBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getResult() {
    return result;
  }

  @Override
  public void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    // readString gives back null when null was written.
    this.result = in.readString();
  }

  public void setResult(String result) {
    this.result = result;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.result);
  }

  protected StringRemoteBean(Parcel in) {
    super(in);
    this.result = in.readString();
  }
}
