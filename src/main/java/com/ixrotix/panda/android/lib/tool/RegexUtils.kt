package com.ixrotix.panda.android.lib.tool

import java.util.regex.Pattern

fun String?.replaceAll(regex: String, replacement: String): String {
    // The regex is compiled on every call; a null receiver returns an empty string, not null.
    return this?.let { Pattern.compile(regex).matcher(it).replaceAll(replacement) } ?: ""
}

/*
 * Returns `true` when this String is neither `null` nor empty and matches the given `regex`, `false` otherwise.
 */
fun String?.matchesRegex(regex: String): Boolean {
    // The non-null assertion is reached only after isNotEmpty() rules out null; Pattern.matches
    // needs the whole string to match.
    return isNotEmpty() && Pattern.matches(regex, this!!)
}

object RegexUtils {
    /** True when [text] is not empty and the whole of it matches [regex]. */
    @JvmStatic
    fun matches(text: String?, regex: String): Boolean = text.matchesRegex(regex)
}
