/*
 * Runs password login and SMS-code login, and both paths publish their final result to
 * loginResult. loginType records which method was last attempted. The SMS path verifies first.
 * With exactly one shop it logs straight into that shop through requestShopLogin using the
 * temporary token. With several shops it hands the data back through a per-call LiveData. The SMS
 * path shows the loading indicator when its request starts, and one of the two afterEmit handlers
 * hides it.
 */
package com.jalrebex.web.merchant.ui.account.login.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.login.LoginApi
import app.login2.CertificateHelper
import app.login2.SmsCodeSender
import app.serverconfig.ServerConfig
import business.CommonHelper
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginResponseBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginVerifyAndLoginDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginVerifyAndLoginRequestParams
import observer.BaseObserver
import observer.LoadingObserver

class LoginViewModel(handle: SavedStateHandle) : BaseActivityViewModel<BaseViewParams>(handle) {

    /**
     * postValue lets the observer callbacks publish from any thread.
     */
    private fun postLoginResult(responseBean: LoginResponseBean?) {
        loginResult.postValue(responseBean)
    }

    /**
     * Reached only from the single-shop SMS branch, which left the loading indicator visible.
     */
    private fun requestShopLogin(temporaryToken: String, shopId: Long) {
        api().request(LoginApi.requests.requestSelectShop(temporaryToken, shopId))
            .subscribe(object : BaseObserver<LoginResponseBean>(this) {
                override fun onSuccess(t: LoginResponseBean) {
                    postLoginResult(t)
                }

                // Hides the loading indicator on both success and error, ending the single-shop
                // SMS flow.
                override fun afterEmit(isError: Boolean, data: LoginResponseBean?, error: Throwable?) {
                    dispatch { it.msgBox.hideLoading() }
                }
            })
    }

    /**
     * 登录结果
     */
    val loginResult: MutableLiveData<LoginResponseBean> by lazy {
        // Created on first access and shared by both login paths, so one observer sees results
        // from either method.
        return@lazy MutableLiveData<LoginResponseBean>()
    }

    /**
     * 登录方式
     */
    var loginType: String = ""

    /**
     * 发送验证码仓储
     */
    private val repository: SmsCodeSender  by lazy {
        return@lazy SmsCodeSender(this)
    }

    /**
     * 获取全局配置
     */
    fun getGlobalConfig(): LiveData<GlobalConfigBean?> {
        // Returns the LiveData from CommonHelper as is; this view model keeps no copy.
        return CommonHelper.fetchGlobalConfig(this)
    }

    /**
     * 账号密码登录
     */
    fun loginWithPassword(account: String, password: String?) {

        // Set before the request is made, so it names the attempted method even when the login
        // fails.
        loginType = "account_password"

        api().request(LoginApi.requests.requestLogin(LoginRequestParams().apply {
            this.account = account
            this.password = password
            // The area code comes from ServerConfig, not from the caller.
            this.areaCode = ServerConfig.instance.areaCode
        })).subscribe(object : LoadingObserver<LoginResponseBean>(this) {
            override fun onSuccess(t: LoginResponseBean) {

                postLoginResult(t)

                // Runs only after a successful login, once the result is already posted.
                CertificateHelper().saveCertificate(account, password)
            }
        })
    }

    /**
     * 请求验证码
     */
    fun sendSmsCode(requestParams: SmsLoginSendCodeRequestParams, callback: (SmsLoginSendCodeDataBean?) -> Unit) {
        // Delegates to the SmsCodeSender; the callback may receive null.
        repository.requestSendCode(requestParams, callback)
    }

    /**
     * 手机验证码登录
     */
    fun verifySmsLogin(requestParams: SmsLoginVerifyAndLoginRequestParams): LiveData<SmsLoginVerifyAndLoginDataBean> {

        loginType = "phone_verification_code"

        // A fresh LiveData for each call keeps observers of an earlier attempt from receiving
        // later results.
        val response = MutableLiveData<SmsLoginVerifyAndLoginDataBean>()

        api().request(LoginApi.requests.requestSmsLoginVerifyAndLogin(requestParams))
            .subscribe(object : BaseObserver<SmsLoginVerifyAndLoginDataBean>(this) {
                // Paired with afterEmit, which hides the indicator unless the single-shop path is
                // still running.
                override fun onRequestStart() {
                    dispatch { it.msgBox.showLoading() }
                }

                override fun afterEmit(isError: Boolean, data: SmsLoginVerifyAndLoginDataBean?, error: Throwable?) {
                    // On a logical success with exactly one shop the loading stays up so the
                    // single-shop login can continue; requestShopLogin hides it.
                    if (isError || data == null || data.isLogicOk.not() || CollectionUtils.size(data.shops) != 1) {
                        dispatch { it.msgBox.hideLoading() }
                    }
                }

                override fun onSuccess(t: SmsLoginVerifyAndLoginDataBean) {
                    // Example: one shop leads to the shop login request; three shops post the data
                    // for selection. With no shops, neither branch runs and the returned LiveData
                    // stays empty.
                    if (CollectionUtils.size(t.shops) == 1) {
                        // 直接登录
                        requestShopLogin(t.temporaryToken, t.shops[0].shopId)
                    } else if (CollectionUtils.isNotEmpty(t.shops)) {
                        // 选择门店
                        response.postValue(t)
                    }
                }
            })

        // Returned before the request finishes; it receives a value only in the multi-shop case.
        return response
    }
}
