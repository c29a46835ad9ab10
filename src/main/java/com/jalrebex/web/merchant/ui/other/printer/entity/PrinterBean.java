/*
 * Holds one bound printer's name, number, bind date and integer status, and copies them through a
 * Parcel for passing between screens. The Parcel constructor delegates to readFromParcel, which
 * reads the four values in exactly the order writeToParcel writes them: three strings, then the
 * int.
 */
package com.jalrebex.web.merchant.ui.other.printer.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

/** A printer bound to the shop; deviceStatus 1 online, 0 offline. */
public class PrinterBean extends BaseParcelableBean {
    private String deviceName;
    private String deviceNo;
    private String deviceBindDate;
    private int deviceStatus;

    public PrinterBean() {
    }

    protected PrinterBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled from a Parcel. It reads only these four
     * fields, so any added field must be written and read at the same position.
     */
    public void readFromParcel(Parcel in) {
        deviceName = in.readString();
        deviceNo = in.readString();
        deviceBindDate = in.readString();
        deviceStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceNo);
        dest.writeString(deviceBindDate);
        // Status goes last as an int, and a status that was never set travels as 0.
        dest.writeInt(deviceStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrinterBean> CREATOR = new Creator<PrinterBean>() {
        @Override
        public PrinterBean createFromParcel(Parcel source) {
            return new PrinterBean(source);
        }

        @Override
        public PrinterBean[] newArray(int size) {
            return new PrinterBean[size];
        }
    };

    public String getDeviceName() { return deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public String getDeviceNo() { return deviceNo; }

    public void setDeviceNo(String deviceNo) { this.deviceNo = deviceNo; }

    public String getDeviceBindDate() { return deviceBindDate; }

    public void setDeviceBindDate(String deviceBindDate) { this.deviceBindDate = deviceBindDate; }

    public int getDeviceStatus() { return deviceStatus; }

    public void setDeviceStatus(int deviceStatus) { this.deviceStatus = deviceStatus; }
}
