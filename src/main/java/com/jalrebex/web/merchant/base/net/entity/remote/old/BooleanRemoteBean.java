/*
 * Old-style remote response whose payload is one boolean result, appended after the OldRemoteBean
 * fields. The Parcel constructor and readFromParcel both let the parent consume its five values
 * first and then read the result byte, matching writeToParcel, which writes the parent fields
 * before the byte.
 */
package com.jalrebex.web.merchant.base.net.entity.remote.old;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * function: boolean 类型返回
 */

public class BooleanRemoteBean extends OldRemoteBean {

  public static final Parcelable.Creator<BooleanRemoteBean> CREATOR = new Parcelable.Creator<BooleanRemoteBean>() {
    @Override
    public BooleanRemoteBean createFromParcel(Parcel in) {
      return new BooleanRemoteBean(in);
    }

    @Override
    public BooleanRemoteBean[] newArray(int size) {
      return new BooleanRemoteBean[size];
    }
  };

  private boolean result;

  public BooleanRemoteBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public boolean getResult() {
    return result;
  }

  @Override
  public void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    // Any non-zero byte reads as true, mirroring the 1 or 0 written below.
    this.result = in.readByte() != 0;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeByte(this.result ? (byte) 1 : (byte) 0);
  }

  protected BooleanRemoteBean(Parcel in) {
    super(in);
    this.result = in.readByte() != 0;
  }
}
