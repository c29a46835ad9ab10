/*
 * Holds one user-behaviour event as a Parcelable: the page it happened on, an event name and
 * optional string segments. The public constructor rejects a null page or an empty name. The
 * setters return this for chaining and skip that check. The parcel format is the name, then a
 * count, then that many key/value string pairs.
 */
package com.jalrebex.web.merchant.base.common.analytics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import albedor.AlbeDor;

import com.ixrotix.panda.android.lib.tool.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为事件基础类
 */
public class EventTraceModel extends BaseParcelableBean {

    public static final Parcelable.Creator<EventTraceModel> CREATOR = new Parcelable.Creator<EventTraceModel>() {
        @Override
        public EventTraceModel createFromParcel(Parcel in) {
            return new EventTraceModel(in);
        }

        @Override
        public EventTraceModel[] newArray(int size) {
            return new EventTraceModel[size];
        }
    };

    /**
     * 必须：事件所在页面
     */
    private AlbeDor page;

    /**
     * 事件名
     */
    private String eventName;

    /**
     * segments: 操作事件信息
     * 可空
     */
    private Map<String, String> segments;

    public EventTraceModel(String evtName, AlbeDor page) {
        // Runs before any field is assigned; on a bad argument the constructor throws
        // IllegalArgumentException.
        checkConstructorParams(evtName, page);
        this.eventName = evtName;
        this.page = page;
    }

    /**
     * 验证构造参数
     * @param evtName 事件名称
     * @param page 事件所在页面
     */
    private void checkConstructorParams(String evtName, AlbeDor page) {
        if (page == null) {
            throw new IllegalArgumentException("EventTraceModel -> checkConstructorParams() page is null！！！");
        }
        if(StringUtils.isEmpty(evtName)){
            throw new IllegalArgumentException("EventTraceModel -> checkConstructorParams() eventName is empty！！！");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEventName() {
        return eventName;
    }

    public AlbeDor getPage() {
        return page;
    }

    public Map<String, String> getSegments() {
        return segments;
    }

    @NonNull
    public EventTraceModel setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    @NonNull
    public EventTraceModel setPage(AlbeDor page) {
        this.page = page;
        return this;
    }

    @NonNull
    public EventTraceModel setSegments(Map<String, String> segments) {
        this.segments = segments;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: page p, name "click" and segments {a=1} give p's toString followed by ",
        // evtName:click, segs:{a=1}"; a null map prints as null.
        return page + ", evtName:" + eventName + ", segs:" + segments;
    }

    /**
     * 序列化事件名和segments，page不参与序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        //序列化Map
        if(segments == null) {
            // A null map and an empty map both write 0, and the reader then leaves segments null,
            // so an empty map comes back as null.
            dest.writeInt(0);
        } else {
            dest.writeInt(segments.size());
            // Each entry writes its key and then its value, the same order the reader uses.
            // Example: {a=1} writes 1, "a", "1" after the name.
            for(Map.Entry<String, String> kv: segments.entrySet()) {
                dest.writeString(kv.getKey());
                dest.writeString(kv.getValue());
            }
        }
    }

    protected EventTraceModel(Parcel in) {
        eventName = in.readString();
        //反序列化Map
        int segCnt = in.readInt();
        // A count of 0 or below skips the map and leaves segments null; a count above 0 sizes the
        // HashMap to it up front.
        if (segCnt > 0) {
            segments = new HashMap<>(segCnt);
            for (int i = 0; i < segCnt; i++) {
                String key = in.readString();
                String val = in.readString();
                segments.put(key, val);
            }
        }
    }
}
