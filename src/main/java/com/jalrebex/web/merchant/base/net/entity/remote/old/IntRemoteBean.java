/*
 * Old-style remote response whose payload is a single int result, stored after the inherited
 * OldRemoteBean fields. writeToParcel calls the parent writer before appending the int, and both
 * the Parcel constructor and readFromParcel call the parent reader first, so the int is the last
 * value in the Parcel.
 */
package com.jalrebex.web.merchant.base.net.entity.remote.old;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * function: int 返回
 */

public class IntRemoteBean extends OldRemoteBean {

  public static final Parcelable.Creator<IntRemoteBean> CREATOR = new Parcelable.Creator<IntRemoteBean>() {
    @Override
    public IntRemoteBean createFromParcel(Parcel in) {
      return new IntRemoteBean(in);
    }

    @Override
    public IntRemoteBean[] newArray(int size) {
      return new IntRemoteBean[size];
    }
  };

  private int result;

  public IntRemoteBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public int getResult() {
    return result;
  }

  @Override
  public void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    this.result = in.readInt();
  }

  public void setResult(int result) {
    this.result = result;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.result);
  }

  protected IntRemoteBean(Parcel in) {
    super(in);
    this.result = in.readInt();
  }
}
