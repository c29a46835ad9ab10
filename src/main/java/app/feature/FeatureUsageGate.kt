/*
 * Keeps per-user, per-feature usage flags on top of NewFeatureBadge, keyed by the current
 * session's user id, and every call first rejects ids of zero or below. recordUsage sets the flag
 * and isAvailable reports that it is unset. tryConsumeQuota also stores a first-seen time, which
 * opens a window counted in days.
 */
package app.feature

import app.feature2.NewFeatureBadge
import session.UserSession

 /**
 * 统一封装「业务使用记录」的读写，按用户区分，供各业务层调用。
 */
 object FeatureUsageGate {

    /**
     * 记录一次业务使用（用户已使用该功能）。
     */
    fun recordUsage(featureKey: String) {
        val userNikeId = UserSession.getInstance().getUserId()
        if (userNikeId <= 0) return
        NewFeatureBadge.getInstance().markShown(featureKey, userNikeId)
    }

    /**
     * 该业务是否可用。
     * 用户 id 无效或已记录过使用时返回 false，否则返回 true。
     */
    fun isAvailable(featureKey: String): Boolean {
        val userNikeId = UserSession.getInstance().getUserId()
        if (userNikeId <= 0) return false
        return !NewFeatureBadge.getInstance().isShown(featureKey, userNikeId)
    }

    /**
     * 判断业务是否仍在可用期内。
     * 用户 id 无效或已记录过使用时返回 false；首次调用时记录当前时间并返回 true；
     * 之后自首次时间起 maxCountPerDay 天内返回 true。
     */
    fun tryConsumeQuota(featureKey: String, maxCountPerDay: Int): Boolean {
        val userNikeId = UserSession.getInstance().getUserId()
        if (userNikeId <= 0) return false
        val badge = NewFeatureBadge.getInstance()
        if (badge.isShown(featureKey, userNikeId)) {
            return false
        }
        val firstShownTime = badge.getFirstShownTime(featureKey, userNikeId)
        val now = System.currentTimeMillis()
        if (firstShownTime <= 0L) {
            badge.setFirstShownTime(featureKey, userNikeId, now)
            return true
        }
        // The window is maxCountPerDay whole days in milliseconds: 3 gives 3 × 86,400,000 =
        // 259,200,000 ms after the first call.
        return now - firstShownTime <= maxCountPerDay * 86400000L
    }
}
