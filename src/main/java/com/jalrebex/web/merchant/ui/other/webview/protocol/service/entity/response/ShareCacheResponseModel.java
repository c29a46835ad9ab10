package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

/**
 * Reply of webview/shareCache: the value read from the shared WebView store.
 */
public class ShareCacheResponseModel extends BaseH5ResponseModel {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
