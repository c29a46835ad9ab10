/*
 * Holds a list of PrinterBean entries in a response data bean that can be parceled along with its
 * base class state. The list is written with writeTypedList and rebuilt with createTypedArrayList
 * using PrinterBean.CREATOR, so each element is flattened and restored by its own Parcelable code.
 * readFromParcel and the Parcel constructor follow the same order.
 */
package com.jalrebex.web.merchant.ui.other.printer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * 说明: 订单打印机实体类
 */

public class PrinterListRespBean extends BaseDataBean {

    public PrinterListRespBean() {
    }

    private List<PrinterBean> printDeviceList;

    public List<PrinterBean> getPrintDeviceList() {
        return printDeviceList;
    }

    public void setPrintDeviceList(List<PrinterBean> printDeviceList) {
        this.printDeviceList = printDeviceList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a null marker, and createTypedArrayList then returns null.
        // Callers of getPrintDeviceList must therefore allow for null as well as an empty list.
        dest.writeTypedList(this.printDeviceList);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.printDeviceList = source.createTypedArrayList(PrinterBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PrinterListRespBean(Parcel in) {
        super(in);
        this.printDeviceList = in.createTypedArrayList(PrinterBean.CREATOR);
    }

    public static final Parcelable.Creator<PrinterListRespBean> CREATOR = new Parcelable.Creator<PrinterListRespBean>() {
        @Override
        public PrinterListRespBean createFromParcel(Parcel source) {
            return new PrinterListRespBean(source);
        }

        @Override
        public PrinterListRespBean[] newArray(int size) {
            return new PrinterListRespBean[size];
        }
    };
}
