/*
 * Plain mutable holder for the reset-password call, joining the account, the new password and a
 * verification code. There is no explicit constructor, so the implicit no-argument one applies and
 * every field starts null until set.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity;

/**
 * 重置密码的请求参数
 */
public class ResetPasswordRequestParams {

    private String account;

    // 新密码 (MD5)
    private String newPassword;

    private String verificationCode;

    public String getAccount() { return account; }

    public String getNewPassword() { return newPassword; }

    public String getVerificationCode() { return verificationCode; }

    public void setAccount(String account) { this.account = account; }

    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }

    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
}
