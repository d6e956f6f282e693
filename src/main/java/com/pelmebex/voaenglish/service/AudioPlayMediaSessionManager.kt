/*
 * Keeps one platform MediaSession active for the life of this object and mirrors the player into
 * it. Each update replaces the whole metadata or playback state, and release() frees the session,
 * so it comes last.
 */
package com.pelmebex.voaenglish.service

import android.app.Service
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState

/** The lock-screen / system media session mirroring what the audio service plays. */
class AudioPlayMediaSessionManager(service: Service) {
    private val session = MediaSession(service, "AudioPlayService").apply { isActive = true }

    fun updateAudioMsg(title: String?, actor: String?, album: String?, bitmap: Bitmap?, durationSec: Long) {
        // A fresh metadata set is built on each call, so no field from the previous item survives.
        // Duration in seconds becomes milliseconds: 95 gives 95000, and a negative value gives 0.
        session.setMetadata(
            MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, actor)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap)
                // An unknown duration (the player's C.TIME_UNSET / 1000) counts as 0.
                .putLong(MediaMetadata.METADATA_KEY_DURATION, maxOf(durationSec, 0L) * 1000)
                .build()
        )
    }

    fun updatePlaybackState(isPlay: Boolean) {
        // Only playing or paused is reported, with the position left unknown and speed 1.
        session.setPlaybackState(
            PlaybackState.Builder()
                .setState(if (isPlay) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED,
                    PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build()
        )
    }

    fun release() {
        session.release()
    }
}
