package com.ixrotix.panda.android.lib.tool

/**
 * Number parsing for values read from urls, pushes and inputs.
 */
object TimeUtils {
    /** True when the whole text is a decimal Int, e.g. "12" or "-3"; null, "" and "1.5" are not. */
    @JvmStatic
    fun isInteger(text: String?): Boolean = text?.toIntOrNull() != null

    /** The text as an Int, or 0 when it is not one. */
    @JvmStatic
    fun parseInt(text: String?): Int = text?.toIntOrNull() ?: 0

    @JvmStatic
    fun toInt(value: Long): Int = value.toInt()
}
