package com.jalrebex.web.merchant.base.net.entity;

import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;
import com.jalrebex.web.merchant.base.net.entity.remote.BaseRemoteBean;

/**
 * function: 接口返回的外层包装，数据体在 result 中
 *
 * @param <T> 数据体类型
 */
public class RemoteBean<T extends BaseDataBean> extends BaseRemoteBean {

  private String currency;
  @Nullable
  private T result;

  public RemoteBean() {
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  @Nullable
  public T getResult() {
    return result;
  }

  public void setResult(@Nullable T result) {
    this.result = result;
  }

  /**
   * Copies the wrapper's fields into the data bean's super* fields and returns that bean, so callers
   * get one object. result must be set.
   */
  public T setValuesToData() {
    result.setSuperResultCode(resultCode);
    result.setSuperError(error);
    result.setSuperReason(reason);
    result.setSuperNowTime(nowTime);
    result.setSuperSuccess(success);
    result.setSuperCurrency(currency);
    return result;
  }
}
