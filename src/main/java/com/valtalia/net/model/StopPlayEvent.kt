package com.valtalia.net.model

/** Posted when info starts playing elsewhere: the player stops anything else. */
class StopPlayEvent(val info: VoaInfo)
