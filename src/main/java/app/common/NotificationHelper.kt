/*
 * Builds Android notifications and registers notification channels, each inside a group. The
 * service notification registers its own high-importance channel before building against that
 * channel, so it is limited to API 26 and up. The default notification sets no channel. The
 * channel methods go from a config plus an optional key to a group and a channel. They can add a
 * custom sound taken from a raw resource id of this app. Each method reads the application context
 * from AppContext, so that context must be ready first.
 */
package app.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.context.AppContext
import app.notification.NotificationChannelConfig
import app.res2.DrawableIds
import app.res2.StringResources
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.application.BaseApplication
import java.io.File

object NotificationHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createServiceNotification(channelId: String, channelName: String): Notification {
        // The channel is registered before the builder refers to its id, because a notification
        // posted to an unregistered channel on API 26 and up is not shown.
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager =
            (AppContext.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        return NotificationCompat.Builder(AppContext.getAppContext(), channelId)
            .setSmallIcon(DrawableIds.ic_notification_logo)
            .setContentTitle(AppContext.getAppContext().getString(StringResources.app_name))
            .setContentText(AppContext.getAppContext().getString(StringResources.notification_service_explain))
            .setChannelId(channelId)
            .setWhen(System.currentTimeMillis())
            .build()
    }


    /**
     * The builder has no channel id, so it suits only code that does not need a channel, or that
     * sets one elsewhere.
     */
    fun createDefaultNotification(): Notification {
        return Notification.Builder(AppContext.getAppContext())
            .setSmallIcon(DrawableIds.ic_notification_logo)
            .setContentTitle(AppContext.getAppContext().getString(StringResources.app_name))
            .setContentText(AppContext.getAppContext().getString(StringResources.notification_service_explain))
            .setWhen(System.currentTimeMillis())
            .build()
    }

    fun createChannel(context: Context, channel: NotificationChannelConfig, soundRes: Int?, key: String?) {
        var channelId: String = channel.channelId
        var channelName: String = channel.channelName

        // A key gives each caller its own channel. For example, id "order" and key "7" give
        // "order-7", and the name is changed in the same way. A null or empty key keeps the config
        // values as they are.
        if (StringUtils.isNotEmpty(key)) {
            channelId += "-$key"
            channelName += "-$key"
        }

        createChannelWithGroup(
            context,
            channel.groupName,
            channel.groupId,
            channelName,
            channelId,
            soundRes
        )
    }

    fun createChannelWithGroup(
        context: Context,
        groupName: String,
        groupId: String,
        channelName: String,
        channelId: String,
        soundRes: Int?
    ) {
        // On API levels below 26, NotificationManagerCompat skips the creation of groups and
        // channels, so this method has no effect there.
        val notificationManager:NotificationManagerCompat = NotificationManagerCompat.from(context)
        val group: NotificationChannelGroupCompat =
            NotificationChannelGroupCompat.Builder(groupId).setName(groupName).build()
        // The group is created first so that the channel below can be placed in it through
        // setGroup(groupId).
        notificationManager.createNotificationChannelGroup(group)

        val builder: NotificationChannelCompat.Builder =
            NotificationChannelCompat.Builder(
                channelId,
                NotificationManagerCompat.IMPORTANCE_HIGH
            )
                .setGroup(groupId)
                .setLightsEnabled(true)
                .setVibrationEnabled(true)
                .setName(channelName)

        // With no sound resource, the channel keeps the platform default sound. A channel's sound
        // cannot be changed after the channel is first created.
        if (soundRes != null) {
            builder.setSound(
                Uri.parse("android.resource://${BaseApplication.getInstance().appConfig.applicationId}${File.separator}$soundRes"),
                buildSoundAttributes()
            )
        }

        notificationManager.createNotificationChannel(builder.build())
    }

    private fun buildSoundAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
    }
}
