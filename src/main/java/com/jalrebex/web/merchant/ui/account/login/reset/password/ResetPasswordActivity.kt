/*
 * Collects a phone number for a password reset and asks the view model to request a verification
 * code for it. The area code lives in the view model: initView shows its starting value, and a
 * returned selection replaces both the stored value and the label. Taps on the area code, clear
 * and reset views go through onViewClick, and pressing Enter in the phone field also calls submit.
 * The toolbar's right view passes this activity to UdeskConfigLoader.requestConfig.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.password

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.KeyboardUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.ResetPasswordViewParams
import app.udesk.UdeskConfigLoader
import app.res2.StringResources
import app.res2.ViewIds

@Route(path = "/app/ui/account/login/reset/password/ResetPasswordActivity")
class ResetPasswordActivity :
    BaseAnalyticsActivity<ResetPasswordViewParams, ResetPasswordViewModel>() {

    /**
     * The keyboard is hidden before checking the input. A blank or whitespace-only number shows a
     * message and sends nothing; otherwise the same trimmed text that was checked is sent.
     */
    private fun submit() {
        KeyboardUtils.hideSoftInput(this)
        val vb = binding
        if (StringUtils.isEmpty(vb.etPhone.text.toString().trim())) {
            msgBox.showMsg(StringResources.login_enter_phone)
            return
        }
        viewModel.requestCaptcha(vb.etPhone.text.toString().trim())
    }

    /**
     * Keeps the view model value, which the next request uses, in step with the label. For
     * example, "86" is shown as "+86".
     */
    private fun updateAreaCode(areaCode: String) {
        viewModel.areaCode = areaCode
        val vb = binding
        vb.tvAreaCode.text = "+${areaCode}"
    }

    override fun getViewModelClass(): Class<ResetPasswordViewModel> {
        return ResetPasswordViewModel::class.java
    }

    /**
     * Only result code 1001 that carries a non-null area code extra changes the code. Any other
     * result leaves the current selection as it is.
     */
    override fun onResultHandled(resultModel: ActivityResultModel) {
        if (resultModel.resultCode == 1001) {
            val code =
                resultModel.resultIntent.getStringExtra("key_country_area_code")
            code?.let {
                updateAreaCode(it)
            }
        }
    }

    override fun createContentView(): ConstraintLayout {
        val vb = binding
        return vb.root
    }

    override fun getScreenName(): String {
        return "重置密码"
    }

    override fun getViewCode(): Int {
        return 20026
    }

    override fun initListener(argsBundle: Bundle) {
        binding.run {
            toolbarExt?.run {
                getRightView<View>()?.run {
                    setOnClickListener {
                        UdeskConfigLoader.requestConfig(this@ResetPasswordActivity)
                    }
                }
            }
            setClickListeners(tvAreaCode, tvReset, ivClearPhone)
            // Enter returns true on both key down and key up, so both events are consumed, but
            // only ACTION_DOWN submits. One press therefore sends one request. Every other key
            // returns false, so normal typing is not blocked.
            etPhone.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        submit()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun initView(argsBundle: Bundle) {
        binding.run {
            // Shows the view model's default area code, taken from server config, until the user
            // picks another one.
            tvAreaCode.text = "+${viewModel.areaCode}"
        }
    }

    override fun onViewClick(view: View?) {
        // These ids match the three views registered in setClickListeners. A null view matches no
        // branch and does nothing.
        when (view?.id) {
            ViewIds.tv_area_code -> {
                navi.navigateToPath("/app/ui/account/login/area/SelectAreaCodeActivity")
            }
            ViewIds.iv_clear_phone -> {
                binding.run {
                    etPhone.setText("")
                }
            }
            ViewIds.tv_reset -> {
                submit()
            }
        }
    }

    override fun showTitleBar(argsBundle: Bundle) {
        toolbarExt?.getRightView<View>()?.run {
            (this as TextView).setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    companion object
}
