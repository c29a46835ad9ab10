/*
 * Applies VISIBLE or GONE, or a click listener, to any number of views at once, skipping null
 * entries. hide, show and showOrHide all end in setVisibility, and setVisibilityByFlag gives the
 * same result as showOrHide.
 */
package com.ixrotix.panda.android.lib.tool

import android.view.View

/** View显示隐藏状态切换工具类 */
object ViewVisibilityUtils {

    /** 隐藏 */
    @JvmStatic
    fun hide(vararg views: View?) {
        setVisibility(View.GONE, *views)
    }

    /** 显示 */
    @JvmStatic
    fun show(vararg views: View?) {
        setVisibility(View.VISIBLE, *views)
    }

    /** 显示或者隐藏 */
    @JvmStatic
    fun showOrHide(visibilityFlag: Boolean, vararg views: View?) {
        if (visibilityFlag) {
            show(*views)
        } else {
            hide(*views)
        }
    }

    fun setVisibilityByFlag(visibilityFlag: Boolean, vararg views: View?) {
        if (!views.isNullOrEmpty()) {
            views.forEach {
                if (visibilityFlag) {
                    it?.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
                    it?.visibility = View.GONE
                }
            }
        }
    }

    fun setVisibility(visibility: Int, vararg views: View?) {
        if (!views.isNullOrEmpty()) {
            views.forEach { it?.visibility = visibility }
        }
    }

    @JvmStatic
    fun setClickListener(listener: View.OnClickListener?, vararg views: View?) {
        if (!views.isNullOrEmpty()) {
            // A null listener is passed on as it is.
            views.forEach { it?.setOnClickListener(listener) }
        }
    }
}
