/*
 * Null-safe URL and Base64 string conversion using UTF-8, where null, empty or failing input gives
 * an empty string instead of an exception.
 */
package com.ixrotix.panda.android.lib.tool

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

object CodecUtils {

    @JvmStatic
    fun urlEncode(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        try {
            // Form encoding turns spaces into plus signs, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(url, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun urlDecode(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        try {
            return URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun decodeBase64(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }

        return try {
            val byteArray = str.toByteArray(Charsets.UTF_8)
            // NO_WRAP decoding whose bytes are read back as UTF-8; malformed Base64 throws into
            // the catch and gives an empty string.
            String(Base64.decode(byteArray, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
