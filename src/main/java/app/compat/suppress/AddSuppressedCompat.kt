package app.compat.suppress

import android.os.Build
import app.throwable.ThrowableSuppressor

open class AddSuppressedCompat : ThrowableSuppressor() {

    /**
     * Adds [exception] to the suppressed exceptions of [cause] directly when the SDK level
     * is unknown or at least KitKat; otherwise defers to the base implementation.
     */
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    private fun isSdkAtLeast(versionCode: Int): Boolean {
        val sdkInt = SdkVersionHolder.SDK_INT
        // An unknown SDK level counts as new enough, so addSuppressed is called directly.
        return sdkInt == null || sdkInt >= versionCode
    }

    private object SdkVersionHolder {

        @JvmField
        val SDK_INT: Int? = readSdkInt()
            ?.takeIf { it > 0 }

        private fun readSdkInt(): Int? {
            // Any failure in the reflection chain, or a value that is not an Int, yields null
            // instead of throwing.
            return runCatching { Class.forName("android.os.Build\$VERSION") }
                .mapCatching { it.getField("SDK_INT") }
                .mapCatching { it.get(null) }
                .getOrNull() as? Int
        }
    }
}
