package com.pelmebex.voaenglish

/** The playback state shared between the audio service, its ProcessManager and the pages. */
object AudioInitUtil {
    var curPosition: Long = 0
    var curPlayPath: String = ""
    /** The sentence looped in the "单句"/"无限循环"/"N次" modes; an end of 0 means none is set. */
    var singleSentenceStartTime: Long = 0
    var singleSentenceEndTime: Long = 0
    var isAudioPlay: Boolean = false
    var isAudioNotificationShow: Boolean = false

    /** Back to nothing playing, no notification. */
    fun init() {
        curPosition = 0
        curPlayPath = ""
        singleSentenceStartTime = 0
        singleSentenceEndTime = 0
        isAudioPlay = false
        isAudioNotificationShow = false
    }
}
