/*
 * Holds a customer's address, phone, name, distance, house number, address remark and extension
 * for order detail and moves them across Android parcels. writeToParcel, the Parcel constructor
 * and readFromParcel all handle the same seven strings in one fixed order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

public class OrderCustomerInfoBean extends BaseParcelableBean {

    /**
     * Parcel readers use this field to rebuild instances; newArray only allocates, leaving every
     * slot null.
     */
    public static final Parcelable.Creator<OrderCustomerInfoBean> CREATOR = new Creator<OrderCustomerInfoBean>() {

        @Override
        public OrderCustomerInfoBean createFromParcel(Parcel source) {
            return new OrderCustomerInfoBean(source);
        }

        @Override
        public OrderCustomerInfoBean[] newArray(int size) {
            return new OrderCustomerInfoBean[size];
        }
    };

    private String customerAddress;

    private String customerTel;

    private String userNike;

    private String distance;

    private String addHouseNum;

    private String addressRemark;

    private String extension;

    /**
     * Leaves every field null until setters or readFromParcel fill them.
     */
    public OrderCustomerInfoBean() {
    }

    /**
     * Reads must follow the exact order writeToParcel uses; swapping two lines would silently put,
     * say, the phone into the address, since every value is a string and nothing checks which is
     * which.
     */
    protected OrderCustomerInfoBean(Parcel in) {
        customerAddress = in.readString();
        customerTel = in.readString();
        userNike = in.readString();
        distance = in.readString();
        addHouseNum = in.readString();
        addressRemark = in.readString();
        extension = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddHouseNum() {
        return addHouseNum;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getDistance() {
        return distance;
    }

    public String getExtension() {
        return extension;
    }

    public String getUserNike() {
        return userNike;
    }

    /**
     * Refills an existing instance with the same sequence as the Parcel constructor; a change to
     * the field order must be made in all three parcel methods together.
     */
    public void readFromParcel(Parcel in) {
        customerAddress = in.readString();
        customerTel = in.readString();
        userNike = in.readString();
        distance = in.readString();
        addHouseNum = in.readString();
        addressRemark = in.readString();
        extension = in.readString();
    }

    public void setAddHouseNum(String addHouseNum) {
        this.addHouseNum = addHouseNum;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setUserNike(String userNike) {
        this.userNike = userNike;
    }

    /**
     * Writes only this class's seven fields, nothing from BaseParcelableBean, and ignores flags;
     * null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerAddress);
        dest.writeString(customerTel);
        dest.writeString(userNike);
        dest.writeString(distance);
        dest.writeString(addHouseNum);
        dest.writeString(addressRemark);
        dest.writeString(extension);
    }
}
