package com.ixrotix.panda.android.lib.tool

object TextUtils {
    /** Replaces every [target] in [text]; a null text gives "". */
    @JvmStatic
    fun replace(text: String?, target: String, replacement: String): String =
        text?.replace(target, replacement) ?: ""
}
