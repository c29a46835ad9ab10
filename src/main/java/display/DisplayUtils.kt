/*
 * Converts dp to pixels with the system density and reads screen pixel sizes from an Activity's
 * default display.
 */
package display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayUtils {

    /**
     * Read on every access from Resources.getSystem(), so it uses device-wide metrics rather than
     * those of any particular context.
     */
    private val density: Float
        get() {
            val dm = Resources.getSystem().displayMetrics
            return dm.density
        }

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float {
        return dp * density
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val pxFloat = dpToPxFloat(dp)
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5, then 28.0, then 28.
        return (pxFloat + 0.5f).toInt()
    }

    private fun getDisplayMetrics2(context: Context): DisplayMetrics {
        // Accepts an Activity, or a ContextWrapper whose direct base context is an Activity. Only
        // one level is unwrapped, and any other context makes the cast throw ClassCastException.
        val activity: Activity = if (context !is Activity && context is ContextWrapper) {
            context.baseContext as Activity
        } else {
            context as Activity
        }

        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val displayMetrics = getDisplayMetrics2(context)
        // The array holds width at index 0 and height at index 1.
        return intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

}
