/*
 * Task run when the app comes to the foreground. It notifies WebViews with true, then records the
 * foreground-change analytics event with the flag set to true.
 */
package app.lifecycle.foreground

import analytics.SensorsTracker
import analytics.TrackProperties

/**
 * 应用进入前台
 */
class AppForegroundEvent : ForegroundStateTask() {
    override fun run() {
        dispatchForeground(true)
        SensorsTracker.getInstance().track2("merchant_app_change_foreground_event") { properties ->
            properties.putForeground()
        }
    }

    private fun TrackProperties.putForeground() {
        put("merchant_app_on_foreground", true)
    }
}
