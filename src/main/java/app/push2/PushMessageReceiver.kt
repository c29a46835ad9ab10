package app.push2

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.jalrebex.web.merchant.ui.other.notification.NotificationDispatchCenterActivity

/**
 * Receives the JPush messages (declared in the manifest): custom messages and shown
 * notifications go to PushMessageHandler, a tapped notification opens
 * NotificationDispatchCenterActivity with its extras.
 */
class PushMessageReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context, message: CustomMessage) {
        PushMessageHandler.onMessage(message)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        PushMessageHandler.onNotification(message)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        context.startActivity(
            Intent(context, NotificationDispatchCenterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("cn.jpush.android.EXTRA", message.notificationExtras)
        )
    }
}
