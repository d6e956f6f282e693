/*
 * Mutable record for one scored sentence, which holds its ISEResultWord entries in words.
 */
package com.pelmebex.voaenglish.util

/**
 * Every field has a default, so a no-argument instance can be built and then filled in field by
 * field.
 */
data class ISEResultSentence(
        var beg_pos:Int = 0,
        var end_pos:Int =0,
        var content:String  = "",
        var total_score:Float = 0f,
        var time_len:Int = 0,
        var index:Int = 0,
        var word_count:Int = 0,
        var words : MutableList<ISEResultWord>  = arrayListOf()
)
