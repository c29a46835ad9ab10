/*
 * Parcelable response bean carrying one boolean flag, written to a Parcel as a single byte (1 for
 * true, 0 for false). The protected Parcel constructor, used by CREATOR, and readFromParcel both
 * decode that byte, so they must stay in step with writeToParcel.
 */
package com.jalrebex.web.merchant.base.manager.domain.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import observer.ProtocolResult;

public class DomainBean extends BaseParcelableBean implements ProtocolResult {

  public static final Parcelable.Creator<DomainBean> CREATOR = new Parcelable.Creator<DomainBean>() {
    @Override
    public DomainBean createFromParcel(Parcel in) {
      return new DomainBean(in);
    }

    @Override
    public DomainBean[] newArray(int size) {
      return new DomainBean[size];
    }
  };
  private boolean flag;

  public DomainBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public boolean isFlag() {
    return flag;
  }

  /**
   * Reports success unconditionally; no field is consulted, so any instance counts as a logically
   * successful result.
   */
  @Override
  public boolean isLogicOk() {
    return true;
  }

  public void readFromParcel(Parcel in) {
    this.flag = in.readByte() != 0;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
  }

  protected DomainBean(Parcel in) {
    this.flag = in.readByte() != 0;
  }
}
