package com.jalrebex.web.merchant.base.common.webview.entity;

/**
 * One call from the H5 page: the protocol name ("module/action"), its params as JSON text and the
 * name of the page function that takes the reply.
 */
public class ProtocolModel {
    private String name;
    private String params;
    private String callback;

    public ProtocolModel() {
    }

    public ProtocolModel(String name, String params, String callback) {
        this.name = name;
        this.params = params;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getCallback() {
        return callback;
    }
}
