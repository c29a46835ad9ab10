/*
 * Holds five string fields that fastjson maps to and from JSON under the snake_case keys set by
 * each @JSONField, with plain getters and setters and no checks, so an unset field stays null.
 */
package com.ixrotix.panda.android.lib.captcha.verify.geetest.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The result of a passed GeeTest captcha, under the names the captcha gives them and the server
 * checks.
 */
public class GeeTestCaptchaCheckParams {

    /**
     * The key comes from the annotation rather than the Java name, so renaming a Java field here
     * leaves its JSON key, captcha_id and the four below, unchanged.
     */
    @JSONField(name = "captcha_id")
    private String captchaId;

    @JSONField(name = "lot_number")
    private String lotNumber;

    @JSONField(name = "pass_token")
    private String passToken;

    @JSONField(name = "gen_time")
    private String genTime;

    @JSONField(name = "captcha_output")
    private String captchaOutput;

    public String getCaptchaId() { return captchaId; }

    public void setCaptchaId(String captchaId) { this.captchaId = captchaId; }

    public String getLotNumber() { return lotNumber; }

    public void setLotNumber(String lotNumber) { this.lotNumber = lotNumber; }

    public String getPassToken() { return passToken; }

    public void setPassToken(String passToken) { this.passToken = passToken; }

    public String getGenTime() { return genTime; }

    public void setGenTime(String genTime) { this.genTime = genTime; }

    public String getCaptchaOutput() { return captchaOutput; }

    public void setCaptchaOutput(String captchaOutput) { this.captchaOutput = captchaOutput; }
}
