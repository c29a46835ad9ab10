/*
 * Bundles the login screen's event handlers into one value, each defaulting to a private function
 * that does nothing, so callers override only the handlers they need.
 */
package com.jalrebex.web.merchant.ui.account.login.main.compose

import androidx.compose.runtime.Immutable

/**
 * Marked immutable for Compose; because each default is a reference to the same top-level
 * function, two instances built from defaults are equal under the data class equals.
 */
@Immutable
data class LoginCallbacks(
    val onLoginClick: (LoginType, String, String) -> Unit = ::noOpLoginClick,
    val onForgotPasswordClick: () -> Unit = ::noOpForgotPasswordClick,
    val onHelpCenterClick: () -> Unit = ::noOpHelpCenterClick,
    val onLanguageClick: () -> Unit = ::noOpLanguageClick,
    val onCaptchaHelpClick: () -> Unit = ::noOpCaptchaHelpClick,
    val onCountryClick: () -> Unit = ::noOpCountryClick,
    val onAreaCodeClick: () -> Unit = ::noOpAreaCodeClick,
    val onGetCaptchaClick: (String, String) -> Unit = ::noOpGetCaptchaClick,
    val onHistoryAccountSelected: (String) -> String = ::noOpHistoryAccountSelected
)

private fun noOpLoginClick(loginType: LoginType, account: String, password: String) = Unit

private fun noOpForgotPasswordClick() = Unit

private fun noOpHelpCenterClick() = Unit

private fun noOpLanguageClick() = Unit

private fun noOpCaptchaHelpClick() = Unit

private fun noOpCountryClick() = Unit

private fun noOpAreaCodeClick() = Unit

private fun noOpGetCaptchaClick(account: String, password: String) = Unit

private fun noOpHistoryAccountSelected(value: String) = ""
