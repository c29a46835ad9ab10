/*
 * Models one popup reminder and implements Parcelable directly instead of through a shared base,
 * so it supplies describeContents itself. The parcel layout is two longs followed by two strings:
 * taskId, shopId, title, content. writeToParcel and the Parcel constructor must keep that order,
 * because swapping the two longs would be silent and the read-mark would then name the wrong task.
 */
package com.jalrebex.web.merchant.ui.home.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reminder to show in the message popup (MessageApi.popupMessages); taskId and shopId are what
 * MessageApi.markMessageRead sends back once it has been read.
 */
public class MessagePopupBean implements Parcelable {

    /**
     * A primitive long, so a reminder parsed without an id holds 0.
     */
    private long taskId;
    private long shopId;
    private String title;
    private String content;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 because the object holds only longs and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.taskId);
        dest.writeLong(this.shopId);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public MessagePopupBean() {
    }

    /**
     * Mirrors writeToParcel field by field; both longs are read before either string.
     */
    protected MessagePopupBean(Parcel in) {
        this.taskId = in.readLong();
        this.shopId = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<MessagePopupBean> CREATOR = new Creator<MessagePopupBean>() {
        @Override
        public MessagePopupBean createFromParcel(Parcel source) {
            return new MessagePopupBean(source);
        }

        @Override
        public MessagePopupBean[] newArray(int size) {
            return new MessagePopupBean[size];
        }
    };
}
