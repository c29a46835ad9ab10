/*
 * Builds a toolbar view from a bar layout with left, center and right parts, all read from the
 * same XML attributes and sharing one ToolbarConfig. Construction reads the attributes first, then
 * attaches the bar layout to this view, then attaches the three parts to the bar's root layout.
 * When attached inside a FragmentActivity, it waits for ON_CREATE. It then makes the status bar
 * transparent, lays content out edge to edge and gives the content view a bottom margin for the
 * keyboard or navigation bar. Public methods pass custom views, click callbacks and status bar
 * styling on to the parts or the window.
 */
package com.ixrotix.panda.android.lib.toolbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixrotix.panda.android.lib.toolbar.view.RightView
import com.ixrotix.panda.android.lib.toolbar.view.ToolbarBarLayout
import com.ixrotix.panda.android.lib.toolbar.view.ToolbarCenterView
import com.ixrotix.panda.android.lib.toolbar.view.ToolbarLeftView
import utils.StatusBarUtils

class ToolbarExt @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

    private var statusBarMode = 0
    private var ignoreIme = false
    private val config by lazy { ToolbarConfig.from(context) }
    private val leftView by lazy { ToolbarLeftView(context, config) }
    private val rightView by lazy { RightView(context) }
    private val centerView by lazy { ToolbarCenterView(context, config) }
    private val mainView by lazy { ToolbarBarLayout(context, config) }
    private val rlMain by lazy { mainView.getRootLayout() }
    /**
     * A LifecycleRegistry brings a newly added observer up to the current state, so ON_CREATE
     * still arrives when the view attaches after the activity was created.
     */
    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            applyStatusBar(context)
        }
    }

    init {
        // Attributes are read before any view is attached, so each part is configured before it
        // joins the layout.
        applyAttributes()
        initLayout()
        bindViews()
    }

    private fun initLayout() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // 将 mainView 添加到当前 ToolbarExt
        mainView.attachTo(this)
    }


    /**
     * 逐个绑定各个视图组件.
     */
    private fun bindViews() {
        // 绑定左侧视图到主布局
        leftView.attach(rlMain)
        // 绑定右侧视图到主布局
        rightView.addTo(rlMain)
        // 绑定中央视图到主布局，并指定其左侧和右侧视图
        centerView.attach(rlMain, leftView, rightView)
        // 为 ToolbarExt 设置 ID
        id = R.id.toolbar_ext_main_view
    }
    /**
     * Works only when the context is the Activity or a ContextWrapper whose base is one; any other
     * context fails a cast with ClassCastException.
     */
    private fun activityWindow() = (context as? Activity ?: (context as ContextWrapper).baseContext as Activity).window

    private fun applyAttributes() {
        context.obtainStyledAttributes(attributeSet, R.styleable.ToolbarExt).apply {
            readStyleAttributes(this)
            leftView.readAttrs(this, isInEditMode)
            rightView.applyAttributes(this, isInEditMode)
            centerView.readAttrs(this, isInEditMode)
            // Recycled only after all four readers have finished with the shared TypedArray.
            recycle()
        }
    }

    private fun readStyleAttributes(attributes: TypedArray) {
        mainView.readAttrs(attributes, isInEditMode)
        // A missing attribute falls back to config.tintColor, which no setter changes from 0, so
        // the default gives dark status bar icons in applyStatusBar.
        statusBarMode = attributes.getInt(R.styleable.ToolbarExt_statusBarMode, config.tintColor)
        ignoreIme = attributes.getBoolean(R.styleable.ToolbarExt_ignoreIme, false)
    }

    private fun applyStatusBar(context: Context) {
        (context as? Activity)?.window?.let { window ->
            val isTranslucent = ToolbarConfig.from(context).isEnabled
            WindowCompat.setDecorFitsSystemWindows(window, !isTranslucent)
            WindowCompat.getInsetsController(window, window.decorView)?.apply {
                // Mode 0 turns light status bar appearance on (dark icons) and any other value
                // turns it off. The transparent color is set only when a controller is returned.
                isAppearanceLightStatusBars = statusBarMode == 0
                window.statusBarColor = Color.TRANSPARENT
            }

            // The content frame is required; the non-null assertion throws if the decor has none.
            val content = window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
            ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
                applyBottomInset(this, v, insets)
            }
        }
    }

    fun postStatusBarStyle(window: Window?, lightSbFont: Boolean) {
        // Runs on the root layout's UI thread 100 ms later; a null window makes it do nothing.
        mainRootLayout().postDelayed(
            {
                applyLightStatusBar(window, lightSbFont)
            }, 100
        )
    }

    /**
     * Only a FragmentActivity context gets the observer, so a wrapped context never receives this
     * status bar handling.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? FragmentActivity)?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Removing the observer on detach stops the activity's lifecycle from keeping a reference to
     * this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? FragmentActivity)?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Colors the bar layout, not this view's own background.
     */
    override fun setBackgroundColor(color: Int) {
        mainView.setBarColor(color)
    }

    override fun setBackgroundResource(resId: Int) {
        // Passes 0 as the bar color first, then applies the resource to this view itself.
        setBackgroundColor(0)
        super.setBackgroundResource(resId)
    }

    fun setCenterCustomView(view: View) {
        centerView.setCustomCenterView(view, rlMain)
    }

    fun setClickCallback(callback: (View, Int, String?) -> Unit) {
        // The same callback receives clicks from all three parts.
        centerView.setCenterClickCallback(callback)
        rightView.setCallback(callback)
        leftView.setClickCallback(callback)
    }

    @androidx.annotation.Keep
    fun setImmersionBlackState(isDark: Boolean) {
        // Edit mode has no real activity window, so the layout preview skips this.
        if(this.isInEditMode) return
        val window = this.activityWindow() ?: return
        StatusBarUtils.setImmersive(window)
        if (isDark) {
            StatusBarUtils.setDarkStatusBar(window)
        } else {
            StatusBarUtils.setLightStatusBar(window)
        }
    }

    fun setLeftCustomView(view: View) {
        leftView.setCustomLeftView(view, rlMain)
    }

    fun setOnLeftViewClick(onLeftTvOrBtnClick: ToolbarLeftView.LeftViewAction) {
        leftView.setLeftViewAction(onLeftTvOrBtnClick)
    }

    fun setOnLeftViewDefaultClick(onLeftTvOrBtnClick: ToolbarLeftView.LeftViewClickListener) {
        leftView.setClickListener(onLeftTvOrBtnClick)
    }

    fun setRightCustomView(view: View) {
        rightView.setRightView(view, rlMain)
    }

    /**
     * The cast is unchecked, so a wrong T only fails with ClassCastException where the result is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getCenterView(): T? = centerView.getCenterView() as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getLeftView(): T? = leftView.getLeftView() as T?

    fun mainRootLayout() = mainView.getRootLayout()

    @Suppress("UNCHECKED_CAST")
    fun <T> getRightView(): T? = rightView.getRightView() as T?

    companion object {

        private fun applyLightStatusBar(window: Window?, lightSbFont: Boolean) {
            window?.run {
                val controller = WindowCompat.getInsetsController(this, decorView)
                controller?.run {
                    // true requests light status bar appearance (dark icons). statusBarColor here
                    // is the outer Window's property and is set only when a controller exists.
                    isAppearanceLightStatusBars = lightSbFont
                    statusBarColor = Color.TRANSPARENT
                }
            }
        }

        /**
         * 处理输入法高度改变时视图的底部边界.
         * 根据输入法的可见性来调整视图的底部外边距.
         *
         * @param v 需要应用 WindowInsets 的视图.
         * @param insets 当前的 WindowInsets 信息.
         */
        private fun applyBottomInset(
            ext: ToolbarExt,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // 获取视图的布局参数，这里期望是 MarginLayoutParams 类型
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            // 获取忽略可见性的导航栏边界
            val ignoringVisibility =
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            // 检查输入法是否可见且未被忽略，根据情况选择合适的底部边界值
            layoutParams.bottomMargin = if (insets.isVisible(WindowInsetsCompat.Type.ime()) && !ext.ignoreIme) {
                // Example: with the keyboard showing at 800 px and ignoreIme false, the margin is
                // 800. With ignoreIme true or no keyboard, it is the navigation bar height (say
                // 48), even while that bar is hidden.
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                ignoringVisibility.bottom
            }
            // 将边界应用到视图上
            v.layoutParams = layoutParams
            // Consuming the insets keeps them from reaching the content's children, so this margin
            // is the only adjustment they get.
            return WindowInsetsCompat.CONSUMED
        }
    }
}
