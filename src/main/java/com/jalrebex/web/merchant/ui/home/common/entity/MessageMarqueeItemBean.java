package com.jalrebex.web.merchant.ui.home.common.entity;

/**
 * One message of the order list's marquee: its title and a short summary.
 */
public class MessageMarqueeItemBean {

    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
