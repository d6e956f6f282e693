/*
 * Mutable record for one scored word, with its span, total score, symbol and its ISEResultSyll
 * entries.
 */
package com.pelmebex.voaenglish.util

/**
 * The sylls default runs on each construction, so every instance gets its own empty list and
 * adding to one never changes another.
 */
data class ISEResultWord(
        var beg_pos:Int = 0,
        var end_pos:Int =0,
        var content:String  = "",
        var dp_message:Int = 0,
        var global_index:Int = 0,
        var index:Int = 0,
        var symbol : String = "",
        var time_len : Int = 0,
        var total_score : Float  = 0f,
        var sylls : MutableList<ISEResultSyll>  = arrayListOf()
)
