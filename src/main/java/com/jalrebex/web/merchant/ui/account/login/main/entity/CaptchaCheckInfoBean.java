/*
 * Groups a captcha type with its GeeTest check parameters; SmsLoginSendCodeRequestParams nests it
 * as captchaCheckInfo.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestCaptchaCheckParams;

/**
 * 图形验证码校验的信息
 *
 */
public class CaptchaCheckInfoBean {

    /**
     * A boxed Integer, so an unset type stays null rather than becoming 0.
     */
    private Integer                   captchaType;
    private GeeTestCaptchaCheckParams geetestCheckInfo;

    public CaptchaCheckInfoBean() { }

    public Integer getCaptchaType() { return captchaType; }

    public GeeTestCaptchaCheckParams getGeetestCheckInfo() { return geetestCheckInfo; }

    public void setCaptchaType(Integer captchaType) { this.captchaType = captchaType; }

    public void setGeetestCheckInfo(GeeTestCaptchaCheckParams geetestCheckInfo) {this.geetestCheckInfo = geetestCheckInfo; }
}
