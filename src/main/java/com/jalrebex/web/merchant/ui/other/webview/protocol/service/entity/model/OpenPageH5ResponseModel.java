package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

/**
 * Reply of webview/openPage: isLeave 1 when the opened page is left, 2 when a deep link was
 * handed on.
 */
public class OpenPageH5ResponseModel extends BaseH5ResponseModel {
    private int isLeave;

    public OpenPageH5ResponseModel() {
        super(H5_RESPONSE_TIP_SUCCESS);
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }
}
