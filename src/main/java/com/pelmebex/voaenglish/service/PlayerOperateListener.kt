package com.pelmebex.voaenglish.service

import com.valtalia.net.model.VoaInfo

/** What ProcessManager asks of the player it drives. */
interface PlayerOperateListener {
    fun playNewInfo(audioCallBack: AudioPlayService.AudioCallBack, info: VoaInfo)

    fun stopPlay()

    fun seekTo(progress: Long)
}
