/*
 * Picks the suppression strategy by API level. A reflective read of Build.VERSION.SDK_INT selects
 * NativeSuppressionStrategy at 34 or above, or when the level can't be read; otherwise the
 * AddSuppressedCompat default is kept.
 */
package app.compat

import app.compat.suppress.AddSuppressedCompat
import suppression.SuppressionStrategy
import app.strategy.impl.NativeSuppressionStrategy

open class SdkAwareRendererFactory : AddSuppressedCompat() {
    /**
     * 当前设备 API 级别未知，或在 [minApiLevel] 级及以上时返回 true。
     */
    private fun isSdkAtLeast(minApiLevel: Int): Boolean {
        val currentLevel = SdkVersion.sdkInt
        // An unknown level counts as new enough: null gives true, 33 gives false and 34 gives
        // true.
        return currentLevel == null || currentLevel >= minApiLevel
    }

    /**
     * API 34 及以上（或级别未知）时使用 [NativeSuppressionStrategy]，否则沿用父类实现。
     */
    public override fun createStrategy(): SuppressionStrategy {
        if (isSdkAtLeast(34)) {
            return NativeSuppressionStrategy()
        }
        return super.createStrategy()
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = readSdkInt()

        // 通过反射读取 SDK_INT，读取失败或非正值时为 null
        private fun readSdkInt(): Int? {
            return try {
                val sdkInt = Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null] as? Int
                // Zero or negative readings become null, so they also select the native strategy;
                // any exception does the same.
                sdkInt?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
