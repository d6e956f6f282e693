package com.pelmebex.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtil {

    /** Today as "yyyy-MM-dd" (a per-day key prefix). */
    fun getCurrentDayTime(): String = formatDateTime(Date(), "yyyy-MM-dd")

    /** This month as "yyyy-MM" (a per-month key prefix). */
    fun getCurrentMonthTime(): String = formatDateTime(Date(), "yyyy-MM")

    /** Today's date string, the same per-day key as [getCurrentDayTime]. */
    fun getCurrentTime(): String = getCurrentDayTime()

    /** Whole calendar days from [from] to [to]; negative when [to] is earlier. */
    fun getGapCount(from: Date, to: Date): Int {
        val start = startOfDay(from)
        val end = startOfDay(to)
        // Rounding absorbs a daylight-saving hour between the two midnights.
        return Math.round((end - start) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    fun formatDateTime(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    private fun startOfDay(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
