/*
 * Writes each log record to Logcat under the tag TLog as a bordered block, with keyword and
 * content first and then every other pair. Records whose keyword is NetworkTimingData are skipped.
 */
package com.ixrotix.panda.android.lib.tec.log

import android.util.Log

class LogcatCommitter : LogCommitter {

    private val keywordSet by lazy {
        linkedSetOf<String>().apply {
            add("NetworkTimingData")
        }
    }

    override fun commit(logs: Map<String, String?>) {
        //排除网络请求速度和接口统计数据
        val keyword = logs["pd_keyword"]
        // A missing keyword is null, which the set never contains, so such records are still
        // printed with keyword null.
        if (keywordSet.contains(keyword)) {
            return
        }

        val lineSeparator = System.getProperty("line.separator")
        val logText = StringBuffer()
            .append("[-------------------------------------------------------------------------------")
            .append(lineSeparator)
            .append("【keyword】:$keyword").append(", ")
            .append("【content】:${logs["pd_content"]}")
            .append(lineSeparator)
            .apply {
                // Pairs follow the map's iteration order, and each one is followed by a comma,
                // including the last.
                logs.forEach { (key, value) ->
                    if ("pd_keyword" == key || "pd_content" == key) {
                        return@forEach
                    }
                    append(key).append("=").apply {
                        append(value)
                    }
                    append(", ")
                }
            }
            .append(lineSeparator)
            .append("--------------------------------------------------------------------------------------------------------------------------------------------]")
            .toString()

        // Only the exact type ERROR logs at error level; anything else, including a missing type,
        // logs at info level.
        if ("ERROR" == logs["pd_log_type"]) {
            Log.e("TLog", logText)
        } else {
            Log.i("TLog", logText)
        }
    }
}
