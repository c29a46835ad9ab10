/*
 * Parcelable result for an exchange with an H5 page. It carries a numeric status, an optional
 * JavaScript callback name and a flag saying whether the page should be called back at all. The
 * constructors that take a status or no arguments set that flag to true, while the boolean
 * constructor lets a caller suppress the callback. The status codes 1 to 3 are declared at the
 * bottom with an IntDef for lint checking.
 */
package com.jalrebex.web.merchant.base.common.webview.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *   功能描述   :   H5交互数据返回实体
 */
public class BaseH5ResponseModel extends BaseParcelableModel {
  /**
   * Stays 0 when built with the no-argument or boolean constructor, which matches none of the
   * named codes.
   */
  private int success;

  private boolean isCallH5;
  private String callbackName;

  public static final Parcelable.Creator<BaseH5ResponseModel> CREATOR = new Parcelable.Creator<BaseH5ResponseModel>() {
    @Override
    public BaseH5ResponseModel createFromParcel(Parcel source) {
      return new BaseH5ResponseModel(source);
    }

    @Override
    public BaseH5ResponseModel[] newArray(int size) {
      return new BaseH5ResponseModel[size];
    }
  };

  public String getCallbackName() {
    return callbackName;
  }

  public int getSuccess() {
    return success;
  }

  public boolean isCallH5() {
    return isCallH5;
  }

  public void setCallbackName(String callbackName) {
    this.callbackName = callbackName;
  }

  public void setCallH5(boolean callH5) {
    isCallH5 = callH5;
  }

  public void setSuccess(int success) {
    this.success = success;
  }

  /**
   *    功能描述   :   无参跳转
   */
  public BaseH5ResponseModel() {
    this.isCallH5 = true;
  }

  /**
   *    功能描述   :   状态返回
   */
  public BaseH5ResponseModel(int success) {
    this.success = success;
    this.isCallH5 = true;
  }

  /**
   *    功能描述   :   状态返回
   */
  public BaseH5ResponseModel(int success, String callbackName) {
    this.success = success;
    this.callbackName = callbackName;
    this.isCallH5 = true;
  }

  /**
   *    功能描述   :   可能不会通知h5
   */
  public BaseH5ResponseModel(boolean isCallH5) {
    this.isCallH5 = isCallH5;
  }

  /**
   * Fields are read in the order writeToParcel writes them: an int, a string, then a byte.
   * Changing one order without the other scrambles the fields.
   */
  protected BaseH5ResponseModel(Parcel in) {
    this.success = in.readInt();
    this.callbackName = in.readString();
    this.isCallH5 = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void readFromParcel(Parcel source) {
    this.success = source.readInt();
    this.callbackName = source.readString();
    this.isCallH5 = source.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.success);
    dest.writeString(this.callbackName);
    // The boolean travels as a byte, 1 or 0, and any nonzero byte reads back as true.
    dest.writeByte(this.isCallH5 ? (byte) 1 : (byte) 0);
  }


  // region H5Reponse

  public static final int H5_RESPONSE_TIP_SUCCESS = 1;
  public static final int H5_RESPONSE_TIP_ERROR = 2;
  public static final int H5_RESPONSE_TIP_CODE_ERROR = 3;

  /**
   * Source retention means the IntDef only guides lint on annotated ints; nothing checks the value
   * at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({H5_RESPONSE_TIP_SUCCESS, H5_RESPONSE_TIP_ERROR, H5_RESPONSE_TIP_CODE_ERROR})
  public @interface H5_RESPONSE_CODE {}

  // endregion
}
