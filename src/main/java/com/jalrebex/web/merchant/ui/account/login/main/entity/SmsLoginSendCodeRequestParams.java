/*
 * Mutable holder for the send-code request: the phone number, its country calling code, the
 * captcha check info and the captcha token. Every field starts null, and nothing here validates or
 * fills them. Unlike the response beans in this package, it is not Parcelable.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

/**
 * 发送短信验证码的请求参数
 *
 */
public class SmsLoginSendCodeRequestParams {

    // 验证码的校验信息
    private CaptchaCheckInfoBean captchaCheckInfo;

    // 验证码的token
    private String               captchaToken;

    // 国家区号
    private String               countryCallingCode;

    // 手机号
    private String               phoneNumber;

    public SmsLoginSendCodeRequestParams() { }

    public CaptchaCheckInfoBean getCaptchaCheckInfo() { return captchaCheckInfo; }

    public String getCaptchaToken() { return captchaToken; }

    public String getCountryCallingCode() { return countryCallingCode; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setCaptchaCheckInfo(CaptchaCheckInfoBean captchaCheckInfo) { this.captchaCheckInfo = captchaCheckInfo; }

    public void setCaptchaToken(String captchaToken) { this.captchaToken = captchaToken; }

    public void setCountryCallingCode(String countryCallingCode) {this.countryCallingCode = countryCallingCode; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
