package com.jalrebex.web.merchant.ui.other.buztime.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * The shop's business status and when it next opens or closes, as the session keeps them
 * (LoginSessionHelper.saveBusinessStatus); the order lists react to its changes.
 */
public class BusinessStatusRespBean extends BaseDataBean {

    private int businessStatus;
    private String nextOpenTime;
    private String nextCloseTime;

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getNextOpenTime() {
        return nextOpenTime;
    }

    public void setNextOpenTime(String nextOpenTime) {
        this.nextOpenTime = nextOpenTime;
    }

    public String getNextCloseTime() {
        return nextCloseTime;
    }

    public void setNextCloseTime(String nextCloseTime) {
        this.nextCloseTime = nextCloseTime;
    }
}
