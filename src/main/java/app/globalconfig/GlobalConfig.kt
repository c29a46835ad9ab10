/*
 * Keeps one in-memory copy of the global configuration bean, backed by a JSON string in a
 * SettingsStore named "global_config". The lazy instance reads and parses that string on first
 * access. saveGlobalConfig replaces the in-memory bean and persists it, and every getter reads
 * only the in-memory bean.
 */
package app.globalconfig

import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean
import app.context.AppContext
import store.SettingsStore

/**
 * 全局配置
 */
class GlobalConfig private constructor() : SettingsStore(
    AppContext.getAppContext(),
    "global_config",
    0
) {

    /**
     * Null until a stored JSON string parses or saveGlobalConfig runs; while null, the getters
     * fall back to "", false or 0.
     */
    private var globalConfig: GlobalConfigBean? = null

    fun getBusinessAnalysisUrl(): String {
        return globalConfig?.showBusinessAnalysisUrl ?: ""
    }

    fun getFinanceManagementUrl(): String {
        return globalConfig?.financeManagementUrl ?: ""
    }

    fun isOfflineRequestIntercept(): Boolean {
        return globalConfig?.offlineRequestIntercept ?: false
    }

    fun getShopType(): Int {
        return globalConfig?.shopType ?: 0
    }

    /**
     * These flags are compared with 1, so null, 0 or any other number such as 2 reads as false.
     */
    fun isOfflinePayModuleShown(): Boolean {
        return globalConfig?.offlinePayModuleShow == 1
    }

    fun isBusinessAnalysisShown(): Boolean {
        return globalConfig?.isShowBusinessAnalysis == 1
    }

    fun isFinanceManagementShown(): Boolean {
        return globalConfig?.isShowFinanceManagement == 1
    }

    val isSupportDevicePrint: Boolean
        get() = globalConfig?.isSupportDevicePrint ?: false

    fun saveGlobalConfig(globalConfigBean: GlobalConfigBean) {
        this.globalConfig = globalConfigBean
        // Memory is updated before the write, so getters see the new bean at once; the JSON stored
        // here is what createInstance reads when the instance is next created.
        putString("key_global_config_json", JSON.toJSONString(globalConfigBean)).apply()
    }

    companion object {
        val instance: GlobalConfig by lazy { createInstance() }

        private fun createInstance(): GlobalConfig {
            return GlobalConfig().apply {
                // runCatching swallows a read or parse failure and leaves globalConfig null; when
                // nothing is stored, the default "{}" is parsed instead.
                runCatching {
                    getString(
                        "key_global_config_json",
                        "{}"
                    ).also { json ->
                        this.globalConfig = JsonUtils.parseObject(json, GlobalConfigBean::class.java)
                    }
                }
            }
        }
    }
}
