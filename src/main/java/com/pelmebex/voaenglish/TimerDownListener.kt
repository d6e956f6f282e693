package com.pelmebex.voaenglish

/** Told each second of the sleep timer's remaining seconds. */
interface TimerDownListener {
    fun onNewTime(time: Long)
}
