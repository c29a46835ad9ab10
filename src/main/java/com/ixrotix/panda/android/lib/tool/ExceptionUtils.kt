package com.ixrotix.panda.android.lib.tool

import android.util.Log

/**
 * Logs problems and caught exceptions to the Android log; nothing is thrown again.
 */
object ExceptionUtils {
    private const val TAG = "ExceptionUtils"

    @JvmStatic
    fun log(message: String?) = log(TAG, message)

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun log(tag: String, throwable: Throwable?) {
        Log.d(tag, getErrorMessage(throwable), throwable)
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    @JvmStatic
    fun error(message: String?) = logError(TAG, message)

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) {
        Log.e(tag, getErrorMessage(throwable), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    /** A problem in how the code is used (a wrong argument or state), logged as an error. */
    @JvmStatic
    fun reportError(message: String?) = logError(TAG, message)

    @JvmStatic
    fun reportError(tag: String, message: String?) = logError(tag, message)

    /** A caught exception, tagged with the class that caught it. */
    @JvmStatic
    fun print(source: Class<*>, throwable: Throwable?) = logException(source, "", throwable)

    @JvmStatic
    fun logException(source: Class<*>, message: String?, throwable: Throwable?) {
        Log.e(source.simpleName, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun getErrorMessage(throwable: Throwable?): String {
        return throwable?.message ?: throwable?.javaClass?.name ?: ""
    }
}
