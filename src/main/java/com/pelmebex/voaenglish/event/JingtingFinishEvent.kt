package com.pelmebex.voaenglish.event

/** The intensive-listening repetitions are done. */
class JingtingFinishEvent
