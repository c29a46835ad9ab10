/*
 * Date formatting and same-day checks. isSameDay turns each millisecond timestamp into a Calendar
 * in the default time zone and compares year, month and day of month.
 */
package com.ixrotix.panda.android.lib.tool

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun formatDate(date: Date, pattern: String, locale: Locale): String {
        // An invalid pattern makes SimpleDateFormat throw, which becomes an empty string here.
        return runCatching {
            SimpleDateFormat(pattern, locale).format(date)
        }.getOrElse {
            ""
        }
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        // This compares calendar days, not 24-hour spans, so 23:30 and 00:30 the next day give
        // false although they are one hour apart.
        val calendar1 = getCalendar(time1)
        // 获取第二个 Calendar 对象
        val calendar2 = getCalendar(time2)
        // 使用 Calendar 类的 get 方法，传入 Calendar.YEAR、Calendar.MONTH 和 Calendar.DAY_OF_MONTH 常量，分别比较两个 Calendar 对象的年、月、日是否相等
        return isFieldEqual(calendar1, calendar2, Calendar.YEAR) &&
                isFieldEqual(calendar1, calendar2, Calendar.MONTH) &&
                isFieldEqual(calendar1, calendar2, Calendar.DAY_OF_MONTH)
    }

    private fun isFieldEqual(calendar1: Calendar, calendar2: Calendar, field: Int): Boolean {
        return calendar1.get(field) == calendar2.get(field)
    }

    private fun getCalendar(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        return calendar
    }
}
