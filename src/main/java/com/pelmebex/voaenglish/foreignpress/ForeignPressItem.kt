package com.pelmebex.voaenglish.foreignpress

import com.valtalia.net.model.VoaInfo

/** An article of the foreign-press tab with the labels its rows show (see toForeignPressItem). */
data class ForeignPressItem(val info: VoaInfo, val article: ForeignPressArticle)

data class ForeignPressArticle(
    val id: String,
    val title: String,
    val coverUrl: String?,
    val sourceLabel: String,
    /** "3小时前", or the date once older than three days */
    val publishedLabel: String,
    /** yyyy-MM-dd */
    val publishedDateLabel: String,
    val checkInLabel: String,
    val summary: String,
    val levelLabel: String?,
    val accentLabel: String?
)
