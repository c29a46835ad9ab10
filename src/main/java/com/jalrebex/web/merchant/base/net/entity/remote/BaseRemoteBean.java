package com.jalrebex.web.merchant.base.net.entity.remote;

/**
 * function: 远程返回的公共字段
 * <pre>
 *   resultCode : 请求返回 code，1000 为成功
 *   error      : 失败原因描述 error 字段
 *   reason     : 失败原因描述 reason 字段
 *   nowTime    : 服务器时间，时间戳
 *   success    : 是否成功状态
 * </pre>
 */
public class BaseRemoteBean {

  protected int resultCode;
  protected String error;
  protected String reason;
  protected long nowTime;
  protected boolean success;

  public BaseRemoteBean() {
  }

  /**
   * Only resultCode 1000 counts as success; success is not consulted.
   */
  public boolean isLogicOk() {
    return resultCode == 1000;
  }

  public int getResultCode() {
    return resultCode;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public long getNowTime() {
    return nowTime;
  }

  public void setNowTime(long nowTime) {
    this.nowTime = nowTime;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}
