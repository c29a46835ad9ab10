/*
 * Builds a query string from the params with non-null values, URL-encoding each value, and joins
 * it to this URL with "?", "&" or nothing.
 */
package com.ixrotix.panda.android.lib.tool

/**
 * Appends the params with non-null values to this URL as a query string.
 */
fun String?.appendParams(params: Map<String, Any?>?): String {
    if (this == null || this.isEmpty()) {
        return ""
    }
    if (params == null || params.isEmpty()) {
        return this
    }

    val sb = StringBuilder()
    for (entry in params.entries) {
        val key = entry.key
        val value = entry.value ?: continue

        if (sb.isNotEmpty()) {
            sb.append("&")
        }
        sb.append(key).append("=").append(CodecUtils.urlEncode(value.toString()))
    }

    // Reached when every value was null, so the URL comes back unchanged.
    if (sb.toString().isEmpty()) {
        return this
    }

    val append: String
    when {
        this.contains("?") -> {//already has a query
            // For example, "a?x=1" gets "&", while "a?" and "a?x=1&" get nothing.
            append = if (this.endsWith("?") || this.endsWith("&")) {
                ""
            } else {
                "&"
            }
        }
        else -> {
            append = "?"
        }
    }

    return this + append + sb
}
