/*
 * Shows a bottom dialog with one or two text options and reports which one the user tapped. The
 * base dialog supplies viewParams, the click plumbing and dismissForResult. This class binds its
 * own layout and view model, fills the option texts in initView and registers both texts as click
 * targets in initListener. In onViewClick it maps the tapped view id to one of the two response
 * codes before dismissing. The dialog is reached through its router PATH.
 */
package com.jalrebex.web.merchant.widget.dialog.universal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.widget.dialog.BaseBottomOptionsDialog
import com.jalrebex.web.merchant.widget.dialog.universal.entity.CommonOptionsViewParams
import id.LazyFactory

/**
 * @Description: 一个通用的底部对话框，提供一至两个选项供选择
 * @className: com.jalrebex.web.merchant.widget.dialog.universal.CommonBottomOptionDialog
 */
@Route(path = CommonBottomOptionDialog.PATH)
class CommonBottomOptionDialog :
    BaseBottomOptionsDialog<CommonOptionsViewParams, CommonBottomOptionViewModel>() {

    /**
     * Both views are looked up lazily on first use, so they are only read after the content layout
     * has been inflated.
     */
    private val tvFirstOption: TextView by LazyFactory.create { findView<TextView>(ViewIds.tv_first_option_content) }
    private val tvSecondOption: TextView by LazyFactory.create { findView<TextView>(ViewIds.tv_second_option_content) }

    override fun getCustomContentResId() = LayoutIds.dialog_two_options_bottom

    override fun getViewModelClass() = CommonBottomOptionViewModel::class.java

    override fun initListener(argsBundle: Bundle) {
        super.initListener(argsBundle)
        setOnClickListener(tvFirstOption, tvSecondOption)
    }

    override fun initView(argsBundle: Bundle) {
        super.initView(argsBundle)

        tvFirstOption.text = viewParams.firstOptionContent

        when (true) {
            // An empty second text hides that option, leaving a one-option dialog whose only
            // possible result is RESPONSE_FIRST_OPTION.
            StringUtils.isEmpty(viewParams.secondOptionContent) -> {
                ViewVisibilityUtils.hide(tvSecondOption)
            }
            else -> {
                tvSecondOption.text = viewParams.secondOptionContent
            }
        }
    }

    override fun onViewClick(clickView: View?) {
        super.onViewClick(clickView)

        // A null view or any other id only runs the base handling and leaves the dialog open.
        when (clickView?.id) {
            ViewIds.tv_first_option_content -> dismissForResult(RESPONSE_FIRST_OPTION, null)
            ViewIds.tv_second_option_content -> dismissForResult(RESPONSE_SECOND_OPTION, null)
        }
    }

    companion object {

        const val PATH = "/app/widget/dialog/universal/CommonBottomOptionDialog"

        const val RESPONSE_FIRST_OPTION = 0x66

        const val RESPONSE_SECOND_OPTION = 0x67
    }
}
