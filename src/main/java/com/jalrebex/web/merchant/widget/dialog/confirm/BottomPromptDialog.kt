/*
 * Prompt dialog anchored to the bottom of the screen and reachable through its ARouter path. The
 * title is always set from viewParams. The content text, the positive button and the negative
 * button each appear only when their text is non-empty. Tapping either button dismisses the dialog
 * with RESPONSE_POSITIVE or RESPONSE_NEGATIVE and no extra data. Its window styling matches
 * BaseBottomOptionsDialog, but it extends BaseAnalyticsDialogFragment directly and uses its own
 * layout.
 */
package com.jalrebex.web.merchant.widget.dialog.confirm

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams

import id.LazyFactory

import app.res2.LayoutIds
import app.res2.StyleResources
import app.res2.ViewIds

/**
 * 只带标题 可选内容 的 消息提示弹框
 */
@Route(path = BottomPromptDialog.PATH)
class BottomPromptDialog : BaseAnalyticsDialogFragment<BottomPromptViewParams, BottomPromptDialogViewModel>() {

    private val tvTitle: TextView by LazyFactory.create { findView(ViewIds.tv_title) }
    private val tvContent: TextView by LazyFactory.create { findView(ViewIds.tv_content) }
    private val tvPositive: TextView by LazyFactory.create { findView(ViewIds.tv_positive) }
    private val tvNegative: TextView by LazyFactory.create { findView(ViewIds.tv_negative) }

    // ================================================生命周期============================================================
    override fun getContentViewResId() = LayoutIds.dialog_bottom_prompt

    /**
     * Supplies the view model class that pairs with BottomPromptViewParams to the base fragment.
     */
    override fun getViewModelClass() = BottomPromptDialogViewModel::class.java

    // ================================================初始化控件============================================================
    override fun initListener(argsBundle: Bundle) {
        // Both button ids are registered, even when initView later hides one of them.
        setOnClickListener(ViewIds.tv_positive, ViewIds.tv_negative)
    }

    override fun initView(argsBundle: Bundle) {
        tvTitle.text = viewParams.promptTitle

        showOrHideBtn(tvContent, viewParams.promptContent)
        showOrHideBtn(tvPositive, viewParams.positiveBtnText)
        showOrHideBtn(tvNegative, viewParams.negativeBtnText)

        // Passes the caller's choice to DialogFragment, which decides whether back or an outside
        // touch can close the dialog.
        isCancelable = viewParams.isCancelable
    }

    /**
     * Text is set before the view is shown, so it never appears with stale text. On empty text the
     * view is hidden and keeps its old text. For example, an empty negativeBtnText leaves only the
     * positive button.
     */
    private fun showOrHideBtn(view: TextView, text: String?) {
        if (StringUtils.isEmpty(text)) {
            ViewVisibilityUtils.hide(view)
        } else {
            view.text = text
            ViewVisibilityUtils.show(view)
        }
    }

    /**
     * Any other id, or a null view, is ignored, so the dialog stays open.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_positive -> dismissForResult(RESPONSE_POSITIVE, null)
            ViewIds.tv_negative -> dismissForResult(RESPONSE_NEGATIVE, null)
        }
    }

    override fun setDialogStyle() {
        dialog?.window?.let {
            it.setDimAmount(0.6f)  // 背景透明度
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(StyleResources.bottom_dialog_open_and_exit)  // 添加动画
        }
    }

    companion object {
        const val PATH = "/app/widget/dialog/confirm/BottomPromptDialog"

        /**
         * Result codes that the two buttons send through dismissForResult.
         */
        const val RESPONSE_POSITIVE = 101
        const val RESPONSE_NEGATIVE = 102
        const val DEFAULT_REQUEST_CODE = 1
    }
}
