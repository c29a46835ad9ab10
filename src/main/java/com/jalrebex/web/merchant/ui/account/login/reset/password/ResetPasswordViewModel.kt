/*
 * Keeps the selected area code, which starts from the server config value, and requests a
 * verification code for an account. On success it opens the confirm screen and passes it the area
 * code, the account and the email from the response.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.password

import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity.ResetConfirmViewParams
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.CaptchaResponseBean
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.ResetPasswordViewParams
import observer.LoadingObserver
import app.serverconfig.ServerConfig
import app.login.LoginApi

class ResetPasswordViewModel(handle: SavedStateHandle) : BaseActivityViewModel<ResetPasswordViewParams>(handle) {

    /**
     * Mutable because the activity overwrites it when the user picks a different area code.
     */
    var areaCode = ServerConfig.instance.areaCode

    fun requestCaptcha(account: String) {
        // Captured before the call. If the user switches from 86 to 44 while the request is still
        // pending, the confirm screen still receives 86.
        val sentAreaCode = areaCode
        api().request(LoginApi.requestVerificationCode(account, sentAreaCode)).subscribe(
            object : LoadingObserver<CaptchaResponseBean>(this) {
                override fun onSuccess(bean: CaptchaResponseBean) {
                    dispatch {
                        it.navi.navigateTo(
                            "/app/ui/account/login/reset/confirm/ResetConfirmActivity",
                            ResetConfirmViewParams().apply {
                                // The code the request was sent with is the one passed on.
                                this.areaCode = sentAreaCode
                                this.account = account
                                // The email comes from the server response, not from user input.
                                this.email = bean.sendMail
                            }
                        )
                    }
                }
            }
        )
    }
}
