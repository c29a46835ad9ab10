package com.jalrebex.web.merchant.base.base.activity.react.entity;

/**
 * One call from RN through NativeBridge: the per-call action code that its callback is kept
 * under, and the decoded JSON params.
 */
public class ProtocolRNModel {

    private final String actionCode;
    private final String params;

    public ProtocolRNModel(String actionCode, String params) {
        this.actionCode = actionCode;
        this.params = params;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getParams() {
        return params;
    }
}
