package com.jalrebex.web.merchant.ui.other.notification.entity;

/**
 * The extras JSON of a push (custom message or notification): notifyType picks the handler in
 * app.factory.ModelFactory, url is the page a tap on the notification opens.
 */
public class CustomMessageExtrasBean {

    private String url;

    private String notifyType;

    public CustomMessageExtrasBean() {
    }

    public CustomMessageExtrasBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }
}
