/*
 * Base for message handlers without notification support: notifications are only logged, and
 * subclasses can't override this.
 */
package app.request

import logging.Logger

 internal abstract class AbstractNotificationHandler : MessageHandler {

    final override fun handleNotification(data: Any?) {
        Logger.log(
            MessageDispatcher::class.java.simpleName,
            "Notification is not supported"
        )
    }

}
