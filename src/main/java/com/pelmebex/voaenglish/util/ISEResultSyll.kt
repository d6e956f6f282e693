package com.pelmebex.voaenglish.util

/**
 * One syllable of an evaluated word, with its phones, as ISEResultXmlParser fills it.
 */
data class ISEResultSyll(
        var beg_pos: Int = 0,
        var end_pos: Int = 0,
        var content: String = "",
        var symbol: String = "",
        var dp_message: Int = 0,
        var time_len: Int = 0,
        var phones: MutableList<ISEResultPhone> = arrayListOf()
)
