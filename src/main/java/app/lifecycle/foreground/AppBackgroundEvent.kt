/*
 * Task run when the app goes to the background. It notifies WebViews with false, then records the
 * foreground-change analytics event with the flag set to false.
 */
package app.lifecycle.foreground

import analytics.SensorsTracker
import analytics.TrackProperties

/**
 * 描述：应用进入后台
 */
class AppBackgroundEvent : ForegroundStateTask() {

    override fun run() {
        dispatchForeground(false)
        SensorsTracker.getInstance().track2("merchant_app_change_foreground_event") { properties ->
            properties.putBackground()
        }
    }

    private fun TrackProperties.putBackground() {
        put("merchant_app_on_foreground", false)
    }
}
