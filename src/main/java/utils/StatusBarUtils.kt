package utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Status bar colour and icon mode of a window, the status bar height, and ids for views made in
 * code.
 */
object StatusBarUtils {

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    @JvmStatic
    fun generateId(): Int = View.generateViewId()

    /** The platform's status bar height in pixels, 0 when it has none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Pages draw behind a transparent status bar (the base pages set it up), so a toolbar leaves
     * room for it.
     */
    @JvmStatic
    fun isTranslucentStatusBar(): Boolean = true

    /** Content draws behind a transparent status bar. */
    @JvmStatic
    fun setImmersive(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons, for a light background. */
    @JvmStatic
    fun setDarkStatusBar(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Light status bar icons, for a dark background. */
    @JvmStatic
    fun setLightStatusBar(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /** Light mode: dark icons over a light status bar. */
    @JvmStatic
    fun setLightMode(window: Window) = setDarkStatusBar(window)

    /**
     * Colours the status bar, darkened by alpha (0 keeps the colour as it is, 255 is black).
     */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int, alpha: Int) {
        val keep = 1f - alpha.coerceIn(0, 255) / 255f
        window.statusBarColor = Color.argb(
            255,
            (Color.red(color) * keep).toInt(),
            (Color.green(color) * keep).toInt(),
            (Color.blue(color) * keep).toInt()
        )
    }
}
