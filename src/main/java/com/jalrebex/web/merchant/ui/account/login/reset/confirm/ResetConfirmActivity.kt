/*
 * Lets the user enter a captcha and a new password, checks them locally, then hands the reset to
 * ResetConfirmViewModel. When the view model publishes a login result after the reset, the screen
 * pops back to the login route carrying that result. A 60 second countdown under one fixed key
 * disables resending from the moment data is bound and again after each successful resend, and it
 * is cancelled before destruction.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.confirm

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.KeyboardUtils
import com.ixrotix.panda.android.lib.tool.RegexUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginResponseBean
import com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity.ResetConfirmViewParams
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.CaptchaResponseBean
import app.res2.ColorIds
import app.res2.StringResources
import app.res2.ViewIds
import app.udesk.UdeskConfigLoader
import countdown.CountDownManager

@Route(path = "/app/ui/account/login/reset/confirm/ResetConfirmActivity")
class ResetConfirmActivity : BaseAnalyticsActivity<ResetConfirmViewParams, ResetConfirmViewModel>() {

    override fun getViewModelClass() = ResetConfirmViewModel::class.java

    override fun createContentView(): View = binding.root

    override fun initListener(argsBundle: Bundle) {
        toolbarExt?.getRightView<View>()?.setOnClickListener {
            UdeskConfigLoader.requestConfig(this)
        }
        setClickListeners(binding.tvResendCaptcha, binding.tvResetPassword, binding.ivHidePassword)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The show-password toggle is visible only while the field has text; a null
                // Editable counts as empty.
                val hidePassword = s?.run { this.isNotEmpty() } ?: false
                ViewVisibilityUtils.showOrHide(hidePassword, binding.ivHidePassword)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Enter is consumed on both key down and key up so the field never receives it, but the
        // reset is submitted only on ACTION_UP, so one press submits once.
        binding.etPassword.setOnKeyListener { _, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                if (event.action == KeyEvent.ACTION_UP) {
                    submitResetPassword()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * 重置密码
     */
    private fun submitResetPassword() {
        // Validation stops at the first failing check and shows that check's message, in this
        // order: empty captcha, empty password, password pattern.
        KeyboardUtils.hideSoftInput(this)
        val verificationCode = binding.etCaptcha.text.toString()
        val newPassword = binding.etPassword.text.toString()
        if (StringUtils.isEmpty(verificationCode)) {
            msgBox.showMsg(StringResources.login_enter_captcha)
            return
        }
        if (StringUtils.isEmpty(newPassword)) {
            msgBox.showMsg(StringResources.enter_new_password)
            return
        }
        // The pattern needs 8 to 20 characters with at least one digit and one letter, so abc12345
        // passes while abcdefgh and 1234567 fail.
        if (!RegexUtils.matches(newPassword, "^(?=.*\\d)(?=.*[a-zA-Z]).{8,20}$")) {
            msgBox.showMsg(StringResources.login_password_rules)
            return
        }
        viewModel.resetPassword(verificationCode, newPassword)
    }

    override fun bindData(argsBundle: Bundle) {
        // The observer is registered before the countdown starts; a value arrives only after both
        // the reset and the follow-up login succeed.
        viewModel.loginResult.observe(this, ::processLoginDirectlySuccess)
        startCaptchaCountDown()
    }

    private fun processLoginDirectlySuccess(loginInfo: LoginResponseBean) {
        val data = Intent().apply {
            putExtra("key_reset_password_login_info", loginInfo)
        }
        // Returns to the login route with result code 1004 and the login data under
        // key_reset_password_login_info.
        navi.popBackTo(
                "/app/ui/account/login/main/LoginActivity",
                1004,
                data)
    }

    override fun initView(argsBundle: Bundle) {
        // With no email, the shown target is the area code and the account joined with nothing
        // between them.
        binding.tvSendCaptchaAccount.text = if (StringUtils.isEmpty(viewParams.email)) {
            viewParams.areaCode + viewParams.account
        } else {
            viewParams.email
        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_resend_captcha -> {
                // Each tap gets a fresh LiveData from the view model, and the countdown restarts
                // only if a value is posted, so a failed request leaves the button enabled.
                viewModel.requestCaptcha().observe(this, Observer {
                    onCaptchaSent(it)
                })
            }
            ViewIds.tv_reset_password -> {
                submitResetPassword()
            }
            ViewIds.iv_hide_password -> {
                // Selected means the password is shown as plain text; the cursor is then moved
                // back to the end of the field.
                view!!.isSelected = !view.isSelected
                binding.etPassword.transformationMethod = if (view.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                binding.etPassword.setSelection(binding.etPassword.length())
            }
        }
    }

    private fun onCaptchaSent(data: CaptchaResponseBean?) {
        startCaptchaCountDown()
    }

    /**
     * 启动验证码倒计时
     */
    private fun startCaptchaCountDown() {
        // Counts down 60000 ms in 1000 ms steps under the same key that onPreDestroy cancels.
        CountDownManager.getInstance().start(
                "key_captcha_count_down",
                60000L,
                1000)
                .observe(this, Observer {
                    updateCaptchaCountDown(it)
                })
    }

    /**
     * 更新验证码倒计时
     * @param millisUntilFinished remains millis until done
     */
    private fun updateCaptchaCountDown(millisUntilFinished: Long) {
        // At zero or below, the button is enabled with the plain resend text. Otherwise it is
        // greyed out and shows the whole seconds left; for example, 42600 ms gives 42.
        val done = millisUntilFinished <= 0
        binding.tvResendCaptcha.apply {
            isEnabled = done
            setTextColor(ContextCompat.getColor(this@ResetConfirmActivity, if (done) ColorIds.c_222222 else ColorIds.c_c7c7c7))
            text = if (done) {
                getString(StringResources.login_resend)
            } else {
                val remain = millisUntilFinished / 1e3.toLong()
                getString(StringResources.login_resend_remain, remain)
            }
        }
    }

    override fun getViewCode() = 20027

    override fun getScreenName() = "重置密码"

    override fun onPreDestroy() {
        CountDownManager.getInstance().cancel("key_captcha_count_down")
    }

    companion object
}
