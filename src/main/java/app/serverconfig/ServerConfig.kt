/*
 * Holds the server region settings in a lazily created, process-wide SharedPreferences-backed
 * store named "serverConfig". Each property reads its stored value once, when the instance is
 * built, and falls back to "GB", "44" or an empty string. Each setter updates the cached field and
 * writes the new value through to the store. Changes made to the store by other means do not show
 * up in the cached fields.
 */
package app.serverconfig

import android.content.Context
import app.context.AppContext
import store.SettingsStore

class ServerConfig private constructor(context: Context) : SettingsStore(
    context,
    PREFERENCE_NAME,
    0
) {

    companion object {
        private const val PREFERENCE_NAME = "serverConfig"

        /**
         * The first access builds the instance from the application context, so AppContext must be
         * ready before then.
         */
        private val instanceHolder = lazy { ServerConfig.createInstance() }

        @JvmStatic
        val instance: ServerConfig
            get() = instanceHolder.value

        private fun createInstance(): ServerConfig {
            return ServerConfig(AppContext.getAppContext())
        }
    }

    var countryCode: String = getString("key_country_code", "GB")
        set(value) {
            field = value
            putString("key_country_code", value)
        }
    var areaCode: String = getString("key_area_code", "44")
        set(value) {
            field = value
            putString("key_area_code", value)
        }
    var countryModelJson: String = getString("key_country_model_json", "")
        set(value) {
            field = value
            putString("key_country_model_json", value)
        }
}
