package com.pelmebex.voaenglish.collect

import android.content.Context
import com.valtalia.net.model.VoaMediaSumInfo

/** Opens the page of an article whose source it handles (MainCompose.gotoAudioActivity asks it first). */
interface CollectorStarter {
    /** True when it started the article's page. */
    fun start(context: Context, voaMediaSumInfo: VoaMediaSumInfo): Boolean
}
