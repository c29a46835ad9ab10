/*
 * Response model that adds one device id string to its base. It declares no constructor, so it is
 * built through the base's no-argument constructor.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

/**
 * Reply of appInfo/getAppContext.
 */
public class GetAppContextResponseModel extends BaseH5ResponseModel {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
