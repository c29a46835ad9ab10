/*
 * Selects which login method the form uses: account or phone.
 */
package com.jalrebex.web.merchant.ui.account.login.main.compose

enum class LoginType {
    ACCOUNT,
    PHONE,
}
