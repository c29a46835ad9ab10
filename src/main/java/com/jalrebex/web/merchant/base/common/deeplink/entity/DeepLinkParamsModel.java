package com.jalrebex.web.merchant.base.common.deeplink.entity;

/**
 * Params of a deeplink/openPage call: the link to open.
 */
public class DeepLinkParamsModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
