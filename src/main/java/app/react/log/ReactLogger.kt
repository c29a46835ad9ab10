package app.react.log

import android.util.Log
import com.facebook.common.logging.FLog
import com.facebook.react.bridge.ReactContext
import com.facebook.react.util.RCTLog

/**
 * ReactJS logger that multiplexes all the messages to the following sources:
 * 1. JS (warnings and errors only)
 * 2. Android log
 */
object ReactLogger {
    /** 将 Android 日志级别映射为 JS 侧的级别名称。 */
    private fun levelName(level: Int): String {
        return when (level) {
            Log.VERBOSE, Log.DEBUG -> "log"
            // INFO shares the warn name, but logToJs never forwards INFO because it is below WARN.
            Log.INFO, Log.WARN -> "warn"
            Log.ERROR -> "error"
            else -> "none"
        }
    }

    private fun logToJs(context: ReactContext?, message: String?, logLevel: Int) {
        // 仅 WARN 及以上级别转发到 JS，其余只在 Android 侧输出。
        if (logLevel < Log.WARN) return
        // The JS side is skipped when there is no context, no active React instance, or no
        // message.
        if (context == null || !context.hasActiveReactInstance() || message == null) return

        val level = levelName(logLevel)
        val jsModule = context.getJSModule<RCTLog>(RCTLog::class.java)
        jsModule.logIfNoNativeHook(level, message)
    }

    @JvmStatic
    fun logMessage(message: String) {
        // Goes to the Android log only, never to JS.
        FLog.e("ReactNative", message)
    }

    @JvmStatic
    fun logWarn(context: ReactContext?, message: String) {
        // JS first, then the Android log. The Android line is still written when the JS side is
        // skipped.
        logToJs(context, message, Log.WARN)
        FLog.w("ReactNative", message)
    }

    @JvmStatic
    fun logError(context: ReactContext?, message: String) {
        logToJs(context, message, Log.ERROR)
        FLog.e("ReactNative", message)
    }
}
