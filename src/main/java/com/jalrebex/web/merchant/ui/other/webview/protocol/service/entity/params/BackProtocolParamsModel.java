package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params;

/**
 * Params of webview/back: how many pages to go back.
 */
public class BackProtocolParamsModel {
    private int backNum;

    public int getBackNum() {
        return backNum;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }
}
