/*
 * Parcelable data bean that carries a list of mock URL strings on top of the BaseDataBean fields.
 * writeToParcel writes the parent fields first and then the list. The Parcel constructor reads
 * them back in that same order, and the two must stay in step or every field after the mismatch is
 * misread.
 */
package com.jalrebex.web.merchant.base.net.mock.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

public class MockBean extends BaseDataBean {

    private List<String> mockUrls;


    public List<String> getMockUrls() {
        return mockUrls;
    }

    public void setMockUrls(List<String> mockUrls) {
        this.mockUrls = mockUrls;
    }

    @Override
    public String toString() {
        return "MockBean{" +
                "mockUrls=" + mockUrls +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as length -1, and createStringArrayList then returns null, so
        // null survives the round trip.
        dest.writeStringList(this.mockUrls);
    }

    public MockBean() {
    }

    /**
     * super(in) must run first because the parent fields come before the list in the parcel.
     */
    protected MockBean(Parcel in) {
        super(in);
        this.mockUrls = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds a MockBean from a
     * Parcel.
     */
    public static final Parcelable.Creator<MockBean> CREATOR = new Parcelable.Creator<MockBean>() {
        @Override
        public MockBean createFromParcel(Parcel source) {
            return new MockBean(source);
        }

        @Override
        public MockBean[] newArray(int size) {
            return new MockBean[size];
        }
    };
}
