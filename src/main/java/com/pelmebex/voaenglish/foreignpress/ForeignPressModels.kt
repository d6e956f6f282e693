/*
 * Converts a VoaInfo record into a ForeignPressItem whose article holds ready-to-show strings. The
 * public extension function reads the record and sends each field through a private helper.
 * Timestamps are parsed to epoch milliseconds and then turned into relative or day labels. Counts,
 * text, level and accent are turned into labels by fixed rules or lookup maps.
 */
package com.pelmebex.voaenglish.foreignpress

import com.valtalia.net.model.VoaInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Bounds for the made-up check-in count used when there is no positive view count; the result
 * falls in 80 to 219.
 */
private const val CHECK_IN_MIN = 80

private const val CHECK_IN_MAX = 220

/**
 * A level code missing from this map gives a null label.
 */
private val levelLabelMap = mapOf(
    20 to "\u5c0f\u5b66",
    10 to "\u521d\u4e2d",
    9 to "\u9ad8\u4e2d",
    8 to "\u5927\u5b66",
    7 to "\u516d\u7ea7",
    6 to "\u8003\u7814",
    5 to "\u7559\u5b66",
    4 to "\u6258\u798f",
    3 to "\u96c5\u601d",
    1 to "\u4e13\u4e1a\u516b\u7ea7",
    2 to "\u4e13\u4e1a\u56db\u7ea7"
)

private val accentLabelMap = mapOf(
    "american" to "\u7f8e\u97f3",
    "british" to "\u82f1\u97f3"
)

/**
 * Created once on first use and shared by every call; it formats in the device's default time
 * zone, while parsing reads UTC.
 */
private val dayFormatter by lazy {
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}

/**
 * Returns null for null, blank or unparseable text.
 */
private fun parseIsoDate(source: String?): Long? {
    if (source.isNullOrBlank()) {
        return null
    }
    // The millisecond form is tried first; text without a fraction fails it and falls through to
    // the second pattern.
    val patterns = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    )
    for (pattern in patterns) {
        try {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            // The Z is matched only as a literal, so UTC has to be set explicitly.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.parse(source)?.time
        } catch (e: ParseException) {
            // try next pattern
        }
    }
    return null
}

private fun buildRelativeLabel(timestamp: Long?): String {
    if (timestamp == null) {
        return ""
    }
    val now = System.currentTimeMillis()
    // Example: a timestamp 5400 seconds old passes the hour branch, giving 5400 / 3600 = 1; future
    // times and anything older than three days show the plain date.
    val diffSeconds = (now - timestamp) / 1000
    return when {
        diffSeconds < 0 -> dayFormatter.format(Date(timestamp))
        diffSeconds < 60 -> "\u521a\u521a"
        diffSeconds <= 60 * 60 -> {
            val minutes = diffSeconds / 60
            "${minutes}\u5206\u949f\u524d"
        }
        diffSeconds <= 60 * 60 * 24 -> {
            val hours = diffSeconds / 3600
            "${hours}\u5c0f\u65f6\u524d"
        }
        diffSeconds <= 60 * 60 * 24 * 3 -> {
            val days = diffSeconds / (3600 * 24)
            "${days}\u5929\u524d"
        }
        else -> dayFormatter.format(Date(timestamp))
    }
}

private fun buildDayDateLabel(timestamp: Long?): String {
    if (timestamp == null) {
        return ""
    }
    return dayFormatter.format(Date(timestamp))
}

private fun buildCheckInLabel(id: String, pageviews: Int?): String {
    val value = if (pageviews != null && pageviews > 0) {
        pageviews
    } else {
        // stable fallback derived from the id
        abs(id.hashCode()) % (CHECK_IN_MAX - CHECK_IN_MIN) + CHECK_IN_MIN
    }
    return "${value}\u4eba\u6253\u5361"
}

private fun buildSummary(text: String?): String {
    if (text.isNullOrBlank()) {
        return ""
    }
    // Line breaks become spaces before the 80-character cut; "..." is added only when the text was
    // longer.
    val clean = text.replace("\n", " ").trim()
    val maxLength = 80
    return if (clean.length <= maxLength) {
        clean
    } else {
        clean.substring(0, maxLength) + "..."
    }
}

private fun buildLevelLabel(level: Int?): String? {
    return levelLabelMap[level]
}

private fun buildAccentLabel(accent: String?): String? {
    return accentLabelMap[accent]
}

/**
 * Returns null when data or its title is missing.
 */
fun VoaInfo.toForeignPressItem(overrideSourceLabel: String? = null): ForeignPressItem? {
    val data = data ?: return null
    val title = data.title ?: return null
    // The id falls back to the post object id, then to the title.
    val id = id ?: data.post?.objectId ?: title
    val timeStamp = parseIsoDate(updatedAt) ?: parseIsoDate(createdAt)
    val source = overrideSourceLabel ?: data.source?.displayName ?: "\u5916\u520a"
    val article = ForeignPressArticle(
        id = id,
        title = title,
        coverUrl = data.image?.url,
        sourceLabel = source,
        publishedLabel = buildRelativeLabel(timeStamp),
        publishedDateLabel = buildDayDateLabel(timeStamp),
        checkInLabel = buildCheckInLabel(id, data.post?.pageviews),
        summary = buildSummary(data.text),
        levelLabel = buildLevelLabel(data.post?.level),
        accentLabel = buildAccentLabel(data.post?.accent)
    )
    return ForeignPressItem(info = this, article = article)
}
