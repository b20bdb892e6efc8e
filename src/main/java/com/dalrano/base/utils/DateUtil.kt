/*
 * Formats times for display. toDate applies a SimpleDateFormat pattern in the default locale and
 * time zone, getStandardDate turns an age in seconds into a relative phrase, and timeStamp2Date
 * picks a shorter pattern for recent chat times.
 */
package com.dalrano.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    const val DATE_FORMAT = "yyyy-MM-dd HH:mm"
    const val DATE_FORMAT4 = "mm:ss"
    const val DATE_FORMAT6 = "yyyy-MM-dd"

    /**
     * These are counts of seconds, matching the seconds given to getStandardDate: 3600 per hour
     * and 86400 per day.
     */
    private const val MINUTE = 60L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * 毫秒时间按 pattern 格式化
     */
    fun toDate(millis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /**
     * 发布时间（秒）转为相对时间，如 "刚刚"、"5分钟前"；一周以前显示日期
     */
    fun getStandardDate(seconds: Long): String {
        val diff = System.currentTimeMillis() / 1000 - seconds
        return when {
            // An age of 150 s falls to the next branch and gives 150/60 = 2 minutes; a future time
            // has a negative diff and stops here.
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 7 * DAY -> "${diff / DAY}天前"
            else -> toDate(seconds * 1000, DATE_FORMAT6)
        }
    }

    /**
     * 聊天消息时间（毫秒）：今天只显示时分，昨天加 "昨天"，今年内省略年份
     */
    fun timeStamp2Date(millis: Long): String {
        val now = Calendar.getInstance()
        val time = Calendar.getInstance().apply { timeInMillis = millis }
        val sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
        // Days are compared only within one year, so a time on the last day of last year shows the
        // full date, not the yesterday form.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
        return when {
            sameYear && dayDiff == 0 -> toDate(millis, "HH:mm")
            sameYear && dayDiff == 1 -> toDate(millis, "昨天 HH:mm")
            sameYear -> toDate(millis, "MM-dd HH:mm")
            else -> toDate(millis, DATE_FORMAT)
        }
    }
}
