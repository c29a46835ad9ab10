/*
 * Base for dialogs anchored to the bottom of the screen. It supplies a shared frame with a title
 * and a cancel button, and places each subclass's own layout inside the content area. initView
 * inflates the layout named by getCustomContentResId into flContent and sets the title from
 * viewParams. initListener wires the cancel button, and tapping it dismisses the dialog with
 * RESPONSE_NEGATIVE. Subclasses reach their own widgets through findCustomViewById, which works
 * only after initView has run.
 */
package com.jalrebex.web.merchant.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.IdRes

import app.res2.LayoutIds
import app.res2.StyleResources
import app.res2.ViewIds

import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel
import com.jalrebex.web.merchant.widget.dialog.entity.BaseBottomOptionsViewParams

import id.LazyFactory

/**
 * 简单底部弹框基类
 */
abstract class BaseBottomOptionsDialog<TParams : BaseBottomOptionsViewParams, TViewModel : BaseViewModel<TParams>> : BaseAnalyticsDialogFragment<TParams, TViewModel>() {

    protected val flContent: FrameLayout by LazyFactory.create { findView(ViewIds.fl_content) }
    protected val tvTitle: TextView by LazyFactory.create { findView(ViewIds.tv_bottom_dialog_title) }
    protected val tvCancel: TextView by LazyFactory.create { findView(ViewIds.tv_cancel) }

    /**
     * Holds the root of the subclass layout. It is lateinit, so it has no value until initView
     * assigns it.
     */
    private lateinit var customRootView: View

    // ================================================生命周期回调============================================================
    override fun getContentViewResId() = LayoutIds.dialog_base_options_bottom

    @CallSuper
    override fun initView(argsBundle: Bundle) {
        // The layout is inflated with no parent, so its root layout_ attributes are not applied.
        // addView then gives it the container's default layout params.
        customRootView = View.inflate(context, getCustomContentResId(), null)
        flContent.addView(customRootView)

        tvTitle.text = viewParams.title
    }

    @CallSuper
    override fun initListener(argsBundle: Bundle) {
        setOnClickListener(tvCancel)
    }

    /**
     * A subclass that overrides this must call super, or the cancel button stops dismissing the
     * dialog. A null view matches no branch and does nothing.
     */
    @CallSuper
    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_cancel -> dismissForResult(RESPONSE_NEGATIVE, null)
        }
    }

    override fun setDialogStyle() {
        dialog?.window?.let {
            it.setDimAmount(0.6f)  // 背景透明度
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The window background is transparent and the layout is full width with wrapped
            // height, so only the layout's own background shows at the bottom edge.
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(StyleResources.bottom_dialog_open_and_exit)  // 添加动画
        }
    }

    // ================================================其他============================================================
    /**
     * 获取自定义 内容布局ID
     */
    abstract fun getCustomContentResId(): Int

    /**
     * Searches only inside the subclass layout, not the shared frame. Calling it before initView
     * throws, because customRootView is still uninitialized.
     */
    protected fun <T : View> findCustomViewById(@IdRes id: Int): T {
        return customRootView.findViewById(id)
    }

    companion object {
        /**
         * This code has the same value, 101, as BottomPromptDialog.RESPONSE_POSITIVE.
         */
        const val RESPONSE_NEGATIVE = 101
    }
}
