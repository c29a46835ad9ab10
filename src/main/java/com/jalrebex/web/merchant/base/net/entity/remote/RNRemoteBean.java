/*
 * Parcelable holder for a remote reply made of an integer status plus headers and data kept as
 * plain strings. writeToParcel emits status, headers and data in that order, and the protected
 * constructor, called by CREATOR, reads them back in the same order, so a new field must be added
 * at the same position in both.
 */
package com.jalrebex.web.merchant.base.net.entity.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/**
 * function: RN 远程返回
 * <pre>
 *    status : 状态码
 *    headers: 请求头部
 *    data   : 内容
 * </pre>
 */

public class RNRemoteBean extends BaseParcelableBean {

  public static final Parcelable.Creator<RNRemoteBean> CREATOR = new Parcelable.Creator<RNRemoteBean>() {
    @Override
    public RNRemoteBean createFromParcel(Parcel in) {
      return new RNRemoteBean(in);
    }

    @Override
    public RNRemoteBean[] newArray(int size) {
      return new RNRemoteBean[size];
    }
  };

  private int status;
  private String headers;
  private String data;

  public RNRemoteBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getData() {
    return data;
  }

  public String getHeaders() {
    return headers;
  }

  public int getStatus() {
    return status;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setHeaders(String headers) {
    this.headers = headers;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.status);
    // headers and data may be null; writeString and readString carry a null through unchanged.
    dest.writeString(this.headers);
    dest.writeString(this.data);
  }

  protected RNRemoteBean(Parcel in) {
    this.status = in.readInt();
    this.headers = in.readString();
    this.data = in.readString();
  }
}
