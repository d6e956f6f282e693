package com.pelmebex.voaenglish.playlist

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.main.ui.PlayListView
import com.pelmebex.voaenglish.service.AudioPlayService

/**
 * Feeds the play-list bar from the audio service: binds the service for the life of the host
 * activity (so the bar outlives its fragment's view) and is the service's callback meanwhile.
 */
class PlayListMvpView(private val activity: Activity) : LifecycleObserver, AudioPlayService.AudioCallBack {
    private var playListView: PlayListView? = null
    private var service: AudioPlayService? = null
    private var curChapter = 0

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val playBinder = binder as AudioPlayService.PlayAudioBinder
            service = playBinder.service
            playBinder.setCallBack(this@PlayListMvpView)
            refresh()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            refresh()
        }
    }

    fun initView(view: PlayListView) {
        playListView = view
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        activity.bindService(Intent(activity, AudioPlayService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unbind() {
        if (service?.mAudioCallBack === this) service?.setCallBack(null)
        activity.unbindService(connection)
        service = null
    }

    /** The bar shows the service's current item; a tap on it opens that article's page. */
    private fun refresh() {
        val view = playListView ?: return
        view.post {
            view.setData(service?.mCurNotifyData, service, {
                service?.getJumpIntent()?.let { AudioPlayUtil.jumpActivity(activity, it) }
            }) { refresh() }
        }
    }

    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
        val view = playListView ?: return
        view.post { view.list_progressBar.percentage = if (durPosition > 0) curPosition * 100f / durPosition else 0f }
    }

    override fun changePlayItem(notifyData: AudioPlayInfo?) = refresh()

    override fun updateAudioPlayState(isPlay: Boolean, playPath: String) = refresh()

    /** The service moved to another article (order mode, previous/next): play it. */
    override fun setNewInfo(curNotifyData: AudioPlayInfo) {
        service?.clickPlayStart(true)
        refresh()
    }

    override fun getCurChapter(): Int = curChapter

    override fun setCurChapter(pos: Int) {
        curChapter = pos
    }

    // The bar shows neither sentences, buffering nor previous/next buttons.
    override fun changeSentence(sentenceIndex: Int) {}

    override fun bufferingUpdate(percent: Int) {}

    override fun playPath(playPath: String) {}

    override fun onLoading(loading: Boolean) {}

    override fun onCompletion(mp: MediaPlayer) {}

    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {}
}
