/*
 * Response model carrying one event-type string. The no-argument constructor passes the success
 * tip to the base, while the other constructor hands the base a boolean flag instead.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

/**
 * A lifecycle event for the page ("activity", "background", "destroy").
 */
public class AppLifeCycleResponseModel extends BaseH5ResponseModel {
    private String eventType;

    public AppLifeCycleResponseModel() {
        super(H5_RESPONSE_TIP_SUCCESS);
    }

    public AppLifeCycleResponseModel(boolean isCallH5) {
        super(isCallH5);
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
