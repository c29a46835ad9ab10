/*
 * Requests an SMS login code, and when the server asks for a captcha it runs a GeeTest check and
 * then asks again. requestSendCode sends the request and handles the reply on the main thread. A
 * failure with code 10111 goes to sendWithCaptcha, whose successful check calls requestSendCode
 * again with the same params, so repeated captcha demands keep looping. The caller's callback gets
 * the final bean on success, on any other failure, or when the captcha check fails.
 */
package app.login2

import app.captcha.CaptchaVerifier
import app.config.ActivityStack
import app.config.LanguageManager
import app.login.LoginApi
import app.network.NetworkRequests
import app.network.ViewActionHost
import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestCaptchaCheckParams
import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestConfigBuilder
import com.jalrebex.web.merchant.ui.account.login.main.entity.CaptchaCheckInfoBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeRequestParams
import app.context.AppContext
import observer.LoadingObserver
import page.PageHost
import app.uischeduler.UiScheduler
import resultlistener.GeeTestResultListener

class SmsCodeSender(private val viewModel: ViewActionHost) {
    /**
     * Built once, on first use, so it keeps whatever locale language was current at that moment.
     */
    private val geeTestConfigBuilder by lazy {
        GeeTestConfigBuilder().setLanguage(
            LanguageManager.getInstance().currentLocale.toString()
        )
    }

    /**
     * 发送短信验证码
     */
    private fun sendWithCaptcha(
        params: SmsLoginSendCodeRequestParams,
        bean: SmsLoginSendCodeDataBean,
        callback: (SmsLoginSendCodeDataBean) -> Unit,
        showLoading: Boolean
    ) {
        // Copies the token and captcha type from the failed reply into params, so the retried
        // request carries them together with the check result added in onSuccess.
        params.captchaToken = bean.captchaToken
        val captchaCheckInfo = CaptchaCheckInfoBean()
        captchaCheckInfo.captchaType = bean.captchaType
        params.captchaCheckInfo = captchaCheckInfo

        // 极验验证
        ActivityStack.getInstance().topMvvmActivity?.let { activity ->
            CaptchaVerifier.getManager()
                .createVerifier(activity, AppContext.getConfig().geeTestCaptchaId)
                .applyConfig(geeTestConfigBuilder)
                .setResultListener(object : GeeTestResultListener {
                    override fun onSuccess(geeTestCaptchaCheckParams: GeeTestCaptchaCheckParams) {
                        captchaCheckInfo.geetestCheckInfo = geeTestCaptchaCheckParams
                        requestSendCode(params, callback, showLoading)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        // Hands back the reply that triggered the captcha rather than a new one.
                        callback.invoke(bean)
                    }
                })
                .verify()
        }
    }

    fun requestSendCode(
        params: SmsLoginSendCodeRequestParams,
        callback: (SmsLoginSendCodeDataBean) -> Unit,
        showLoading: Boolean = false
    ) {
        NetworkRequests.requestWithHost(LoginApi.requestSmsLoginSendCode(params), viewModel)
            .observeOn(UiScheduler.mainThread())
            .subscribe(object : LoadingObserver<SmsLoginSendCodeDataBean>(
                viewModel, showLoading, false
            ) {
                override fun onLogicFailure(result: SmsLoginSendCodeDataBean) {
                    // superResultCode 为 10111，调用极验验证结果
                    if (result.superResultCode == 10111) {
                        sendWithCaptcha(params, result, callback, showLoading)
                    } else {
                        // The callback runs before the error message is shown on the current page.
                        callback.invoke(result)
                        dispatch {
                            showErrorMsg(result, it)
                        }
                    }
                }

                override fun onSuccess(result: SmsLoginSendCodeDataBean) {
                    callback.invoke(result)
                }

                private fun showErrorMsg(bean: SmsLoginSendCodeDataBean, page: PageHost<*>) {
                    page.getMsgBox().showMsg(bean.errorMsg)
                }
            })
    }
}
