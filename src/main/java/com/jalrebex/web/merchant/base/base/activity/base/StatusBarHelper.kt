/*
 * Provides status bar and window inset helpers as static companion calls. The status bar height
 * comes from window metrics on API 30 and later, and from the platform status_bar_height dimension
 * before that. setTransparentStatusBar lays content edge to edge behind clear bars with dark
 * icons. applyBottomInsetsListener then sets the content view's bottom margin to the system bar or
 * keyboard inset.
 */
package com.jalrebex.web.merchant.base.base.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class StatusBarHelper {

    companion object Impl {

        @RequiresApi(Build.VERSION_CODES.R)
        private fun getStatusBarHeightApi30(context: Context): Int {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Insets are read ignoring visibility, so the height is still reported while the
            // status bar is hidden.
            return windowManager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
        }

        @SuppressLint("InternalInsetResource")
        private fun getStatusBarHeightLegacy(context: Context): Int {
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimension is not found, in which case the height is
            // 0.
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        private fun applyBottomInset(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // The inset of the combined types is the larger value per side, so with the keyboard
            // open the margin equals the keyboard height rather than the navigation bar height.
            val barAndImeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            // The view's layout params must be margin params, or this cast throws.
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = barAndImeInsets.bottom
            }
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getStatusBarHeightApi30(context)
            } else {
                getStatusBarHeightLegacy(context)
            }
        }

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) {
            val window: Window = activity.window
            // Turns off decor fitting so content extends under both bars, which leaves callers to
            // handle insets themselves, for example through applyBottomInsetsListener.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.setNavigationBarColor(Color.TRANSPARENT)
            // Clears the translucent flag so the transparent status bar color set above is used
            // instead of a system scrim.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // Light appearance makes the status and navigation bar icons dark, suited to a light
            // background.
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.isAppearanceLightNavigationBars = true
        }

        @JvmStatic
        fun applyBottomInsetsListener(activity: BaseActivity) {
            // This is the platform content frame that holds the activity's layout.
            val view: View = activity.findViewById<View>(android.R.id.content)!!
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets -> this.applyBottomInset(v, windowInsets) }
        }
    }
}
