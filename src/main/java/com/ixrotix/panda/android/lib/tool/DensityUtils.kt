package com.ixrotix.panda.android.lib.tool

import android.content.Context
import android.content.res.Resources
import id.ParityCheck

/*
 * Convert dp value to Pixel.
 */
val Float.dp: Int
    get() {
        // The system resources give the device density, whatever the calling context.
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds half up for positive values, e.g. 10dp at density 2.75 gives 28.0
        // before rounding.
        return (this * scale + 0.5f).toInt()
    }

/*
 * Convert dp value to Pixel; the context is not used.
 */
@ParityCheck
fun dipToPx(context: Context, value: Float): Int {
    return value.dp
}

/*
 * Convert Pixel value to dp.
 */
val Float.px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this / scale + 0.5f).toInt()
    }

/**
 * Static entry to the dp/px conversions above.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(value: Float): Int = value.dp

    @JvmStatic
    fun dp2px(context: Context, value: Float): Int = dipToPx(context, value)

    @JvmStatic
    fun pxToDp(value: Int): Int = value.toFloat().px
}
