/*
 * Base for lifecycle tasks that push a foreground flag to WebViews. dispatchForeground first
 * updates the bridge of the top WebViewActivity, then the shared WebView of the ShareWebViewHost
 * activity that findActivity returns. Both shown subclasses call it from run.
 */
package app.lifecycle.foreground

import android.app.Activity
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.jalrebex.web.merchant.ui.other.webview.WebViewActivity
import app.config.ActivityStack
import app.datashare.ShareWebViewHost

/** 应用前后台切换时通知 WebView 的任务基类 */
abstract class ForegroundStateTask : Runnable {

    fun dispatchForeground(isForeground: Boolean) {
        // Each update runs in its own runSafely, so a failure in the first is logged and the
        // second still runs.
        runSafely { updateActivityForeground(isForeground) }
        runSafely { updateShareForeground(isForeground) }
    }

    fun runSafely(runnable: Runnable) {
        runCatching { runnable.run() }.exceptionOrNull()?.let { throwable ->
            ExceptionUtils.logError(
                "runCatchingAction",
                "执行 AppLifecycleObserver 任务异常",
                throwable
            )
        }
    }

    private fun updateActivityForeground(isForeground: Boolean) {
        val activity = ActivityStack.getInstance().topActivity
        // Only an active WebViewActivity on top is updated; any other top activity is ignored.
        activity.takeIf { it is WebViewActivity && it.isActive }
            ?.let { webActivity -> webActivity as WebViewActivity }
            ?.webViewHelper
            ?.webBridge
            ?.setForeground(isForeground)
    }

    /** 通知共享 WebView 当前的前后台状态。 */
    private fun updateShareForeground(isForeground: Boolean) {
        val activity = ActivityStack.getInstance()
            .findActivity { it is ShareWebViewHost }
        activity.ifPresent { it.applyForeground(isForeground) }
    }

    private fun Activity.applyForeground(isForeground: Boolean) {
        // Finishing or destroyed hosts are skipped, so their bridge is not touched.
        if (isFinishing || isDestroyed) return
        val host = this as? ShareWebViewHost ?: return
        host.getBridge()?.setForeground(isForeground)
    }
}
