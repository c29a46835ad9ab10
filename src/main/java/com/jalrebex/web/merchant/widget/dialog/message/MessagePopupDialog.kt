/*
 * Shows a bottom-anchored message dialog, reached through the router path in PATH, whose title,
 * body and two buttons are filled from MessagePopupViewParams. initView shows each text view only
 * when its string is non-empty and copies the cancelable flag. initListener registers both buttons
 * so that taps reach onViewClick. A positive or negative tap closes the dialog through
 * dismissForResult with RESPONSE_POSITIVE or RESPONSE_NEGATIVE and no data, so callers tell the
 * choice apart only by that code.
 */
package com.jalrebex.web.merchant.widget.dialog.message

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment
import com.jalrebex.web.merchant.widget.dialog.message.entity.MessagePopupViewParams

import app.res2.LayoutIds
import app.res2.StyleResources
import app.res2.ViewIds

@Route(path = MessagePopupDialog.PATH)
class MessagePopupDialog : BaseAnalyticsDialogFragment<MessagePopupViewParams, MessagePopupDialogViewModel>() {

    companion object {

        internal const val DEFAULT_REQUEST_CODE = 1

        // responseCode.
        internal const val RESPONSE_POSITIVE = 101

        internal const val RESPONSE_NEGATIVE = 102

        const val PATH = "/app/widget/dialog/message/MessagePopupDialog"

    }

    private val tvMessageTitle by lazy { findView<TextView>(ViewIds.tv_message_title) }

    private val tvMessageContent by lazy { findView<TextView>(ViewIds.tv_message_content) }

    private val tvPositive by lazy { findView<TextView>(ViewIds.tv_positive) }

    private val tvNegative by lazy { findView<TextView>(ViewIds.tv_negative) }

    override fun setDialogStyle() {
        dialog?.window?.apply {
            setDimAmount(0.6f)
            setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
            // its height fits the content.
            setLayout(-1, -2)
            // A transparent window background lets the layout's own background show at the window
            // edges.
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(StyleResources.bottom_dialog_open_and_exit)
        }
    }

    override fun getContentViewResId(): Int = LayoutIds.dialog_message_popup

    override fun getViewModelClass(): Class<MessagePopupDialogViewModel> = MessagePopupDialogViewModel::class.java

    override fun initListener(argsBundle: Bundle) {
        setOnClickListener(ViewIds.tv_positive, ViewIds.tv_negative)
    }

    override fun initView(argsBundle: Bundle) {

        showOrHideText(tvMessageTitle, viewParams.messageTitle)
        showOrHideText(tvMessageContent, viewParams.messageContent)
        showOrHideText(tvPositive, viewParams.positiveBtnText)
        showOrHideText(tvNegative, viewParams.negativeBtnText)

        // When this is false, the back button and taps outside the dialog no longer close it.
        isCancelable = viewParams.isCancelable
    }

    override fun onViewClick(view: View?) {
        // Taps on any other view id are ignored.
        when (view?.id) {
            ViewIds.tv_positive -> {
                dismissForResult(RESPONSE_POSITIVE, null)
            }

            ViewIds.tv_negative -> {
                dismissForResult(RESPONSE_NEGATIVE, null)
            }

            else -> {}
        }
    }

    /**
     * Hides the view when StringUtils.isEmpty reports the text empty, so a dialog without negative
     * text shows a single button; otherwise it sets the text and makes the view visible.
     */
    private fun showOrHideText(view: TextView, text: String?) {
        if (StringUtils.isEmpty(text)) {
            ViewVisibilityUtils.hide(view)
        } else {
            view.text = text
            ViewVisibilityUtils.show(view)
        }
    }

}
