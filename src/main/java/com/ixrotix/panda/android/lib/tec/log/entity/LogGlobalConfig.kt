package com.ixrotix.panda.android.lib.tec.log.entity

/**
 * The fields every log entry carries (LogManager.buildLogMap); the app fills the dynamic ones
 * before each entry through LogManager.setDynamicConfigConsumer.
 */
class LogGlobalConfig {
    var appId: Int? = null
    var appInstallTime: Long? = null
    var appInstallVersion: String? = null
    var appLanguage: String? = null
    var systemLanguage: String? = null
    var deviceId: String? = null
    var deviceSafeToken: String? = null
    var isRoot: Boolean = false
    var userId: Long? = null
    var country: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var isMockGps: Boolean? = null
    var isProxyOn: Boolean = false
}
