/*
 * Builds the toolbar's background inside a ToolbarExt: an optional status bar spacer, the title
 * bar RelativeLayout that other parts place their views in, and an optional bottom line or shadow.
 * readAttrs fills the colour and size fields from a TypedArray, using ToolbarConfig values as
 * defaults. attachTo then adds the views in that order. The views are lazy and read the fields
 * when they are first created, so readAttrs has to run before attachTo or getRootLayout, or the
 * title bar keeps colour 0.
 */
package com.ixrotix.panda.android.lib.toolbar.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.ixrotix.panda.android.lib.toolbar.ToolbarAttrs
import com.ixrotix.panda.android.lib.toolbar.ToolbarConfig
import com.ixrotix.panda.android.lib.toolbar.ToolbarExt
import com.ixrotix.panda.android.lib.toolbar.ToolbarResources

import display.DisplayUtils

import utils.StatusBarUtils

/**
 * ToolBar根布局处理
 */
class ToolbarBarLayout(
    private val context: Context,
    private val config: ToolbarConfig
) {

    /** 根布局 既背景布局含主布局 */
    private val titleBarLayout: RelativeLayout by lazy {
        // Created on first access. Its background is whatever titleBarColor holds at that moment,
        // so a later readAttrs does not recolour it.
        RelativeLayout(context).apply {
            id = StatusBarUtils.generateViewId()
            setBackgroundColor(titleBarColor)
        }
    }

    /** 状态栏垫片 */
    private val statusBarView: View by lazy {
        View(context).apply {
            id = StatusBarUtils.generateViewId()
            // A status bar colour of 0 falls back to the title bar colour and is written back into
            // the field, so a status bar colour of exactly 0 is never kept.
            if (statusBarColor == 0) statusBarColor = titleBarColor
            setBackgroundColor(statusBarColor)
        }
    }
    private val bottomShadowView: View by lazy {
        View(context).apply {
            setBackgroundResource(ToolbarResources.toolbar_ex_bottom_shadow)
        }
    }

    private var bottomLineView: View? = null

    /** 标题栏颜色 */
    @ColorInt
    private var titleBarColor = 0
    /** 标题栏高度 */
    @Px
    private var titleBarHeight = 0
    /** 状态栏颜色 */
    @ColorInt
    private var statusBarColor = 0
    /** 底部线条颜色（1dp） */
    @ColorInt
    private var bottomLineColor = 0
    /** 是否显示底部线条 */
    private var showBottomLine = false
    /** 底部阴影高度 */
    private var bottomShadowHeight = 0f

    private var fillStatusBar = true

    private var skipStyleAttrs = false

    private fun addBottomLine(toolbarEx: ToolbarExt) {
        // The line is 1dp high and sits directly below the title bar. addTitleBar shortens the
        // title bar by the same 1dp, so the two together keep titleBarHeight.
        bottomLineView = View(context).apply {
            setBackgroundColor(bottomLineColor)
        }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(1f)
        )
        params.addRule(RelativeLayout.BELOW, titleBarLayout.getId())
        toolbarEx.addView(bottomLineView, params)
    }

    private fun addBottomShadow(toolbarEx: ToolbarExt) {
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            this.bottomShadowHeight.toInt()
        )
        params.addRule(RelativeLayout.BELOW, titleBarLayout.getId())
        toolbarEx.addView(bottomShadowView, params)
    }

    private fun addBottomDecor(toolbarEx: ToolbarExt) {
        // The line takes precedence. The shadow is added only when no line is shown and its height
        // is non-zero, so at most one decoration appears.
        when {
            showBottomLine -> addBottomLine(toolbarEx)
            bottomShadowHeight != 0f -> addBottomShadow(toolbarEx)
        }
    }

    private fun addTitleBar(inEditMode: Boolean, toolbarEx: ToolbarExt) {
        val rlParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            titleBarHeight
        )
        // This is the same condition under which addStatusBarSpace adds the spacer. The title bar
        // goes below the spacer when it exists, otherwise at the top of ToolbarExt.
        if (this.fillStatusBar && inEditMode) {
            rlParams.addRule(RelativeLayout.BELOW, statusBarView.getId())
        } else {
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        // Example: titleBarHeight 144px with 1dp = 3px gives a 141px title bar plus the 3px line.
        rlParams.height = if (showBottomLine)
            titleBarHeight - DisplayUtils.dpToPx(1f)
        else
            titleBarHeight
        toolbarEx.addView(titleBarLayout, rlParams)
    }

    private fun addStatusBarSpace(inEditMode: Boolean, toolbarEx: ToolbarExt) {
        // The spacer's height is the platform status bar height, which pushes the title bar down
        // below a translucent status bar.
        if (this.fillStatusBar && inEditMode) {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            toolbarEx.addView(statusBarView, params)
        }
    }

    /**
     * 获取根布局
     */
    fun getRootLayout(): RelativeLayout {
        return titleBarLayout
    }

    /**
     * 附加到ToolbarEx
     */
    fun attachTo(toolbarEx: ToolbarExt) {
        // True in the layout editor preview; at run time, true only when the status bar is
        // translucent. Reading isInEditMode here also creates the title bar lazily.
        val isInEditMode = if (getRootLayout().isInEditMode) {
            true
        } else {
            StatusBarUtils.isTranslucentStatusBar()
        }
        // Spacer, then title bar, then decoration. Each later view is placed relative to an
        // earlier one by id.
        addStatusBarSpace(isInEditMode, toolbarEx)
        addTitleBar(isInEditMode, toolbarEx)
        addBottomDecor(toolbarEx)
    }

    /**
     * 获取Context
     */
    fun getContext(): Context {
        return context
    }

    /**
     * 读取XML属性
     */
    fun readAttrs(array: TypedArray, skipStyleAttrs: Boolean) {
        this.skipStyleAttrs = skipStyleAttrs
        // 全局属性
        fillStatusBar = array.getBoolean(ToolbarAttrs.ToolbarExt_fillStatusBar, config.isEnabled)
        titleBarColor = array.getColor(ToolbarAttrs.ToolbarExt_titleBarColor, config.backgroundColor)
        // getDimension returns pixels as a float, and toInt drops the fraction.
        titleBarHeight = array.getDimension(ToolbarAttrs.ToolbarExt_titleBarHeight, config.toolbarHeight).toInt()
        statusBarColor = array.getColor(ToolbarAttrs.ToolbarExt_statusBarColor, config.dividerColor)
        bottomLineColor = array.getColor(ToolbarAttrs.ToolbarExt_bottomLineColor, Color.parseColor("#dddddd"))
        showBottomLine = array.getBoolean(ToolbarAttrs.ToolbarExt_showBottomLine, false)
        bottomShadowHeight = array.getDimension(ToolbarAttrs.ToolbarExt_bottomShadowHeight, DisplayUtils.dpToPxFloat(0f))
    }

    /**
     * 设置栏背景颜色（状态栏和标题栏同色）
     */
    fun setBarColor(@ColorInt color: Int) {
        // Only the two views change; titleBarColor and statusBarColor keep their old values.
        // Calling this creates the spacer view if it does not exist yet.
        statusBarView.setBackgroundColor(color)
        titleBarLayout.setBackgroundColor(color)
    }
}
