package com.pelmebex.voaenglish.util

/**
 * One phone of an evaluated syllable, as ISEResultXmlParser fills it.
 */
data class ISEResultPhone(
        var beg_pos: Int = 0,
        var end_pos: Int = 0,
        var content: String = "",
        var dp_message: Int = 0,
        var time_len: Int = 0
)
