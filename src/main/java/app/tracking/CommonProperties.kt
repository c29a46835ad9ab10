package app.tracking

import albedor.PageTracker
import android.os.Build
import app.context.AppContext
import app.country.CountryConfigManager
import com.ixrotix.panda.android.lib.tool.AppUtils
import session.UserSession
import util.LanguageUtils

/**
 * The public fields of every analytics event and SLS log: app, device, user, session, country and
 * language, read fresh on each call. H5 and RN pages take them too (isH5 tells which asks).
 */
object CommonProperties {

    @JvmStatic
    fun get(isH5: Boolean): MutableMap<String, String> {
        val session = UserSession.getInstance()
        val config = AppContext.getConfig()
        return linkedMapOf(
            "product_id" to (config?.productId?.toString() ?: ""),
            "platform_id" to (config?.platformId?.toString() ?: ""),
            "app_version" to AppUtils.getVersionName(AppContext.getContext()),
            "os" to "android",
            "os_version" to Build.VERSION.RELEASE.orEmpty(),
            "device_model" to Build.MODEL.orEmpty(),
            "device_id" to session.deviceId,
            "device_safe_token" to session.deviceSafeToken,
            "shop_id" to session.shopId.toString(),
            "user_id" to session.userId.toString(),
            "login_ornot" to if (session.isLoggedIn) "1" else "0",
            "session_id" to PageTracker.getInstance().sessionId,
            "country_code" to (CountryConfigManager.getInstance().getCurrentCountry()?.countryCode ?: ""),
            "system_language" to LanguageUtils.getSystemLocale().language,
            "app_language" to LanguageUtils.getAppLanguage(),
            "event_time" to System.currentTimeMillis().toString(),
            "is_h5" to if (isH5) "1" else "0",
        )
    }
}
