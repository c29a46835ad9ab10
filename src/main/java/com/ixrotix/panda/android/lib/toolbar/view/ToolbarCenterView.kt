/*
 * Builds the toolbar's middle part: either a single-line title TextView inside a vertical, centred
 * LinearLayout container, or a custom view that is inflated from a layout or passed in later.
 * readAttrs picks the type and reads its attributes, using ToolbarConfig defaults. attach then
 * stores the ToolbarLeftView and RightView and adds the matching content to the title bar layout.
 * In text mode, the container's position and the title's maximum width depend on the left and
 * right views, so those must be attached first. Clicks on the container reach the callback with
 * code 4.
 */
package com.ixrotix.panda.android.lib.toolbar.view

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

import com.ixrotix.panda.android.lib.toolbar.ToolbarAttrs
import com.ixrotix.panda.android.lib.toolbar.ToolbarConfig
import com.ixrotix.panda.android.lib.toolbar.ToolbarDefaults

import display.DisplayUtils

import kotlin.Lazy

import utils.StatusBarUtils

/**
 * ToolBar中间视图处理
 */
class ToolbarCenterView(
    private val context: Context,
    private val config: ToolbarConfig
) : View.OnClickListener {

    private var leftView: ToolbarLeftView? = null
    private var rightView: RightView? = null
    /**
     * Compared with TYPE_TEXT and TYPE_CUSTOM_VIEW; any other value adds nothing in attach.
     */
    private var centerType = 0
    private var titleView: TextView? = null
    private var centerView: View? = null // 自定义的布局
    private var centerText: String? = null // 标题文字
    @ColorInt
    private var centerTextColor = config.titleColor  // 标题颜色
    private var centerTextSize = config.titleSize   // 标题文字大小
    private var centerTextMarquee = false  // 标题是否跑马灯
    @LayoutRes
    private var customViewRes = 0   // 自定义View布局资源id

    private var clickCallback: ((View, Int, String?) -> Unit)? = null
    private var skipStyleAttrs = false

    /**
     * The click listener is on this container, not on the title view, so onClick receives the
     * container. This class sets no listener on custom center views.
     */
    private val container: Lazy<LinearLayout> = lazy {
        LinearLayout(context).apply {
            id = StatusBarUtils.generateViewId()
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            setOnClickListener(this@ToolbarCenterView)
        }
    }

    private fun addCustomView(rlMain: RelativeLayout) {
        val inflater = LayoutInflater.from(context)
        // Inflating with rlMain as parent, but not attached, lets the layout root's attributes be
        // resolved. The params built below are the ones used when the view is added.
        centerView = inflater.inflate(customViewRes, rlMain, false)
        centerView?.let {
            // A generated id lets RelativeLayout rules refer to the view.
            if (it.id == View.NO_ID) {
                it.id = StatusBarUtils.generateViewId()
            }
        }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.marginStart = ToolbarDefaults.getDefaultPadding()
        params.marginEnd = ToolbarDefaults.getDefaultPadding()
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        rlMain.addView(centerView, params)
    }

    private fun addTextLayout(rlMain: RelativeLayout) {
        // The container is added before the title view exists. updateTitleMaxWidth only posts
        // work, so the width limit is applied after the left and right views are laid out.
        rlMain.addView(getContainer(), createTextLayoutParams())
        titleView = createTitleView()

        updateTitleMaxWidth()

        getContainer().addView(titleView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    private fun updateTitleMaxWidth() {
        var leftViewWidth = 0
        var rightViewWidth = 0
        // Each post runs after that side view is laid out. Both lambdas share the two local vars,
        // so whichever runs second sees both widths. Example: with a 1080px screen, a 150px left
        // view and a 200px right view, the first run sets 930 or 880, and the second sets 730. A
        // missing side view posts nothing and counts as 0.
        leftView?.getLeftView()?.post {
            leftViewWidth = leftView?.getLeftView()?.width ?: 0
            titleView?.maxWidth = DisplayUtils.getScreenSize(context)[0] - leftViewWidth - rightViewWidth
            // Re-applies the RelativeLayout rules now that the left view is laid out; only the
            // left-side callback does this.
            getContainer().layoutParams = createTextLayoutParams()
        }
        rightView?.getRightView()?.post {
            rightViewWidth = rightView?.getRightView()?.width ?: 0
            titleView?.maxWidth = DisplayUtils.getScreenSize(context)[0] - leftViewWidth - rightViewWidth
        }
    }

    private fun createTextLayoutParams(): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With marquee, the title spans the room between the left and right views, and a missing
        // side falls back to CENTER_IN_PARENT. Without marquee, the title is always centred and
        // only maxWidth limits it.
        if (centerTextMarquee) {
            val leftViewInstance = leftView?.getLeftView()
            if (leftViewInstance == null) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                params.addRule(RelativeLayout.END_OF, leftViewInstance.id)
            }
            val rightViewInstance = rightView?.getRightView()
            if (rightViewInstance == null) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                params.addRule(RelativeLayout.START_OF, rightViewInstance.id)
            }
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        return params
    }

    private fun createTitleView(): TextView {
        return AppCompatTextView(context).apply {
            text = centerText
            setTextColor(centerTextColor)
            // centerTextSize comes from getDimension, which is already in pixels, hence
            // COMPLEX_UNIT_PX.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize)
            gravity = Gravity.CENTER
            isSingleLine = true
            if (centerTextMarquee) {
                ellipsize = TextUtils.TruncateAt.MARQUEE
                // -1 repeats the marquee without end. The view must be selected for it to scroll.
                marqueeRepeatLimit = -1
                requestFocus()
                isSelected = true
            } else {
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    private fun getContainer(): LinearLayout {
        return container.value
    }

    private fun readTextAttrs(array: TypedArray) {
        centerText = array.getString(ToolbarAttrs.ToolbarExt_centerText)
        // The title text is read even when style attributes are skipped. Colour and size then keep
        // the config's defaults, and the marquee stays off.
        if (skipStyleAttrs) {
            return
        }
        centerTextColor = array.getColor(ToolbarAttrs.ToolbarExt_centerTextColor, config.titleColor)
        centerTextSize = array.getDimension(ToolbarAttrs.ToolbarExt_centerTextSize, config.titleSize)
        centerTextMarquee = array.getBoolean(ToolbarAttrs.ToolbarExt_centerTextMarquee, false)
    }

    /**
     * 获取Context
     */
    fun getContext(): Context {
        return context
    }

    /**
     * 获取内部View
     */
    fun getCenterView(): View? {
        // In text mode this is the title view; otherwise it is the custom view, which stays null
        // until attach or setCustomCenterView provides it.
        return if (centerType == TYPE_TEXT) titleView else centerView
    }

    /**
     * 附加到ToolBar
     */
    fun attach(rlMain: RelativeLayout, leftView: ToolbarLeftView, rightView: RightView) {
        this.leftView = leftView
        this.rightView = rightView
        // The text layout reads the left and right views through their getters. If those views
        // were not yet created by their own attach calls, the title is simply centred.
        when (centerType) {
            TYPE_TEXT -> addTextLayout(rlMain)
            TYPE_CUSTOM_VIEW -> addCustomView(rlMain)
            else -> {}
        }
    }

    /**
     * 读取XML属性
     */
    fun readAttrs(array: TypedArray, skipStyleAttrs: Boolean) {
        this.skipStyleAttrs = skipStyleAttrs
        // The type defaults to config.mode, and only the chosen type's attributes are read.
        centerType = array.getInt(ToolbarAttrs.ToolbarExt_centerType, config.mode)
        when (centerType) {
            TYPE_CUSTOM_VIEW -> customViewRes = array.getResourceId(ToolbarAttrs.ToolbarExt_centerCustomView, 0)
            TYPE_TEXT -> readTextAttrs(array)
            else -> {}
        }
    }

    /**
     * 设置自定义中心View
     */
    fun setCustomCenterView(customView: View, rlMain: RelativeLayout) {
        // Only the text container is taken out, and the title view goes with it; getContainer
        // creates the container first if it never existed. Unlike addCustomView, no start or end
        // margins are set.
        rlMain.removeView(getContainer())
        centerType = TYPE_CUSTOM_VIEW
        centerView = customView
        if (customView.id == View.NO_ID) {
            customView.id = StatusBarUtils.generateViewId()
        }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        rlMain.addView(customView, params)
    }

    /**
     * 设置点击回调
     */
    fun setCenterClickCallback(callback: (View, Int, String?) -> Unit) {
        this.clickCallback = callback
    }

    override fun onClick(view: View) {
        // 4：中间区域点击
        clickCallback?.invoke(view, 4, null)
    }

    companion object {
        private const val TYPE_CUSTOM_VIEW = 3
        private const val TYPE_TEXT = 1
    }
}
