package com.ixrotix.panda.android.lib.captcha.verify.geetest.entity;

/**
 * Settings applied to a GeeTest verifier: a timeout of 0 and an empty language keep its own.
 */
public class GeeTestConfigBuilder {

    private int timeOut;
    private String language;

    public int getTimeOut() {
        return timeOut;
    }

    public GeeTestConfigBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public GeeTestConfigBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }
}
