package com.pelmebex.voaenglish.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString

/**
 * One speech evaluation as ISEResultXmlParser fills it. The totals and the word scores come on the
 * evaluator's 0-5 scale.
 */
class ISEResult {
    var language: String = "cn"
    var sentences: MutableList<ISEResultSentence>? = null
    var total_score = 0f
    var standard_score = 0f
    var integrity_score = 0f
    var fluency_score = 0f
    var ret = 0
    var beg_pos = 0
    var end_pos = 0
    var time_len = 0
    var content: String? = null
    var except_info = ""
    var is_rejected = false

    private fun words() = sentences.orEmpty().flatMap { it.words }

    /**
     * One score a word in reading order, on a 0-100 scale.
     */
    fun wordScores(): List<Float> = words().map { it.total_score * 20 }

    /**
     * The phonetic symbols of each word's syllables, words apart, in the given typeface.
     */
    fun syllablesAttributedString(font: Typeface): CharSequence? {
        val text = words().joinToString(" ") { word -> word.sylls.joinToString("") { it.symbol } }
        return SpannableString(text).apply {
            setSpan(CustomTypefaceSpan(font), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
