/*
 * Builds the toolbar's left item as a text view, an image button or a custom view, aligned to the
 * start edge of the title bar layout and filling its height. readAttrs reads the type and its
 * attributes from a TypedArray with ToolbarConfig defaults, and also takes the theme's action bar
 * item background. attach then creates one view for that type, and setCustomLeftView can swap in
 * another one later. ToolbarCenterView reads getLeftView to place and size its title, so this
 * attach runs first. Clicks on the text view or image button go to the callback with code 0 or 1,
 * then to the listener.
 */
package com.ixrotix.panda.android.lib.toolbar.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

import com.ixrotix.panda.android.lib.toolbar.ToolbarAttrs
import com.ixrotix.panda.android.lib.toolbar.ToolbarConfig

import utils.StatusBarUtils

/**
 * ToolBar左视图处理
 */
class ToolbarLeftView(
    private val context: Context,
    private val config: ToolbarConfig
) : View.OnClickListener {

    /**
     * Selects which view attach creates and getLeftView returns. Values are the TYPE constants
     * below, and 0 means no left view.
     */
    private var leftType = 0

    /** ToolBar左侧View */
    private var leftTextView: TextView? = null
    private var leftImageButton: ImageButton? = null
    private var leftCustomView: View? = null

    /** 自定义左侧TextView文字 */
    private var leftText: String? = null

    /** 自定义左侧TextView属性 */
    @ColorInt
    private var leftTextColor = config.textColor
    private var leftTextSize: Float = config.textSize
    /**
     * 0 means the text view gets no compound drawable.
     */
    private var leftDrawableRes: Int = 0
    private var leftDrawablePadding: Float = 0f

    /** 自定义左侧ImageButton属性 */
    @DrawableRes
    private var leftImageResource = 0

    /** 左侧自定义布局属性 */
    @LayoutRes
    private var leftCustomViewRes = 0

    /** 统一 左侧内边距 */
    private var leftViewPadding = 0f

    /**
     * Both receivers may be set. onClick calls the callback first, then the listener.
     */
    private var clickListener: LeftViewClickListener? = null
    private var clickCallback: ((View, Int, String?) -> Unit)? = null

    /** 全局属性 */
    private var background: Drawable? = null

    /**
     * When set, only the left text is read from XML. Colour and size keep the config's defaults,
     * and no drawable is set.
     */
    private var skipStyleAttrs = false

    private fun addCustomView(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        val inflater = LayoutInflater.from(context)
        // Inflated with rlMain only so its layout attributes are resolved; the shared params from
        // attach are used when it is added. No click listener is set, so taps on it reach neither
        // the callback nor the listener.
        leftCustomView = inflater.inflate(leftCustomViewRes, rlMain, false)
        leftCustomView?.let {
            if (it.id == View.NO_ID) {
                it.id = StatusBarUtils.generateViewId()
            }
        }
        rlMain.addView(leftCustomView, params)
    }

    private fun addImageButton(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        leftImageButton = ImageButton(context).apply {
            id = StatusBarUtils.generateViewId()
            // The theme's action bar item background replaces the ImageButton default. The padding
            // is horizontal only.
            background = this@ToolbarLeftView.background
            setImageResource(leftImageResource)
            val padding = leftViewPadding.toInt()
            setPadding(padding, 0, padding, 0)
            setOnClickListener(this@ToolbarLeftView)
        }
        rlMain.addView(leftImageButton, params)
    }

    private fun addTextView(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        leftTextView = AppCompatTextView(context).apply {
            id = StatusBarUtils.generateViewId()
            text = leftText
            setTextColor(leftTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            isSingleLine = true
            setOnClickListener(this@ToolbarLeftView)
            setBackground(this@ToolbarLeftView.background)
            // The drawable goes on the start side, so it moves to the right in right-to-left
            // layouts.
            if (leftDrawableRes != 0) {
                compoundDrawablePadding = leftDrawablePadding.toInt()
                setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawableRes, 0, 0, 0)
            }
            val padding = leftViewPadding.toInt()
            setPadding(padding, 0, padding, 0)
        }
        rlMain.addView(leftTextView, params)
    }

    private fun readTextAttrs(array: TypedArray) {
        leftText = array.getString(ToolbarAttrs.ToolbarExt_leftText)
        if (skipStyleAttrs) {
            return
        }
        leftTextColor = array.getColor(ToolbarAttrs.ToolbarExt_leftTextColor, config.textColor)
        leftTextSize = array.getDimension(ToolbarAttrs.ToolbarExt_leftTextSize, config.textSize)
        // The drawable defaults to config.leftIconRes, the same default the image button uses.
        leftDrawableRes = array.getResourceId(ToolbarAttrs.ToolbarExt_leftDrawable, config.leftIconRes)
        leftDrawablePadding = array.getDimension(ToolbarAttrs.ToolbarExt_leftDrawablePadding, config.iconSpacing)
    }

    private fun notifyClickListener(view: View) {
        clickListener?.onClick(view)
    }

    /**
     * 获取左侧View
     */
    fun getLeftView(): View? {
        // Returns only the view of the current type, so after setCustomLeftView the old text view
        // or button is no longer reported.
        return when (leftType) {
            TYPE_TEXT -> leftTextView
            TYPE_IMAGE_BUTTON -> leftImageButton
            TYPE_CUSTOM_VIEW -> leftCustomView
            else -> null
        }
    }

    /**
     * 附加到ToolBar
     */
    fun attach(rlMain: RelativeLayout) {
        // With no type, nothing is added and getLeftView stays null, which ToolbarCenterView
        // treats as a missing left side.
        if (leftType == TYPE_NONE) {
            return
        }

        // One params object serves every type: wrap width, full height, start-aligned.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_START)
        params.addRule(RelativeLayout.CENTER_VERTICAL)

        when (leftType) {
            TYPE_TEXT -> addTextView(params, rlMain)
            TYPE_IMAGE_BUTTON -> addImageButton(params, rlMain)
            TYPE_CUSTOM_VIEW -> addCustomView(params, rlMain)
            else -> {}
        }
    }

    /**
     * 读取XML属性
     */
    fun readAttrs(array: TypedArray, skipStyleAttrs: Boolean) {
        this.skipStyleAttrs = skipStyleAttrs
        leftType = array.getInt(ToolbarAttrs.ToolbarExt_leftType, config.gravity)

        // 全局属性
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarItemBackground))
        // A single attribute is requested, so index 0 is actionBarItemBackground. The TypedArray
        // is recycled as soon as the drawable is read.
        background = a.getDrawable(0)
        a.recycle()

        // Read for every type, but applied as padding only by the text view and the image button.
        leftViewPadding = array.getDimension(ToolbarAttrs.ToolbarExt_leftViewPadding, config.horizontalPadding)

        // 分类型属性
        when (leftType) {
            TYPE_CUSTOM_VIEW -> leftCustomViewRes = array.getResourceId(ToolbarAttrs.ToolbarExt_leftCustomView, 0)
            TYPE_TEXT -> readTextAttrs(array)
            TYPE_IMAGE_BUTTON -> leftImageResource = array.getResourceId(ToolbarAttrs.ToolbarExt_leftImageResource, config.leftIconRes)
            else -> {}
        }
    }

    /**
     * 设置自定义左侧View
     */
    fun setCustomLeftView(customView: View, rlMain: RelativeLayout) {
        // An earlier custom view, text or image button is removed. The type becomes custom so
        // getLeftView returns the new view.
        rlMain.removeView(leftCustomView)
        rlMain.removeView(leftTextView)
        rlMain.removeView(leftImageButton)
        leftCustomView = customView
        leftType = TYPE_CUSTOM_VIEW
        if (customView.id == View.NO_ID) {
            customView.id = StatusBarUtils.generateViewId()
        }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_START)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        rlMain.addView(customView, params)
    }

    fun setLeftViewAction(action: LeftViewAction?) {
    }

    /**
     * 设置点击监听器
     */
    fun setClickListener(listener: LeftViewClickListener?) {
        this.clickListener = listener
    }

    /**
     * 设置点击回调
     */
    fun setClickCallback(callback: (View, Int, String?) -> Unit) {
        this.clickCallback = callback
    }

    override fun onClick(view: View) {
        // Matched by reference against the current views. Custom views never register this
        // listener, so only the two built views arrive here.
        when (view) {
            leftTextView -> {
                // 0：左侧文字点击
                clickCallback?.invoke(view, 0, null)
                notifyClickListener(view)
            }
            leftImageButton -> {
                // 1：左侧图标点击
                clickCallback?.invoke(view, 1, null)
                notifyClickListener(view)
            }
        }
    }

    interface LeftViewAction {
    }

    interface LeftViewClickListener {
        fun onClick(v: View)
    }

    companion object {
        /**
         * Integer values compared against leftType as read from XML.
         */
        private const val TYPE_NONE = 0
        private const val TYPE_TEXT = 1
        private const val TYPE_IMAGE_BUTTON = 2
        private const val TYPE_CUSTOM_VIEW = 3
    }
}
