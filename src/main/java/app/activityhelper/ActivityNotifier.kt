/*
 * Posts a message to a PageHost activity picked from ActivityStack by findActivity, through a
 * ProtocolWebBridge, but only when DeepLinkChecker accepts the message and that page is active.
 */
package app.activityhelper

import android.app.Activity
import app.config.ActivityStack
import page.PageHost
import deeplink.DeepLinkChecker
import webbridge.ProtocolWebBridge

/**
  * 描述：广播 message 消息给业务层
  */
object ActivityNotifier {
    private fun isBaseView(activity: Activity): Boolean {
        return activity is PageHost<*>
    }

    private fun sendMessage(message: String?, baseView: Activity) {
        // An inactive page drops the message silently.
        if (baseView is PageHost<*> && baseView.isActive) {
            ProtocolWebBridge(baseView).bridge.postMessage(message)
        }
    }

    fun notifyActivities(message: String?) {
        if (!DeepLinkChecker.isDeepLink(message)) return
        ActivityStack.getInstance().findActivity { activity: Activity -> isBaseView(activity) }
            .ifPresent { baseView -> sendMessage(message, baseView) }
    }
}
