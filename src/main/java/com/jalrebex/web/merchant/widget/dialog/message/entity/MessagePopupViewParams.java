/*
 * Holds the texts and the cancel flag for a message popup and carries them across a Parcel.
 * writeToParcel writes the base class's data first, then title, content, negative text and
 * positive text, and finally cancelable as one byte. The Parcel constructor and readFromParcel
 * read back this class's five fields in that same order.
 */
package com.jalrebex.web.merchant.widget.dialog.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class MessagePopupViewParams extends BaseViewParams
{
    /**
     * 消息内容文本
     */
    private String messageContent;

    /**
     * 消息标题
     */
    private String messageTitle;

    /**
     * 左侧按钮文本
     */
    private String negativeBtnText;

    /**
     * 右侧按钮文本
     */
    private String positiveBtnText;

    /**
     * 点击空白部分是否消失
     */
    private boolean cancelable = true;

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getMessageContent()
    {
        return messageContent;
    }

    public String getMessageTitle()
    {
        return messageTitle;
    }

    public String getNegativeBtnText()
    {
        return negativeBtnText;
    }

    public String getPositiveBtnText()
    {
        return positiveBtnText;
    }

    public boolean isCancelable()
    {
        return cancelable;
    }

    /**
     * Reads the title before the content, the reverse of the declaration order. This order must
     * match writeToParcel or the strings land in the wrong fields.
     */
    public void readFromParcel(Parcel in)
    {
        this.messageTitle = in.readString();
        this.messageContent = in.readString();
        this.negativeBtnText = in.readString();
        this.positiveBtnText = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.cancelable = in.readByte() != 0;
    }

    public void setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
    }

    public void setMessageContent(String messageContent)
    {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle)
    {
        this.messageTitle = messageTitle;
    }

    public void setNegativeBtnText(String negativeBtnText)
    {
        this.negativeBtnText = negativeBtnText;
    }

    public void setPositiveBtnText(String positiveBtnText)
    {
        this.positiveBtnText = positiveBtnText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.messageTitle);
        dest.writeString(this.messageContent);
        dest.writeString(this.negativeBtnText);
        dest.writeString(this.positiveBtnText);
        // cancelable is stored as a byte, 1 for true and 0 for false; the default true goes out as
        // 1.
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every text null and cancelable true until the setters are called.
     */
    public MessagePopupViewParams()
    {
    }

    protected MessagePopupViewParams(Parcel in)
    {
        this.messageTitle = in.readString();
        this.messageContent = in.readString();
        this.negativeBtnText = in.readString();
        this.positiveBtnText = in.readString();
        this.cancelable = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at this object's data, and newArray
     * to size arrays of it.
     */
    public static final Parcelable.Creator<MessagePopupViewParams> CREATOR = new Parcelable.Creator<MessagePopupViewParams>()
    {
        @Override
        public MessagePopupViewParams createFromParcel(Parcel source)
        {
            return new MessagePopupViewParams(source);
        }

        @Override
        public MessagePopupViewParams[] newArray(int size)
        {
            return new MessagePopupViewParams[size];
        }
    };
}
