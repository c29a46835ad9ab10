/*
 * Plain mutable holder for the SMS-code login call, pairing a calling code and phone number with
 * the received code; no field is checked or trimmed, and any field left unset stays null.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

/**
 * 使用短信验证码验证并登录的请求参数
 *
 */
public class SmsLoginVerifyAndLoginRequestParams {

    // 国家区号
    private String countryCallingCode;

    // 手机号
    private String phoneNumber;

    // 短信验证码
    private String verifyCode;

    public SmsLoginVerifyAndLoginRequestParams() { }

    public String getCountryCallingCode() { return countryCallingCode; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getVerifyCode() { return verifyCode; }

    public void setCountryCallingCode(String countryCallingCode) { this.countryCallingCode = countryCallingCode; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
}
