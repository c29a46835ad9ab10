package app.notification

/**
 * A notification channel and the group it is shown under (NotificationHelper.createChannel).
 */
class NotificationChannelConfig(
    val channelId: String,
    val channelName: String,
    val groupId: String,
    val groupName: String
)
