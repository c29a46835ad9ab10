/*
 * Abstract base for data responses that carries the shared envelope: result code, server
 * timestamp, reason, error, success flag and currency. Subclasses inherit its Parcel format and
 * its ProtocolResult answers, where code 1000 means success and getErrorMsg/getReasonMsg return
 * the error and reason strings. A subclass writer must call super.writeToParcel first, and a
 * subclass reader must consume these six values first, so that its own fields line up.
 */
package com.jalrebex.web.merchant.base.net.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import observer.ProtocolResult;

/**
 * function: base Bean
 * <pre>
 *   superResultCode    : 请求返回 code
 *   superError         : 任何失败反馈原因描述 error 字段
 *   superReason        : 任何失败反馈原因描述 reason 字段
 *   superNowTime       : 请求时间，时间戳
 *   superSuccess       : 是否成功状态
 *   superCurrency      : 货币类型
 * </pre>
 */

public abstract class BaseDataBean implements Parcelable, ProtocolResult {

  private int superResultCode;
  private long superNowTime;
  private String superReason;
  private String superError;
  private boolean superSuccess;
  private String superCurrency;

  public BaseDataBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Nullable
  @Override
  public String getErrorMsg() {
    return this.superError;
  }

  @Nullable
  @Override
  public String getReasonMsg() {
    return this.superReason;
  }

  public String getSuperCurrency() {
    return this.superCurrency;
  }

  public String getSuperError() {
    return this.superError;
  }

  public long getSuperNowTime() {
    return this.superNowTime;
  }

  public String getSuperReason() {
    return this.superReason;
  }

  public int getSuperResultCode() {
    return this.superResultCode;
  }

  /**
   * Success depends only on the code, not on superSuccess: code 1000 gives true even if
   * superSuccess is false, and code 0 gives false.
   */
  @Override
  public boolean isLogicOk() {
    return superResultCode == 1000;
  }

  public boolean isSuperSuccess() {
    return this.superSuccess;
  }

  /**
   * Reads the six values in exactly the order writeToParcel emits them (int, long, string, string,
   * byte, string); changing one side alone shifts every later read.
   */
  public void readFromParcel(Parcel in) {
    this.superResultCode = in.readInt();
    this.superNowTime = in.readLong();
    this.superReason = in.readString();
    this.superError = in.readString();
    this.superSuccess = in.readByte() != 0;
    this.superCurrency = in.readString();
  }

  public void setSuperCurrency(String superCurrency) {
    this.superCurrency = superCurrency;
  }

  public void setSuperError(String superError) {
    this.superError = superError;
  }

  public void setSuperNowTime(long superNowTime) {
    this.superNowTime = superNowTime;
  }

  public void setSuperReason(String superReason) {
    this.superReason = superReason;
  }

  public void setSuperResultCode(int superResultCode) {
    this.superResultCode = superResultCode;
  }

  public void setSuperSuccess(boolean superSuccess) {
    this.superSuccess = superSuccess;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.superResultCode);
    dest.writeLong(this.superNowTime);
    dest.writeString(this.superReason);
    dest.writeString(this.superError);
    // The boolean travels as one byte, 1 or 0, and the readers turn any non-zero byte back into
    // true.
    dest.writeByte(this.superSuccess ? (byte) 1 : (byte) 0);
    dest.writeString(this.superCurrency);
  }

  protected BaseDataBean(Parcel in) {
    this.superResultCode = in.readInt();
    this.superNowTime = in.readLong();
    this.superReason = in.readString();
    this.superError = in.readString();
    this.superSuccess = in.readByte() != 0;
    this.superCurrency = in.readString();
  }
}
