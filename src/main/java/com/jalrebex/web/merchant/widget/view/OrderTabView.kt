/*
 * Displays one order tab with a title, an optional count after a dot, a badge image and a selected
 * look. The plain title is stored in tabTitle so that setOrderCount can rebuild the text from it,
 * which means setTabTitle has to be called first. setTabTitle in turn drops any count already
 * shown. setSelectedTab records the flag read by getSelectedTab and restyles the container and the
 * text.
 */
package com.jalrebex.web.merchant.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.LayoutIds
import app.res2.ViewIds
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils

/**
 * @className: com.jalrebex.web.merchant.widget.view.OrderTabView
 */
class OrderTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private lateinit var clTab: ConstraintLayout

    private lateinit var ivBadge: ImageView

    private lateinit var tvTabTitle: TextView

    /**
     * Starts empty, so a count set before any title shows as " · 3".
     */
    private var tabTitle: String = ""

    private var selectedTab: Boolean = false

    fun setSelectedTab(selectedTab: Boolean) {
        this.selectedTab = selectedTab
        changeSelectedStyle(selectedTab)
    }

    fun getSelectedTab(): Boolean = selectedTab

    init {
        initView()
    }

    private fun changeSelectedStyle(selected: Boolean) {
        // The selected state goes to the container, while bold face and the ffffff text colour go
        // to the title; unselected reverts to the default face and 1a1a1a.
        clTab.isSelected = selected
        tvTabTitle.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tvTabTitle.setTextColor(
            ContextCompat.getColor(context, if (selected) ColorIds.c_ffffff else ColorIds.c_1a1a1a)
        )
    }

    /**
     * 设置订单数量
     * 1. “·”前面显示统计项目，“·”后面显示数字
     * 2. 数字大于9，显示9+
     * 3. 如果没有数字，则只显示文字
     *
     * @param orderCount Int 订单的数量
     */
    fun setOrderCount(orderCount: Int) {
        if (orderCount <= 0) {
            // Zero or a negative count shows just the title; 3 gives "Title · 3" and 12 gives
            // "Title · 9+".
            tvTabTitle.text = tabTitle
        } else {
            val orderCountStr = if (orderCount > 9) "9+" else orderCount.toString()
            tvTabTitle.text = "$tabTitle · $orderCountStr"
        }
    }

    /**
     * 设置 Tab Title
     * @param title String, Tab 的名字
     */
    fun setTabTitle(title: String) {
        tabTitle = title
        tvTabTitle.text = title
    }

    /**
     *
     * @param toShow Boolean，展示小红点
     */
    fun toggleBadge(toShow: Boolean) {
        ViewVisibilityUtils.showOrHide(toShow, ivBadge)
    }

    private fun initView() {
        val root = View.inflate(context, LayoutIds.layout_order_tab_view, this)

        clTab = root.requireViewById(ViewIds.cl_tab)
        tvTabTitle = root.requireViewById(ViewIds.tv_tab_title)
        ivBadge = root.requireViewById(ViewIds.iv_badge)
    }
}
