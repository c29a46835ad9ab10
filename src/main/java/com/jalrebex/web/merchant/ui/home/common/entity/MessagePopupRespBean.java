/*
 * Response data wrapping a list of MessagePopupBean items. It is made Parcelable, with the base
 * bean's fields first and then the list.
 */
package com.jalrebex.web.merchant.ui.home.common.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

public class MessagePopupRespBean extends BaseDataBean {
    private List<MessagePopupBean> list;

    public List<MessagePopupBean> getList() {
        return list;
    }

    public void setList(List<MessagePopupBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records the count and then each item. A null list is recorded as absent,
        // so reading it back yields null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    public MessagePopupRespBean() {
    }

    protected MessagePopupRespBean(Parcel in) {
        super(in);
        // Builds a new ArrayList, using MessagePopupBean.CREATOR to rebuild each element.
        this.list = in.createTypedArrayList(MessagePopupBean.CREATOR);
    }

    public static final Creator<MessagePopupRespBean> CREATOR = new Creator<MessagePopupRespBean>() {
        @Override
        public MessagePopupRespBean createFromParcel(Parcel source) {
            return new MessagePopupRespBean(source);
        }

        @Override
        public MessagePopupRespBean[] newArray(int size) {
            return new MessagePopupRespBean[size];
        }
    };
}
