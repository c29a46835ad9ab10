/*
 * Response data with a single success flag, made Parcelable on top of the base bean's fields.
 */
package com.jalrebex.web.merchant.ui.home.main.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

public class SuccessRespBean extends BaseDataBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is stored as one byte, with true as 1 and false as 0.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public SuccessRespBean() {
    }

    protected SuccessRespBean(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.success = in.readByte() != 0;
    }

    public static final Creator<SuccessRespBean> CREATOR = new Creator<SuccessRespBean>() {
        @Override
        public SuccessRespBean createFromParcel(Parcel source) {
            return new SuccessRespBean(source);
        }

        @Override
        public SuccessRespBean[] newArray(int size) {
            return new SuccessRespBean[size];
        }
    };

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.success = in.readByte() != 0;
    }
}
