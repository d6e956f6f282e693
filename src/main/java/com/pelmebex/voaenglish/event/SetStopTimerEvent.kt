/*
 * Event holding a stop-timer time as a Long, compared by value.
 */
package com.pelmebex.voaenglish.event

data class SetStopTimerEvent(val time: Long)
