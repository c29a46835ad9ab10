/*
 * Plain mutable holder for the account and password login call; nothing is checked or trimmed
 * here, and any field that is never set stays null.
 */
package com.jalrebex.web.merchant.ui.account.login.main.entity;

/**
 * 账号密码登录的请求参数
 *
 */
public class LoginRequestParams {

    // 账号
    private String account;

    // 密码 (MD5)
    private String password;

    // 国家区号
    private String areaCode;

    public LoginRequestParams() { }

    public String getAccount() { return account; }

    public String getPassword() { return password; }

    public String getAreaCode() { return areaCode; }

    public void setAccount(String account) { this.account = account; }

    public void setPassword(String password) { this.password = password; }

    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
}
