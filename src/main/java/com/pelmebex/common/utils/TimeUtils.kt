package com.pelmebex.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * How long ago an article or comment time was, e.g. "5分钟前"; older than a week gives its date.
     * Takes the server's UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" or a local "yyyy-MM-dd HH:mm:ss";
     * anything else is returned unchanged.
     */
    fun getTimeGapFromNowByArticle(time: String?): String {
        val date = parse(time) ?: return time ?: ""
        val gap = System.currentTimeMillis() - date.time
        return when {
            gap < TimeUnit.MINUTES.toMillis(1) -> "刚刚"
            gap < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(gap)}分钟前"
            gap < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(gap)}小时前"
            gap < TimeUnit.DAYS.toMillis(7) -> "${TimeUnit.MILLISECONDS.toDays(gap)}天前"
            else -> DateTimeUtil.formatDateTime(date, "yyyy-MM-dd")
        }
    }

    /** Today's date string (a per-day key prefix). */
    fun getTodayStr(): String = DateTimeUtil.getCurrentDayTime()

    /** Epoch ms one day after [calendar]; the calendar is left unchanged. */
    fun plusOneDay(calendar: Calendar): Long = plus(calendar, Calendar.DAY_OF_MONTH)

    /** Epoch ms one month after [calendar]; the calendar is left unchanged. */
    fun plusOneMonth(calendar: Calendar): Long = plus(calendar, Calendar.MONTH)

    /** Epoch ms one year after [calendar]; the calendar is left unchanged. */
    fun plusOneYear(calendar: Calendar): Long = plus(calendar, Calendar.YEAR)

    private fun plus(calendar: Calendar, field: Int): Long =
        (calendar.clone() as Calendar).apply { add(field, 1) }.timeInMillis

    private fun parse(time: String?): Date? {
        if (time.isNullOrEmpty()) return null
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        for (format in listOf(utc, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US))) {
            try {
                return format.parse(time)
            } catch (ignored: ParseException) {
            }
        }
        return null
    }
}
