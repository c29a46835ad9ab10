/*
 * Runs the merchant login screen, a Compose LoginScreen driven by mutable state for country name,
 * area code and a send-code counter, plus the saved accounts from CertificateHelper. Password
 * logins go through LoginViewModel.loginWithPassword, and the result comes back through the
 * observed loginResult into onLoginSucceed. SMS logins verify the code and open a store-selection
 * page with a temporary token. A successful login fills UserSession, opens onboarding or home,
 * then calls navigateBack 200 ms later. Results from other screens can change the country or
 * deliver a login, and page view, duration and success events are sent to SensorsTracker.
 */
package com.jalrebex.web.merchant.ui.account.login.main

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.login2.CertificateHelper
import security.PasswordCipher
import app.res2.StringResources
import app.serverconfig.ServerConfig
import app.ssl.RetrofitManager
import app.udesk.UdeskConfigLoader
import business.CommonHelper
import business.HomeNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.ixrotix.panda.android.lib.tool.KeyboardUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel
import com.jalrebex.web.merchant.ui.account.login.main.compose.LoginCallbacks
import com.jalrebex.web.merchant.ui.account.login.main.compose.LoginScreen
import com.jalrebex.web.merchant.ui.account.login.main.compose.LoginType
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginResponseBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginVerifyAndLoginRequestParams
import analytics.SensorsTracker
import thread.DelayedTaskRunner
import session.UserSession
import talnebex.TalneBexChecker

@Route(path = "/app/ui/account/login/main/LoginActivity")
internal class LoginActivity : BaseAnalyticsActivity<BaseViewParams, LoginViewModel>() {

    /**
     * Lazily built on first use inside the composition; it supplies the saved account list and
     * each account's stored certificate.
     */
    private val accountHelper by lazy { createAccountHelper() }

    /**
     * 0 for password login and 1 for SMS login; it is set at the start of each attempt, even one
     * that fails validation, and copied into UserSession on success.
     */
    private var loginType: Int = 0
    private val countryName = mutableStateOf("")
    private val areaCode = mutableStateOf("")
    /**
     * Incremented only after a code is sent successfully; each change, for example 0 to 1, reaches
     * LoginScreen as countdownTrigger.
     */
    private val sendCodeCount = mutableIntStateOf(0)
    /**
     * Starts as "cut_background" and is reset to it after each pause is reported, so a later pause
     * reports backgrounding unless another leave type is set before it.
     */
    private var leaveType: String = "cut_background"
    /**
     * Set in onResume and subtracted in reportLoginPageDuration to get the time spent on the page.
     */
    private var resumeTimeMillis: Long = 0L

    override fun getViewCode() = 20028

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun bindData(argsBundle: Bundle) {
        // Bound to this activity's lifecycle; every emitted login response is handled by
        // onLoginSucceed.
        viewModel.loginResult.observe(this, ::onLoginSucceed)
    }

    override fun initView(argsBundle: Bundle) {
        // A missing or unparsable country JSON gives a null model, so both fields fall back to
        // empty strings.
        val countryModel = JsonUtils.parseObject(
            ServerConfig.instance.countryModelJson,
            CountryConfigModel::class.java,
        )
        val countryNameVal = countryModel?.countryName.orEmpty()
        setCountryName(countryNameVal)
        val areaCodeVal = countryModel?.areaCode.orEmpty()
        setAreaCode(areaCodeVal)
        // App config is only prepared when the stored country carries a non-empty appUrl.
        if (StringUtils.isNotEmpty(countryModel?.appUrl)) {
            prepareAppConfig()
        }
    }

    override fun onResultHandled(resultModel: ActivityResultModel) {
        when (resultModel.resultCode) {
            1001 -> {
                // An area-code extra alone only changes the displayed code; the full country model
                // is read only when that extra is absent.
                val areaCodeRsp = resultModel.resultIntent.getStringExtra("key_country_area_code")
                if (areaCodeRsp != null) {
                    setAreaCode(areaCodeRsp)
                } else {
                    val countryModel = resultModel.resultIntent.getParcelableExtra<CountryConfigModel>(
                        "key_country_config_model",
                    )
                    if (countryModel != null) {
                        setCountryName(countryModel.countryName)
                        setAreaCode(countryModel.areaCode.orEmpty())
                        // The new country is persisted before prepareAppConfig, the Retrofit
                        // refresh and the analytics flush run.
                        ServerConfig.instance.apply {
                            this.areaCode = countryModel.areaCode.orEmpty()
                            this.countryCode = countryModel.countryCode
                            countryModelJson = JSON.toJSONString(countryModel)
                            save()
                        }
                        prepareAppConfig()
                        RetrofitManager.getInstance().refresh()
                        SensorsTracker.getInstance().flushEvents()
                    }
                }
            }

            1004 -> {
                // A login returned by the reset-password flow is handled exactly like a normal
                // successful login.
                resultModel.resultIntent.getParcelableExtra<LoginResponseBean>("key_reset_password_login_info")
                    ?.let(::onLoginSucceed)
            }
        }
    }

    /**
     * 创建内容布局
     *
     * @return 内容布局视图
     */
    override fun createContentView(): View {
        return ComposeView(this).apply {
            setContent {
                // Reading the states through delegates inside setContent makes LoginScreen
                // recompose whenever any of them is written.
                val currentCountryName by countryName
                val currentAreaCode by areaCode
                val capturedSendCodeCount by sendCodeCount
                // The account list is read again on each recomposition rather than cached.
                val loginAccounts = accountHelper.accountList

                LoginScreen(
                    country = currentCountryName,
                    countryCode = currentAreaCode,
                    countdownTrigger = capturedSendCodeCount,
                    history = loginAccounts,
                    callbacks = LoginCallbacks(
                        onLoginClick = { type, account, password ->
                            when (type) {
                                LoginType.ACCOUNT -> accountLogin(account, password)
                                // In phone mode the second value is the SMS code, not a password.
                                LoginType.PHONE -> smsLogin(account, password)
                            }
                        },
                        onForgotPasswordClick = { onForgotPasswordClick() },
                        onHelpCenterClick = { onHelpCenterClick() },
                        onLanguageClick = { showLanguageDialog() },
                        onCaptchaHelpClick = { navi.navigateToDefault("/app/ui/account/login/dialog/NoVerificationCodeDialogFragment") },
                        onCountryClick = { navi.navigateToPath("/app/ui/account/login/country/ChooseCountryActivity") },
                        onAreaCodeClick = { navi.navigateToPath("/app/ui/account/login/area/SelectAreaCodeActivity") },
                        onGetCaptchaClick = { areaCodeVal, phone -> onGetCaptchaClick(areaCodeVal, phone) },
                        onHistoryAccountSelected = { savedAccount ->
                            encryptMD5 = true
                            accountHelper.getCertificate(savedAccount)
                        },
                    ),
                )
            }
        }
    }

    /**
     * Set when a saved account is picked and read only by accountLogin, where it skips
     * PasswordCipher while the password is still that account's saved one.
     */
    private var encryptMD5 = false

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        // Cleared on every resume, so reportLoginSuccess falls back to "account_password" unless
        // the view model sets a type before success.
        viewModel.loginType = ""
        reportLoginPageView()
    }

    override fun onPause() {
        super.onPause()
        // Duration is reported before leaveType is reset, so the report carries the reason set by
        // the action that caused this pause.
        reportLoginPageDuration()
        leaveType = "cut_background"
    }

    private fun setCountryName(value: String) {
        countryName.value = value
    }

    private fun reportLoginPageDuration() {
        try {
            // Integer division truncates, so a stay of 2999 ms is reported as 2 seconds.
            val durationSeconds = (System.currentTimeMillis() - resumeTimeMillis) / 1000
            SensorsTracker.getInstance().track2("merchantapp_login_page_duration") {
                it.put("duration", durationSeconds)
                it.put("leave_type", leaveType)
            }
        } catch (e: Exception) {
            // Analytics failures are only printed, so they never interrupt pausing.
            e.printStackTrace()
        }
    }

    private fun reportLoginPageView() {
        try {
            // A missing intent or extra is reported as "cold_shortcut".
            val loginSource = intent?.getStringExtra("key_login_source")
                ?: "cold_shortcut"
            SensorsTracker.getInstance().track2("merchantapp_login_page_view") {
                it.put("source", loginSource)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportLoginSuccess() {
        try {
            val loginType = viewModel.loginType.ifEmpty { "account_password" }
            // "logout_manual" maps to "logout", "invalid_token" and "kp_info_changed" map to
            // "token_expired", and any other value, including none, maps to "cold_start".
            val loginSource = when (intent?.getStringExtra("key_login_source")) {
                "logout_manual" -> "logout"
                "invalid_token",
                "kp_info_changed",
                -> "token_expired"

                else -> "cold_start"
            }
            SensorsTracker.getInstance().track2("login_success") {
                it.put("login_type", loginType)
                it.put("login_source", loginSource)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSendCodeCount(): Int = sendCodeCount.intValue

    private fun setSendCodeCount(count: Int) {
        sendCodeCount.intValue = count
    }

    private fun createAccountHelper() = CertificateHelper()

    /**
     * 帐号登录
     */
    private fun accountLogin(phone: String, password: String) {
        KeyboardUtils.hideSoftInput(this)
        // Set before validation, so a rejected attempt still changes the type.
        loginType = 0
        // The checks run in the order country, phone, password, and the first failure shows its
        // message and stops the login.
        if (StringUtils.isEmpty(ServerConfig.instance.countryModelJson)) {
            msgBox.showMsg(StringResources.login_choose_country)
            return
        }
        if (StringUtils.isEmpty(phone)) {
            msgBox.showMsg(StringResources.login_enter_phone)
            return
        }
        if (StringUtils.isEmpty(password)) {
            msgBox.showMsg(StringResources.login_enter_password)
            return
        }
        // A password filled in from a saved account (already hashed) is sent as is; a typed one
        // goes through PasswordCipher first.
        val isSavedPassword = encryptMD5 && password == accountHelper.getCertificate(phone)
        // For example, typing a new password after picking a saved account makes the comparison
        // fail, so the typed text is encrypted.
        val encryptedPassword = if (isSavedPassword) password else PasswordCipher.encrypt(password)
        viewModel.loginWithPassword(phone, encryptedPassword)
    }

    private fun onForgotPasswordClick() {
        if (StringUtils.isEmpty(ServerConfig.instance.countryModelJson)) {
            msgBox.showMsg(StringResources.login_choose_country)
            return
        }
        // Marks the next pause report as leaving to retrieve the password.
        leaveType = "retrieve_password"
        navi.navigateToPath("/app/ui/account/login/reset/password/ResetPasswordActivity")
    }

    private fun showLanguageDialog() {
        CommonHelper.showLanguageOptions(this@LoginActivity)
    }

    /**
     * 发送短信验证码
     */
    private fun onGetCaptchaClick(areaCode: String, phone: String) {
        KeyboardUtils.hideSoftInput(this)
        if (StringUtils.isEmpty(ServerConfig.instance.countryModelJson)) {
            msgBox.showMsg(StringResources.login_choose_country)
            return
        }
        if (StringUtils.isEmpty(phone)) {
            msgBox.showMsg(StringResources.login_enter_phone)
            return
        }
        // Uses the area code passed in by the screen, not the areaCode state.
        val params = SmsLoginSendCodeRequestParams().apply {
            countryCallingCode = areaCode
            phoneNumber = phone
        }
        viewModel.sendSmsCode(params) {
            // A null response or one whose isLogicOk is false leaves the counter unchanged and
            // shows nothing.
            if (it?.isLogicOk == true) {
                setSendCodeCount(getSendCodeCount() + 1)
                msgBox.showMsg(StringResources.code_sent_success)
            }
        }
    }

    private fun onHelpCenterClick() {
        if (StringUtils.isEmpty(ServerConfig.instance.countryModelJson)) {
            msgBox.showMsg(StringResources.login_choose_country)
            return
        }
        UdeskConfigLoader.requestConfig(this)
    }

    private fun onLoginSucceed(loginResponse: LoginResponseBean) {
        // Set first so the pause caused by the upcoming navigation reports "login_successful".
        leaveType = "login_successful"
        reportLoginSuccess()
        // Without webMerchantCache only the success event is sent; no session is stored and no
        // navigation happens.
        loginResponse.webMerchantCache?.let {
            UserSession.getInstance().apply {
                shopId = it.shopId
                token = it.accessToken
                shopName = it.shopName
                shopAvatar = it.shopLogo
                cityCode = it.city
                // A missing user cache stores user id 0, and the analytics login below uses the
                // same value.
                userId = loginResponse.webUserCache?.userId ?: 0L
                // The qualified name takes this activity's 0/1 field, not the session's own
                // property.
                loginType = this@LoginActivity.loginType
                saveAccountInfo()
            }
            SensorsTracker.getInstance().login2(loginResponse.webUserCache?.userId ?: 0L)
            // Navigation waits for the global config request to emit, but the emitted value itself
            // is not used.
            viewModel.getGlobalConfig().observe(this) {
                // 协议值为 true 时才跳新页面；协议值为 null 或 false 均不跳转
                val hybridUrl = if (loginResponse.newOnboarding == true && loginResponse.onboardingStatus != 70) {
                    "onboarding/onboardingWelcome"
                } else {
                    null
                }
                // For example, newOnboarding true with onboardingStatus 50 opens the onboarding
                // page, while status 70 or a null or false newOnboarding opens home.
                if (hybridUrl != null) {
                    CommonHelper.navigateWebOrDeeplink(this@LoginActivity, hybridUrl)
                } else {
                    navi.navigateTo(
                        HomeNavigator.getHomeActivityPath(),
                        HomeNavigator.createHomeViewParams(),
                    )
                }
                // navigateBack runs 200 ms after the navigation call rather than immediately.
                DelayedTaskRunner.getInstance().postDelayed(200L) {
                    navigateBack()
                }
            }
        }
    }

    private fun smsLogin(phone: String, smsCode: String) {
        KeyboardUtils.hideSoftInput(this)
        loginType = 1
        if (StringUtils.isEmpty(ServerConfig.instance.countryModelJson)) {
            msgBox.showMsg(StringResources.login_choose_country)
            return
        }
        if (StringUtils.isEmpty(phone)) {
            msgBox.showMsg(StringResources.login_input_phone)
            return
        }
        if (StringUtils.isEmpty(smsCode)) {
            msgBox.showMsg(StringResources.login_input_verification_code)
            return
        }
        val params = SmsLoginVerifyAndLoginRequestParams().apply {
            // Takes the area code from the screen state, unlike the send-code request, which uses
            // the value passed from the screen.
            countryCallingCode = areaCode.value
            phoneNumber = phone
            verifyCode = smsCode
        }
        viewModel.verifySmsLogin(params).observe(this) {
            // This path never calls onLoginSucceed, so the session is not filled here; it opens
            // selectStore with the temporary token instead.
            msgBox.hideLoading()
            CommonHelper.navigateWebOrDeeplink(this@LoginActivity, "selectStore?temporaryToken=" + it.temporaryToken)
        }
    }

    private fun prepareAppConfig() {
        // The loading indicator stays up until checkTalneBex calls back.
        CommonHelper.showLoading2()
        // The loading indicator shown above is hidden only inside this callback.
        TalneBexChecker.instance.checkTalneBex {
            CommonHelper.hideLoading3()
        }
    }

    private fun setAreaCode(value: String) {
        areaCode.value = value
    }

    companion object
}
