package com.pelmebex.voaenglish

import android.content.Context
import com.valtalia.net.model.VoaInfo
import java.io.Serializable

/**
 * One item of the audio service's play list. Two items are the same when their play paths are
 * equal (the service finds the current item with indexOf(AudioPlayInfo(path))).
 */
class AudioPlayInfo(path: String?) : Serializable {
    var playPath: String = path ?: ""
    var title: String? = null
    var img: String? = null
    var chapterText: String? = null
    var actor: String? = null
    var albumName: String? = null
    var info: VoaInfo? = null
    var listChapter: ArrayList<AudioEnglishChapterInfo> = ArrayList()

    override fun equals(other: Any?): Boolean = other is AudioPlayInfo && other.playPath == playPath

    override fun hashCode(): Int = playPath.hashCode()

    companion object {
        fun create(context: Context, info: VoaInfo, listChapter: ArrayList<AudioEnglishChapterInfo>): AudioPlayInfo =
            AudioPlayInfo(info.data.url).apply {
                title = info.data.title
                img = info.data.image?.url
                chapterText = info.data.text
                actor = info.data.source?.displayName ?: info.source?.displayName
                albumName = info.data.source?.username ?: info.source?.username
                this.info = info
                this.listChapter = listChapter
            }

        /** Whether [info] is the article of [playInfo] (the play path may meanwhile be a cached file). */
        fun equals(info: VoaInfo, playInfo: AudioPlayInfo?): Boolean =
            playInfo?.info?.id != null && playInfo.info?.id == info.id
    }
}
