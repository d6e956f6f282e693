/*
 * A bottom bar that shows the current audio's cover and title, a play/pause button and a playlist
 * button. setData stores the service, installs click handlers, then in a posted task fills the
 * views, or hides the whole bar when data is null. The play button toggles the service's player
 * when it is prepared, or else asks the service to start, then sets the icon from isMediaPlaying.
 * The open playlist dialog is kept in mPlaylistDialog so a later setData can refresh it.
 */
package com.pelmebex.voaenglish.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.playlist.CirclePercentView
import com.pelmebex.voaenglish.main.frame.dialog.PlaylistDialog
import com.pelmebex.voaenglish.service.AudioPlayService

class PlayListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var bottom_layout: LinearLayout
    var audioIv: ImageView
    var titleTv: TextView
    var play_ff: FrameLayout
    var list_play_iv: ImageView
    var list_progressBar: CirclePercentView
    var list_iv: ImageView
    var mBindService: AudioPlayService? = null
    var mPlaylistDialog: PlaylistDialog? = null
    /**
     * Starts at construction time, so play clicks in the first second are ignored too: a click at
     * 800 ms after creation gives 800 > 1000 false.
     */
    var clickTime = System.currentTimeMillis()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_play_list, this)
        orientation = VERTICAL
        bottom_layout = findViewById(R.id.bottom_layout)
        audioIv = findViewById(R.id.audio_iv)
        titleTv = findViewById(com.pelmebex.voaenglish.main.R.id.titleTv)
        play_ff = findViewById(R.id.play_ff)
        list_play_iv = findViewById(R.id.list_play_iv)
        list_progressBar = findViewById(R.id.list_progressBar)
        list_iv = findViewById(R.id.list_iv)

        list_progressBar.setStrokeWidth(PixelsUtil.dp2px(3f))

        // Consume clicks until setData installs the real listener
        bottom_layout.setOnClickListener { }
    }

    fun setData(
        data: AudioPlayInfo?, mBindService: AudioPlayService?, clickListener: OnClickListener, cb: () -> Unit
    ) {
        this.mBindService = mBindService
        bottom_layout.setOnClickListener(clickListener)
        list_iv.setOnClickListener {
            // Each click builds a new dialog and replaces the stored reference.
            mPlaylistDialog = PlaylistDialog(context, mBindService)
            mPlaylistDialog?.setOnDismissListener {
                // The caller's callback runs before the reference is cleared.
                cb()
                mPlaylistDialog = null
            }
            mPlaylistDialog?.show()
        }
        list_play_iv.setOnClickListener {
            // Ignore clicks within one second of the previous one
            if (System.currentTimeMillis() - clickTime > 1000) {
                if (mBindService?.isPlayerPrepared==true){
                togglePlay()
                }else{
                    mBindService?.clickPlay(true)
                    setPlayIv(mBindService?.isMediaPlaying()==true)
                }
                clickTime = System.currentTimeMillis()
            }
        }
        // Posted, so the view updates run on the view's message queue after setData has returned.
        post {
            if (null != data) {
                try {
                    Glide.with(context).load(data.img).into(audioIv)
                    titleTv.text = data.title
                    setPlayIv(mBindService?.isMediaPlaying()==true)
                    visibility = View.VISIBLE
                    bottom_layout.visibility = View.VISIBLE
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            } else {
                visibility = View.GONE
            }
            // Runs whether or not data is null, so an open dialog is refreshed either way.
            mPlaylistDialog?.freshUI()
        }
    }

    private fun togglePlay() {
        // If the service or its player is null, nothing happens, and the icon is not updated.
        mBindService?.mMediaPlayer?.apply {
            if (isPlaying) {
                pause()
                mBindService?.onPlayState(false)
            } else {
                play()
                mBindService?.onPlayState(true)
            }
            setPlayIv(mBindService?.isMediaPlaying()==true)
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private fun setPlayIv(playing: Boolean) {
        if (playing) {
            list_play_iv.setImageResource(R.mipmap.ic_pause)
        } else {
            list_play_iv.setImageResource(R.mipmap.ic_play)
        }
    }
}
