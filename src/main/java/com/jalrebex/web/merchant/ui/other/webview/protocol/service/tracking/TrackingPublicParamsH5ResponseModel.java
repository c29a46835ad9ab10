/*
 * Carries the map of public parameters back to the H5 page and moves it across a Parcel. The base
 * class's data goes first and the map follows it in writeToParcel, readFromParcel and the Parcel
 * constructor alike, so all three must keep that order or the map is read from the wrong position.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

import java.util.Map;

@Keep
public class TrackingPublicParamsH5ResponseModel extends BaseH5ResponseModel
{
    /**
     * 公共参数
     */
    private Map<String, String> publicParams;

    /**
     * Every instance passes the same fixed value 1 to BaseH5ResponseModel.
     */
    public TrackingPublicParamsH5ResponseModel()
    {
        super(1);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Map<String, String> getPublicParams()
    {
        return publicParams;
    }

    @Override
    public void readFromParcel(Parcel in)
    {
        super.readFromParcel(in);
        // readHashMap rebuilds the entries as a HashMap whatever Map type was set before writing,
        // so the type does not survive a round trip.
        publicParams = in.readHashMap(Map.class.getClassLoader());
    }

    public void setPublicParams(Map<String, String> publicParams)
    {
        this.publicParams = publicParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeMap(publicParams);
    }

    /**
     * Android uses this to rebuild the model from a Parcel through the protected constructor,
     * which reads in the same order as readFromParcel.
     */
    public static final Parcelable.Creator<TrackingPublicParamsH5ResponseModel> CREATOR = new Parcelable.Creator<TrackingPublicParamsH5ResponseModel>()
    {
        @Override
        public TrackingPublicParamsH5ResponseModel createFromParcel(Parcel source)
        {
            return new TrackingPublicParamsH5ResponseModel(source);
        }

        @Override
        public TrackingPublicParamsH5ResponseModel[] newArray(int size)
        {
            return new TrackingPublicParamsH5ResponseModel[size];
        }
    };

    protected TrackingPublicParamsH5ResponseModel(Parcel in)
    {
        super(in);
        this.publicParams = in.readHashMap(Map.class.getClassLoader());
    }
}
