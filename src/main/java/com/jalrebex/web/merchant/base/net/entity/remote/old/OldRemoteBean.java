/*
 * Parcelable form of BaseRemoteBean that answers ProtocolResult from the inherited resultCode,
 * error and reason fields, with code 1000 meaning success. It fixes the Parcel layout that the
 * Boolean, Int and String subclasses build on: int code, error, reason, long time and success
 * byte, after which each subclass appends its own result.
 */
package com.jalrebex.web.merchant.base.net.entity.remote.old;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.net.entity.remote.BaseRemoteBean;

import observer.ProtocolResult;

/**
 * function: 旧的远程返回
 *
 * @see BaseRemoteBean
 */
public class OldRemoteBean extends BaseRemoteBean implements Parcelable, ProtocolResult {

  public OldRemoteBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Nullable
  @Override
  public String getErrorMsg() {
    return this.error;
  }

  @Nullable
  @Override
  public String getReasonMsg() {
    return this.reason;
  }

  /**
   * The success flag is ignored; only resultCode 1000 counts, so code 1000 gives true even when
   * success is false.
   */
  @Override
  public boolean isLogicOk() {
    return resultCode == 1000;
  }

  // Reads in the same order as writeToParcel writes
  public void readFromParcel(Parcel in) {
    this.resultCode = in.readInt();
    this.error = in.readString();
    this.reason = in.readString();
    this.nowTime = in.readLong();
    this.success = in.readByte() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.resultCode);
    dest.writeString(this.error);
    dest.writeString(this.reason);
    dest.writeLong(this.nowTime);
    dest.writeByte(this.success ? (byte) 1 : (byte) 0);
  }

  protected OldRemoteBean(Parcel in) {
    this.resultCode = in.readInt();
    this.error = in.readString();
    this.reason = in.readString();
    this.nowTime = in.readLong();
    this.success = in.readByte() != 0;
  }
}
