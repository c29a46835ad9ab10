package com.jalrebex.web.merchant.ui.other.react.entity.params;

import java.util.Map;

/**
 * Params of tracking/sendEvent and tracking/sendSLS: the event's name, its type (1 common
 * fields + SLS + Sensors, 2 Sensors only) and its properties.
 */
public class TrackEventRNParamsModel {

    private String eventName;
    private int eventType;
    private Map<String, Object> params;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
