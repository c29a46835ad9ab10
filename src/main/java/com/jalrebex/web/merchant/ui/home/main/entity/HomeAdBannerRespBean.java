/*
 * Response data holding the home screen's ad banner list. It passes through a Parcel with the base
 * bean's fields first and then the list of HomeAdBannerBean entries.
 */
package com.jalrebex.web.merchant.ui.home.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

public class HomeAdBannerRespBean extends BaseDataBean {
    private List<HomeAdBannerBean> adList;

    public List<HomeAdBannerBean> getAdList() {
        return adList;
    }

    public void setAdList(List<HomeAdBannerBean> adList) {
        this.adList = adList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Typed-list encoding writes the size and then each element. A null list is stored as a
        // size of -1.
        dest.writeTypedList(this.adList);
    }

    public HomeAdBannerRespBean() {
    }

    protected HomeAdBannerRespBean(Parcel in) {
        super(in);
        // Reads back through HomeAdBannerBean.CREATOR. A stored -1 gives null, and a stored 0
        // gives an empty list.
        this.adList = in.createTypedArrayList(HomeAdBannerBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeAdBannerRespBean> CREATOR = new Parcelable.Creator<HomeAdBannerRespBean>() {
        @Override
        public HomeAdBannerRespBean createFromParcel(Parcel source) {
            return new HomeAdBannerRespBean(source);
        }

        @Override
        public HomeAdBannerRespBean[] newArray(int size) {
            return new HomeAdBannerRespBean[size];
        }
    };
}
