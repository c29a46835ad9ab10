/*
 * Extracts the raw value of one query parameter from a URL string, returning an empty string when
 * the URL, the key or the value is missing.
 */
package com.ixrotix.panda.android.lib.tool

import android.text.TextUtils

object UrlParamUtils {

    @JvmStatic
    fun getUrlParam(url: String?, key: String?): String {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return ""
        }
        var paramValue = ""
        if (url!!.contains("?")) {
            // Everything after the first ? is split on &, so for "x?a=1&b=2" and key b the result
            // is 2.
            val paramString = url.substring(url.indexOf("?") + 1)
            if (TextUtils.isEmpty(paramString)) {
                return ""
            }
            val paramArray = paramString.split("&")
            val paramList: MutableList<String> = ArrayList()
            for (param in paramArray) {
                if (param.isNotEmpty()) {
                    paramList.add(param)
                }
            }
            for (param in paramList) {
                val sflag = param.indexOf("=")
                // Pairs with no name ("=v") or no value ("a=") are skipped, and the first matching
                // name wins; values are not URL-decoded.
                if (sflag > 0) {
                    if (sflag < param.length - 1) {
                        val paramName = param.substring(0, sflag)
                        val paramVal = param.substring(sflag + 1)
                        if (paramName == key) {
                            paramValue = paramVal
                            break
                        }
                    }
                }
            }
        }
        return paramValue
    }
}
