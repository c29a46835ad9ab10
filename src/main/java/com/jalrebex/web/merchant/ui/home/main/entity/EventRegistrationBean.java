package com.jalrebex.web.merchant.ui.home.main.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * The event invitations waiting for the shop's answer (MerchantApi.waitToConfirmCount): how many,
 * and the page that lists them. The menu shows the count as a badge and hides the row without a
 * page.
 */
public class EventRegistrationBean extends BaseDataBean {

    private int waitToConfirmTotalCount;
    private String skipUrl;

    public int getWaitToConfirmTotalCount() {
        return waitToConfirmTotalCount;
    }

    public void setWaitToConfirmTotalCount(int waitToConfirmTotalCount) {
        this.waitToConfirmTotalCount = waitToConfirmTotalCount;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
