/*
 * Handles incoming JPush custom messages and notifications: each one with non-empty extras has
 * them parsed from JSON into a CustomMessageExtrasBean, handed to the ModelFactory entry picked by
 * the bean's notifyType, and then reported as an analytics event. Dispatch runs before reporting,
 * so an exception from a handler skips the report.
 */
package app.push2

import app.context.AppContext
import app.factory.ModelFactory
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.TimeUtils
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean
import analytics.SensorsTracker
import analytics.TrackProperties
import business.CommonHelper

object PushMessageHandler {

    fun onMessage(message: CustomMessage) {
        if (StringUtils.isNotEmpty(message.extra)) {
            // The non-null assertion leans on the isNotEmpty check above.
            val extra = message.extra!!
            val bean = parseExtras(extra)
            dispatchByType(bean, false)
            reportReceived(message.messageId, message.toString(), bean)
        }
    }

    fun onNotification(message: NotificationMessage) {
        if (StringUtils.isNotEmpty(message.notificationExtras)) {
            val extra = message.notificationExtras
            val bean = parseExtras(extra)
            dispatchByType(bean, true)
            reportReceived(message.msgId, message.toString(), bean)
        }
    }

    private fun dispatchByType(bean: CustomMessageExtrasBean, isNotification: Boolean) {
        // notifyType arrives as a string and is turned into the int key ModelFactory.getEntry uses
        // to choose a handler.
        val t = TimeUtils.parseInt(bean.notifyType)
        ModelFactory.getEntry(t).handle(bean)
    }

    private fun parseExtras(extrasJson: String): CustomMessageExtrasBean {
        return try {
            JSON.parseObject(extrasJson, CustomMessageExtrasBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            CustomMessageExtrasBean()
        }
    }

    private fun reportReceived(
        messageId: String?,
        originContent: String,
        bean: CustomMessageExtrasBean?
    ) {
        if (bean == null) return
        SensorsTracker.getInstance().track2("merchant_receive_push_message") { e ->
            fillEventParams(messageId, bean, originContent, e)
        }
    }

    private fun fillEventParams(
        messageId: String?,
        bean: CustomMessageExtrasBean,
        originContent: String,
        e: TrackProperties
    ) {
        // Each event carries the device registration ID, message ID and type, the raw message text
        // and the current music and notification volume percentages.
        e.put("registrationId", JPushInterface.getRegistrationID(AppContext.getContext()))
        e.put("msgId", messageId)
        e.put("messageType", bean.notifyType)
        e.put("originMessageContent", originContent)
        e.put("mer_audio_music_volume", CommonHelper.getMusicVolumePercent())
        e.put("mer_audio_notification_volume", CommonHelper.getNotificationVolumePercent())
    }
}
