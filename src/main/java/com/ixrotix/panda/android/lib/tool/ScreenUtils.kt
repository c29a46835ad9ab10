package com.ixrotix.panda.android.lib.tool

import android.content.Context

object ScreenUtils {
    /** Width of the display in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
