/*
 * Collects app, device, network and config fields into one record and passes it to every
 * registered LogCommitter. The singleton needs init first: dispatch drops a record with an error
 * log while context is unset or CollectionUtils.isNotEmpty reports no committers. buildLogMap
 * first lets an optional consumer update the shared LogGlobalConfig, then copies its fields and
 * live device data into strings, and logResponse adds a JSON payload. Failures while building or
 * committing are caught, so logging never throws to the caller.
 */
package com.ixrotix.panda.android.lib.tec.log

import android.content.Context
import android.os.Build
import androidx.core.util.Consumer
import com.ixrotix.panda.android.lib.tec.log.entity.LogGlobalConfig
import com.ixrotix.panda.android.lib.tool.AppUtils
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.DateUtils
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.ixrotix.panda.android.lib.tool.NetworkUtils
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * 日志参数采集与分发类
 */
class LogManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy {
            LogManager()
        }

        /**
         * Getters that need the context return null before init, which makes putIfNotNull leave
         * their keys out.
         */
        private fun getCarrierName(manager: LogManager): Any? {
            return manager.context?.let {
                NetworkUtils.getCarrierName(it)
            }
        }

        private fun getNetworkType(manager: LogManager): Any? {
            return manager.context?.let {
                NetworkUtils.getNetworkType(it)
            }
        }

        private fun getAppVersionName(manager: LogManager): Any? {
            return manager.context?.let {
                AppUtils.getVersionName(it)
            }
        }

        private fun getAppVersionCode(manager: LogManager): Any? {
            return manager.context?.let {
                AppUtils.getVersionCode(it)
            }
        }

        private fun getDeviceVersion(): Any {
            return Build.VERSION.RELEASE
        }

        private fun getDeviceName(): Any {
            return Build.BRAND
        }

        private fun getDeviceType(): Any? {
            return Build.MODEL
        }

        private fun getNetworkState(manager: LogManager): Any? {
            return manager.context?.let {
                NetworkUtils.isNetworkAvailable(it)
            }
        }
    }

    /**
     * Shared mutable config: its fields are read for every record, and dynamicConfigConsumer may
     * rewrite them in place.
     */
    private val defaultGlobalConfig by lazy {
        LogGlobalConfig()
    }

    /**
     * Copy-on-write lets a background dispatch iterate a snapshot while addCommitters appends from
     * another thread.
     */
    private val defaultCommitters by lazy {
        CopyOnWriteArrayList<LogCommitter>()
    }

    private var context: Context? = null

    //是否附加运营商和网络类型参数
    private var enabled = true

    private var dynamicConfigConsumer: Consumer<LogGlobalConfig>? = null

    /**
     * Keeps the application context so the singleton does not hold an Activity. Calling init again
     * replaces the context and appId and appends the committers again.
     */
    fun init(context: Context, appId: Int, committers: List<LogCommitter>): LogManager {
        this.context = context.applicationContext
        defaultGlobalConfig.appId = appId
        addCommitters(committers)

        return this
    }

    fun logResponse(
        keyword: String,
        content: String?,
        jsonParamsCollector: Consumer<MutableMap<String, Any?>>
    ) {
        val responseParams = mutableMapOf<String, Any?>()
        // If the collector or the JSON conversion throws, the exception message becomes the
        // payload; for example, a collector throwing with message bad yields
        // pd_response_object=bad.
        val responseObject =
            runCatching {
                jsonParamsCollector.accept(responseParams)
                JsonUtils.toJson(responseParams)
            }.getOrElse {
                it.message
            }

        val logMap = buildLogMap(keyword, content, "INFO")
        // Set directly rather than through putIfNotNull, so the key is present even when the value
        // is null.
        logMap["pd_response_object"] = responseObject
        dispatch(logMap, false)
    }

    /**
     * Values are stored as toString text, so appId 7 becomes 7 and a Boolean becomes true or
     * false.
     */
    private fun putIfNotNull(map: MutableMap<String, String?>, key: String, value: Any?) {
        if (value != null) {
            map[key] = value.toString()
        }
    }

    private fun dispatchToCommitters(map: Map<String, String?>) {
        defaultCommitters.forEach {
            // Each commit is isolated: its exception is discarded and the remaining committers
            // still run.
            runCatching {
                it.commit(map)
            }
        }
    }

    /**
     * A thrown exception turns into the literal value exception, so the key still appears; a null
     * result stays null and the key is omitted.
     */
    private fun safeGet(block: () -> Any?): Any? {
        return runCatching {
            block()
        }.getOrElse {
            "exception"
        }
    }


    private fun formatTime(timestamp: Long?): String? {
        // Null, zero or negative timestamps give null, so the key is skipped; a formatting failure
        // for 42 yields exception-42.
        return if (timestamp == null || timestamp <= 0L) {
            null
        } else {
            runCatching {
                val date = Date(timestamp)
                DateUtils.formatDate(date, "yyyy/MM/dd HH:mm:ss", Locale.US)
            }.getOrElse {
                "exception-$timestamp"
            }
        }
    }

    private fun addNetworkInfo(map: MutableMap<String, String?>) {
        if (!enabled) {
            return
        }
        // 运营商
        putIfNotNull(map, "pd_carrie_name", safeGet { getCarrierName(this) })
        // 网络类型(wifi、2G、3g、4G)
        putIfNotNull(
            map,
            "pd_network_type",
            safeGet { getNetworkType(this) }
        )
    }

    private fun buildLogMap(keyword: String, content: String?, logType: String?): LinkedHashMap<String, String?> {
        // Outer catch: if anything below throws, an empty map is returned and still dispatched.
        return runCatching {
            runCatching {
                // Runs before any field is read, so the consumer can refresh values such as userId
                // for this record. If it fails, the error is only printed and building continues
                // with the current config.
                dynamicConfigConsumer?.accept(defaultGlobalConfig)
            }.onFailure {
                it.printStackTrace()
            }

            LinkedHashMap<String, String?>().apply {
                putIfNotNull(this, "pd_keyword", keyword)
                putIfNotNull(this, "pd_content", content)
                putIfNotNull(this, "pd_log_type", logType)
                putIfNotNull(
                    this,
                    "pd_log_time",
                    formatTime(System.currentTimeMillis())
                )
                putIfNotNull(this, "pd_app_id", defaultGlobalConfig.appId)
                putIfNotNull(this, "pd_app_version", safeGet { getAppVersionName(this@LogManager) })
                putIfNotNull(
                    this,
                    "pd_app_version_code",
                    safeGet { getAppVersionCode(this@LogManager) }
                )
                putIfNotNull(this, "pd_agent_type", 0)
                putIfNotNull(
                    this,
                    "pd_install_time",
                    formatTime(defaultGlobalConfig.appInstallTime)
                )
                putIfNotNull(
                    this,
                    "pd_install_version",
                    defaultGlobalConfig.appInstallVersion
                )
                putIfNotNull(this, "pd_current_language", defaultGlobalConfig.appLanguage)
                putIfNotNull(this, "pd_system_language", defaultGlobalConfig.systemLanguage)
                putIfNotNull(this, "pd_device_id", defaultGlobalConfig.deviceId)
                putIfNotNull(this, "pd_device_version", safeGet { getDeviceVersion() })
                putIfNotNull(this, "pd_device_name", safeGet { getDeviceName() })
                putIfNotNull(this, "pd_device_type", safeGet { getDeviceType() })
                putIfNotNull(this, "pd_device_safe_token", defaultGlobalConfig.deviceSafeToken)
                putIfNotNull(
                    this,
                    "pd_jail_break",
                    if (defaultGlobalConfig.isRoot) "Break" else "None"
                )
                putIfNotNull(
                    this,
                    "pd_network_state",
                    safeGet { getNetworkState(this@LogManager) } ?: false
                )
                putIfNotNull(this, "pd_user_id", defaultGlobalConfig.userId)
                putIfNotNull(this, "pd_country", defaultGlobalConfig.country)
                putIfNotNull(this, "pd_longitude", defaultGlobalConfig.longitude)
                putIfNotNull(this, "pd_latitude", defaultGlobalConfig.latitude)
                putIfNotNull(this, "pd_gps_mock", defaultGlobalConfig.isMockGps)
                putIfNotNull(this, "pd_proxy_on", if (defaultGlobalConfig.isProxyOn) 1 else 0)
                // Added last, so carrier and network type come at the end of the LinkedHashMap's
                // insertion order.
                addNetworkInfo(this)
            }
        }.getOrElse {
            LinkedHashMap()
        }
    }

    private fun dispatch(map: Map<String, String?>, async: Boolean) {
        if (context == null || !CollectionUtils.isNotEmpty(defaultCommitters)) {
            ExceptionUtils.logError("TLog", "TLog未初始化，请先调用 TLog.init() 进行初始化.")
            return
        }

        if (async) {
            // Each async dispatch starts its own thread; logResponse passes false, so its records
            // are committed on the caller's thread.
            thread {
                dispatchToCommitters(map)
            }
        } else {
            dispatchToCommitters(map)
        }
    }

    fun addCommitters(logCommitters: List<LogCommitter>) {
        // There is no duplicate check: a committer added twice is called twice per record.
        defaultCommitters.addAll(logCommitters)
    }

    fun setDynamicConfigConsumer(dynamicGlobalLogConfigConsumer: Consumer<LogGlobalConfig>) {
        // Only one consumer is kept; a later call replaces the earlier one.
        this.dynamicConfigConsumer = dynamicGlobalLogConfigConsumer
    }

}
