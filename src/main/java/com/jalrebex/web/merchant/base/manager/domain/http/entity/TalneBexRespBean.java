/*
 * Parcelable response holding an integer result code and an optional nested TalneBexConfigBean.
 * writeToParcel writes the code and then the nested bean; the protected constructor, reached
 * through CREATOR, reads them back in that same order, so adding a field means changing both in
 * step.
 */
package com.jalrebex.web.merchant.base.manager.domain.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import observer.ProtocolResult;

public class TalneBexRespBean extends BaseParcelableBean implements ProtocolResult {

  private int resultCode;
  @Nullable
  private TalneBexConfigBean result;

  public static final Parcelable.Creator<TalneBexRespBean> CREATOR = new Parcelable.Creator<TalneBexRespBean>() {
    @Override
    public TalneBexRespBean createFromParcel(Parcel in) {
      return new TalneBexRespBean(in);
    }

    @Override
    public TalneBexRespBean[] newArray(int size) {
      return new TalneBexRespBean[size];
    }
  };

  public TalneBexRespBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Nullable
  public TalneBexConfigBean getResult() {
    return result;
  }

  public int getResultCode() {
    return resultCode;
  }

  /**
   * Always true: resultCode is not checked here, so any code is accepted by callers that rely on
   * isLogicOk.
   */
  @Override
  public boolean isLogicOk() {
    return true;
  }

  public void setResult(@Nullable TalneBexConfigBean result) {
    this.result = result;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.resultCode);
    // writeParcelable records the nested bean's class name, or null, before its contents, which
    // lets the reader rebuild it or give back null when result was never set.
    dest.writeParcelable(this.result, flags);
  }

  protected TalneBexRespBean(Parcel in) {
    this.resultCode = in.readInt();
    // The class loader of TalneBexConfigBean is passed so the nested bean's CREATOR can be found.
    this.result = in.readParcelable(TalneBexConfigBean.class.getClassLoader());
  }
}
