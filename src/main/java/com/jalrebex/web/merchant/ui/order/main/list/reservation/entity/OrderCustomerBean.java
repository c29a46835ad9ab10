/*
 * Holds a reservation order's customer name, receipt address and telephone and moves them through
 * Android parcels in that order. It declares no readFromParcel, so the path back from a parcel
 * shown here is CREATOR and the Parcel constructor.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

public class OrderCustomerBean extends BaseParcelableBean {

    public static final Parcelable.Creator<OrderCustomerBean>
    CREATOR = new Creator<OrderCustomerBean>() {

        @Override
        public OrderCustomerBean createFromParcel(Parcel source) {
            return new OrderCustomerBean(source);
        }

        @Override
        public OrderCustomerBean[] newArray(int size) {
            return new OrderCustomerBean[size];
        }
    };
    private String customerName;

    private String receiptAddress;

    private String telephone;

    public OrderCustomerBean() {
    }

    /**
     * Order must match writeToParcel: name, address, telephone; all three are strings, so a
     * mismatch would go unnoticed and shift values between fields.
     */
    protected OrderCustomerBean(Parcel in) {
        customerName = in.readString();
        receiptAddress = in.readString();
        telephone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Null values are written and read back as null; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(receiptAddress);
        dest.writeString(telephone);
    }
}
