/*
 * Holds one page of voucher records as a list of VoucherInfoDetailBean, which can be passed
 * through a Parcel.
 */
package com.jalrebex.web.merchant.ui.other.voucher.list.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;

import java.util.List;

/**
 * Description：核销记录列表Bean
 */
public class VoucherListBean extends BaseDataBean {

    private List<VoucherInfoDetailBean> list;

    public VoucherListBean() {
    }

    /**
     * Reads only the list, matching writeToParcel, which writes nothing else.
     */
    protected VoucherListBean(Parcel in) {
        list = in.createTypedArrayList(VoucherInfoDetailBean.CREATOR);
    }

    public static final Parcelable.Creator<VoucherListBean> CREATOR = new Parcelable.Creator<VoucherListBean>() {
        @Override
        public VoucherListBean createFromParcel(Parcel in) {
            return new VoucherListBean(in);
        }

        @Override
        public VoucherListBean[] newArray(int size) {
            return new VoucherListBean[size];
        }
    };

    //<editor-fold desc="get set">
    public List<VoucherInfoDetailBean> getList() {
        return list;
    }

    public void setList(List<VoucherInfoDetailBean> list) {
        this.list = list;
    }
    //</editor-fold>

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length marker of -1, and createTypedArrayList reads that
        // back as null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
