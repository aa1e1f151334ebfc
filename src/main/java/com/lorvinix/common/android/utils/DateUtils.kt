/*
 * Formats and parses dates with SimpleDateFormat in the default locale and formats durations as
 * HH:mm:ss. It adds days to a date string by parsing it, shifting it with Calendar and formatting
 * it again.
 */
package com.lorvinix.common.android.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日期工具
 */
object DateUtils {

    /**
     * 毫秒时间戳按 [pattern] 格式化
     */
    fun getDateFormatString(time: Long, pattern: String): String {
        // A new formatter is built on each call, so calls on different threads share no formatter
        // state.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    }

    /**
     * 时长（毫秒）格式化为 HH:mm:ss
     */
    fun getGapTime(time: Long): String {
        val seconds = time / 1000
        // Example: 3725000 ms is 3725 s, which gives 01:02:05; hours do not wrap at 24, so 90000 s
        // gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /**
     * 按 [pattern] 解析日期为毫秒时间戳，无法解析时为 null
     */
    fun getDateStringToDate(date: String, pattern: String): Long? {
        return try {
            // parse throws ParseException on unreadable text and the constructor throws on a bad
            // pattern; the catch turns both into null.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time
        } catch (e: Exception) {
            null
        }
    }

    /**
     * [date] 之后 [days] 天的日期，按 [pattern] 格式；无法解析时原样返回
     */
    fun getDayAfterDate(days: Int, date: String, pattern: String): String {
        val time = getDateStringToDate(date, pattern) ?: return date
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Calendar.add carries into the next month or year, e.g. day 30 of a 31-day month plus 2
        // days lands on day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return getDateFormatString(calendar.timeInMillis, pattern)
    }
}
