/*
 * Shows a centered agreement prompt with clickable user-agreement text and reports the user's
 * choice to its caller as a result code. initView sizes the window and bindData fills the text.
 * The dialog ends with 1002 for the negative button or a cancel, and with 1003 for the positive
 * button.
 */
package com.jalrebex.web.merchant.ui.account.login.policy

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.DensityUtils
import com.ixrotix.panda.android.lib.tool.ScreenUtils
import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams
import app.login2.AgreementSpans
import app.res2.ColorIds
import app.res2.ViewIds
import bindingext.binding

@Route(path = "/app/ui/account/login/policy/AgreeUserPrivacyPolicyDialogFragment")
class AgreeUserPrivacyPolicyDialogFragment : BaseAnalyticsDialogFragment<DefaultViewParams, AgreeUserPrivacyPolicyViewModel>() {

    override fun getViewModelClass(): Class<AgreeUserPrivacyPolicyViewModel> {
        return AgreeUserPrivacyPolicyViewModel::class.java
    }

    override fun createContentView() = binding.root

    override fun initListener(argsBundle: Bundle) {
        setOnClickListener(binding.tvNormalPromptNegative, binding.tvNormalPromptPositive)
    }

    override fun initView(argsBundle: Bundle) {
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
            // Width is the screen width minus 100dp. For example, 1080px minus 300px at density 3
            // gives 780px, which leaves 50dp on each side when centered.
            setLayout(ScreenUtils.getScreenWidth(activityCtx) - DensityUtils.dpToPx(100f), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(ColorIds.c_ffffff)
        }
    }

    override fun bindData(argsBundle: Bundle) {
        binding.tvNormalPromptContent.text = AgreementSpans().generateUserAgreementSpanText(this)
        // Without LinkMovementMethod, the clickable spans in the text would not react to taps.
        binding.tvNormalPromptContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindData4NoNet(argsBundle: Bundle) {
        // The text does not depend on a response here, so the offline path binds the same content.
        bindData(argsBundle)
    }

    override fun onCancel(dialog: DialogInterface) {
        callback(1002, null)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_normal_prompt_negative -> {
                dismissForResult(1002, null)
            }
            ViewIds.tv_normal_prompt_positive -> {
                dismissForResult(1003, null)
            }
        }
    }

    companion object
}
