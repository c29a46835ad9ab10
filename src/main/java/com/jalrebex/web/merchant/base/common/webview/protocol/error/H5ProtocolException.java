/*
 * Checked exception carrying a non-null protocol ErrorCode, an optional cause, a numeric status
 * and a callback name. The status defaults to the error code of BaseH5ResponseModel, and the
 * fluent setters return this so the status and callback can be chained after construction.
 */
package com.jalrebex.web.merchant.base.common.webview.protocol.error;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

import h5protocol.ErrorCode;

/**
 *   功能描述   :   H5错误协议
 */
public class H5ProtocolException extends Exception {
  private int errorStatus;
  private String callBackName;

  public String getCallBackName() {
    return callBackName;
  }

  public int getErrorStatus() {
    return errorStatus;
  }

  public H5ProtocolException setCallBackName(String callBackName) {
    this.callBackName = callBackName;
    return this;
  }

  public H5ProtocolException setErrorStatus(int errorStatus) {
    this.errorStatus = errorStatus;
    return this;
  }

  @NonNull
  public ErrorCode getProtocolError() {
    return protocolError;
  }

  @NonNull
  private final ErrorCode protocolError;

  public H5ProtocolException(@NonNull ErrorCode protocolError) {
    // No cause is attached, so getCause returns null.
    this(null, protocolError);
  }

  public H5ProtocolException(Throwable throwable, @NonNull ErrorCode protocolError) {
    super(throwable);
    this.protocolError = protocolError;
    this.errorStatus = BaseH5ResponseModel.H5_RESPONSE_TIP_ERROR;
  }
}
