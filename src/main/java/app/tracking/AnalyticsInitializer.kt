/*
 * Holds an initialize method that takes the app context, an optional push device type and a push
 * debug flag.
 */
package app.tracking

import android.content.Context

class AnalyticsInitializer {

    fun initialize(
        appContext: Context,
        pushDeviceType: String?,
        pushDebug: Boolean,
    ){

    }

}
