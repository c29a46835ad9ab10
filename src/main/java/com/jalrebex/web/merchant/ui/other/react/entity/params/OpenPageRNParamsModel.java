package com.jalrebex.web.merchant.ui.other.react.entity.params;

/**
 * Params of reactNative/openPage: the RN page path to open.
 */
public class OpenPageRNParamsModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
