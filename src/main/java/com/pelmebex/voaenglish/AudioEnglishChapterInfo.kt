package com.pelmebex.voaenglish

import java.io.Serializable

/** One timed sentence of an article's chapter text (a JSON line); start/end are "H:M:S[.s]". */
class AudioEnglishChapterInfo : Serializable {
    var start: String = ""
    var end: String = ""
    /** start and end in milliseconds, filled in by AudioPlayService.parseAudioEnglishChapterInfo. */
    var startTime: Double = 0.0
    var endTime: Double = 0.0
    var isPlay: Boolean = false
    var isShowChinese: Boolean = true
    var isShowEnglish: Boolean = true
}
