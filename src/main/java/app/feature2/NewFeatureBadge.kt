/*
 * Persists "new feature" badge state in a settings store named new_feature_badge, keyed by feature
 * key plus version so that each new version starts out unseen. A lazily built singleton is reached
 * through getInstance. The private key builders feed both the getters and the setters, and each
 * setter flushes right after it writes.
 */
package app.feature2

import app.context.AppContext
import id.LazyFactory
import store.SettingsStore

/**
 * 新功能角标的持久化存储，按“功能 key + 版本号”维度管理展示状态
 */
class NewFeatureBadge private constructor() : SettingsStore(AppContext.getContext(), "new_feature_badge", 0) {
    companion object {
        @get:JvmName("lazyValue")
        private val instance by LazyFactory.create { NewFeatureBadge() }
        fun getInstance(): NewFeatureBadge {
            return instance
        }
    }

    /**
     * Example: key "scan" with version 3 gives "first_shown_time_scan_3"; the getter and the
     * setter must build the same string, or a stored time is never found again.
     */
    private fun getFirstShownTimeKey(key: String, version: Long): String {
        return "first_shown_time_${key}_${version}"
    }

    private fun getShownKey(key: String, version: Long): String {
        return "shown_${key}_${version}"
    }

    /**
     * 获取特定功能的第一次显示时间
     */
    fun getFirstShownTime(featureKey: String, version: Long): Long {
        // Returns 0 when no time has been stored yet for this key and version.
        return getLong(getFirstShownTimeKey(featureKey, version), 0L)
    }

    /**
     * 获取特定功能是否已显示
     */
    fun isShown(featureKey: String, version: Long): Boolean {
        return getBoolean(getShownKey(featureKey, version), false)
    }

    /**
     * 设置特定功能的第一次显示时间
     */
    fun setFirstShownTime(featureKey: String, version: Long, timeMillis: Long) {
        putLong(getFirstShownTimeKey(featureKey, version), timeMillis)
        flush()
    }

    /**
     * 设置特定功能为已显示
     */
    fun markShown(featureKey: String, version: Long) {
        putBoolean(getShownKey(featureKey, version), true)
        flush()
    }
}
