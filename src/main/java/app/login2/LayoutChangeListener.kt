/*
 * Layout listener whose global layout callback does nothing.
 */
package app.login2

import android.view.ViewTreeObserver

/** 监听布局变化 */
class LayoutChangeListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
    }
}
