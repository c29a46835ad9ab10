/*
 * Holds the login form's values as Compose snapshot state that the UI reads but changes only
 * through these methods, so each write recomposes the readers. A countdown starts with
 * startCountdown and moves one step on each decrementCountdown call.
 */
package com.jalrebex.web.merchant.ui.account.login.main.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class LoginState(initialLoginType: LoginType = LoginType.PHONE) {
    var loginType: LoginType by mutableStateOf(initialLoginType)
        private set

    var account: String by mutableStateOf("")
        private set

    var password: String by mutableStateOf("")
        private set

    /**
     * Set by login(); only enterPassword clears it.
     */
    var accountMode: Boolean by mutableStateOf(false)
        private set

    var captchaCode: String by mutableStateOf("")
        private set

    var verificationCode: String by mutableStateOf("")
        private set

    var countdownSeconds: Int by mutableIntStateOf(0)
        private set

    var countdownActive: Boolean by mutableStateOf(false)
        private set

    var termsAccepted: Boolean by mutableStateOf(false)
        private set

    fun selectLoginType(type: LoginType) {
        loginType = type
    }

    fun enterAccount(value: String) {
        account = value
    }

    fun enterPassword(value: String) {
        // Editing a password that was filled in by login() clears the flag set there.
        if (accountMode && password.isNotEmpty()) accountMode = false
        password = value
    }

    fun enterCaptcha(value: String) {
        captchaCode = value
    }

    fun updateVerificationCode(value: String) {
        verificationCode = value
    }

    fun acceptTerms(accepted: Boolean) {
        termsAccepted = accepted
    }

    fun startCountdown(seconds: Int) {
        countdownSeconds = seconds
        countdownActive = true
    }

    /**
     * Example: after startCountdown(2), two calls give 1 then 0 and clear countdownActive, and
     * later calls do nothing; startCountdown(0) stays active because no step reaches zero.
     */
    fun decrementCountdown() {
        if (countdownSeconds > 0) {
            countdownSeconds--
            if (countdownSeconds == 0) {
                countdownActive = false
            }
        }
    }

    /**
     * accountMode is set before the fields, and these writes bypass enterPassword, so the flag
     * survives this call.
     */
    fun login(account: String, password: String) {
        accountMode = true
        this.account = account
        this.password = password
    }
}
