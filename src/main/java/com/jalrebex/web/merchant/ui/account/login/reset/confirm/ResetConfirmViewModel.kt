/*
 * Resets the password for the account in the view params, then logs in again with the same
 * encrypted password. resetPassword turns loading on and, on success, hands over to
 * loginAfterReset. That call hides loading when it finishes, publishes the response through
 * loginResult and saves the credentials. requestCaptcha is independent and returns its own
 * LiveData on every call.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import security.PasswordCipher
import app.login.LoginApi
import app.login2.CertificateHelper
import app.res2.StringResources
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginResponseBean
import com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity.ResetConfirmViewParams
import com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity.ResetPasswordRequestParams
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.CaptchaResponseBean
import observer.BaseObserver
import observer.LoadingObserver
import pageaction.LoadingAction

class ResetConfirmViewModel(savedStateHandle: SavedStateHandle) : BaseActivityViewModel<ResetConfirmViewParams>(savedStateHandle) {

    /**
     * The LiveData is created on the first access of loginResult, so the activity's observer and
     * the login success path share one instance.
     */
    private val liveDataLazy = lazy { MutableLiveData<LoginResponseBean>() }

    val loginResult: MutableLiveData<LoginResponseBean>
        get() = liveDataLazy.value

    /**
     * 重置密码
     * @param captcha captcha
     * @param newPassword new password
     */
    fun resetPassword(captcha: String, newPassword: String) {
        // A null cipher result becomes an empty string. The same encrypted value is sent here,
        // used for the follow-up login and saved as the credential.
        val value = PasswordCipher.encrypt(newPassword) ?: ""
        val data = ResetPasswordRequestParams().apply {
            account = viewParams.account
            this.newPassword = value
            verificationCode = captcha
        }
        api().postBody(LoginApi.requestResetPassword(data))
                .doOnSubscribe {
                    callView(LoadingAction(true))
                }.subscribe(object : BaseObserver<DefaultDataBean>(this) {

                    // Loading stays on after success until loginAfterReset's doFinally turns it
                    // off; the two failure paths below turn it off themselves.
                    override fun onSuccess(t: DefaultDataBean) {
                        callView { page ->
                            page.msgBox.showMsg(StringResources.reset_password_submit_success)
                        }
                        loginAfterReset(value)
                    }

                    override fun onLogicFailure(data: DefaultDataBean) {
                        super.onLogicFailure(data)
                        callView(LoadingAction(false))
                    }

                    override fun handleError(throwable: Throwable) {
                        callView(LoadingAction(false))
                    }
                })
    }

    /**
     * 密码重置成功 重新登录
     */
    private fun loginAfterReset(password: String) {
        val body = LoginRequestParams()
        body.account = viewParams.account
        body.areaCode = viewParams.areaCode
        body.password = password
        // The login request also carries the area code, which the reset request above does not
        // send.
        api().postBody(LoginApi.requestLogin(body))
                .doFinally {
                    callView(LoadingAction(false))
                }
                .subscribe(object : LoadingObserver<LoginResponseBean>(this) {
                    override fun onSuccess(t: LoginResponseBean) {
                        // Setting this value is what triggers the activity's observer to pop back
                        // to the login screen.
                        liveDataLazy.value.run {
                            value = t
                        }
                        //保存登录信息
                        CertificateHelper().saveCertificate(
                                viewParams.account,
                                password)
                    }
                })
    }

    /**
     * 请求发送验证码
     */
    fun requestCaptcha(): LiveData<CaptchaResponseBean> {
        // Nothing is posted when the request fails, so callers receive no value in that case.
        val liveData = MutableLiveData<CaptchaResponseBean>()
        api().postBody(LoginApi.requestVerificationCode(viewParams.account, viewParams.areaCode))
                .subscribe(object : LoadingObserver<CaptchaResponseBean>(this) {
                    override fun onSuccess(t: CaptchaResponseBean) {
                        liveData.postValue(t)
                    }
                })
        return liveData
    }

}
