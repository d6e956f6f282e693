/*
 * Drives per-mode playback behaviour by polling an ExoPlayer every 100 ms on the main thread once
 * startTimer has been called. Each tick is skipped while the player is paused or sits exactly at
 * its duration. Otherwise the tick branches on the mode string: advance to the next item in
 * AudioPlayService.voainfos, loop the track, loop a single sentence, or replay a sentence a set
 * number of times. The sentence bounds and the saved position live in the shared AudioInitUtil
 * fields, so other code must set singleSentenceStartTime and singleSentenceEndTime before the
 * sentence modes can work. The callback, service and mode fields are replaced on every startTimer
 * call and are then read by the running ticker.
 */
package com.pelmebex.voaenglish

import android.annotation.SuppressLint
import android.content.Context

import androidx.media3.exoplayer.ExoPlayer
import com.pelmebex.voaenglish.event.JingtingFinishEvent
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.service.PlayerOperateListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class ProcessManager {
    /**
     * Service, callback and mode from the latest startTimer call; the ticker reads these fields
     * rather than the arguments, so reassigning them changes the behaviour of a running timer.
     */
    var mService: AudioPlayService? = null
    var mAudioCallBack: AudioPlayService.AudioCallBack? = null
    var mMode: String? = null
    /**
     * Handle to the running interval; startTimer disposes it before creating a new one.
     */
    var timer: Disposable? = null

    /**
     * Routine tick for normal playback: saves the position to the shared curPosition, reports
     * position and full duration to the callback if one is set, and asks the service to record
     * used time on each such tick.
     */
    private fun normalResetMediaTime(mMediaPlayer: ExoPlayer) {
        AudioInitUtil.curPosition = mMediaPlayer.currentPosition
        if (null != mAudioCallBack) {
            mAudioCallBack!!.resetMediaTime(
                mMediaPlayer.currentPosition,
                mMediaPlayer.duration
            )
        }
        mService?.recordUsedTimeData()
    }

    /**
     * Pauses, stores the pre-seek position, then seeks through the service rather than through the
     * PlayerOperateListener used by the other branches.
     */
    private fun seekToSentenceStart(service: AudioPlayService) {
        service.mMediaPlayer?.pause()
        AudioInitUtil.curPosition = service.mMediaPlayer!!.currentPosition
        service.seekTo(AudioInitUtil.singleSentenceStartTime)
    }

    /**
     * True only when a sentence end is set (above zero) and playback is within 150 ms of it; with
     * an end of 5000 ms it turns true from 4850 ms.
     */
    private fun isAtSentenceEnd(mMediaPlayer: ExoPlayer) = AudioInitUtil.singleSentenceEndTime > 0 && mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 150


    @SuppressLint("CheckResult")
    fun startTimer(
        context: Context,
        mMediaPlayer: ExoPlayer,
        service: AudioPlayService?,
        mode: String?,
        opl: PlayerOperateListener,
        audioCallBack: AudioPlayService.AudioCallBack?,
        mCurNotifyData: AudioPlayInfo?
    ) {
        mAudioCallBack = audioCallBack
        mService = service
        mMode = mode
        // Cancels any earlier ticker, so repeated startTimer calls never leave two tickers driving
        // the same player.
        timer?.dispose()
        timer = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A paused player makes every branch idle, so branches that pause stay quiet until
                // playback resumes.
                if (!mMediaPlayer.isPlaying
                    || mMediaPlayer.currentPosition == mMediaPlayer.duration
                ) {
                    return@doOnNext
                }
                when (mMode) {
                    "顺序" -> {
                        if (null != mAudioCallBack) {
                            // Treats the last 150 ms as the end of the track; with a 100 ms tick a
                            // plain equality test against the duration could be missed.
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                // Disposed before switching tracks so this ticker does not fire
                                // again against the finished item.
                                timer?.dispose()
                                opl.stopPlay()
                                if (AudioPlayService.voainfos != null) {
                                    var isCurrent = false
                                    // Plays the entry that follows the one equal to
                                    // mCurNotifyData; for [A, B, C] with B current it plays C and
                                    // returns. If the current entry is last or is not found, the
                                    // loop ends and the code falls through to the toast.
                                    for (data in AudioPlayService.voainfos!!) {
                                        if (isCurrent) {
                                            opl.playNewInfo(
                                                mAudioCallBack!!,
                                                data
                                            )
                                            return@doOnNext
                                        }
                                        if (AudioPlayInfo.equals(data, mCurNotifyData)) {
                                            isCurrent = true
                                        }
                                    }
                                }

                                AndroidSchedulers.mainThread().createWorker().schedule {
                                    AlertUtil.showDefaultToast(context, "已是当前频道最后一篇文章")
                                }

                                // No next item: the saved position and the reported time both go
                                // back to zero.
                                AudioInitUtil.curPosition = 0
                                mAudioCallBack!!.resetMediaTime(0, 0)
                            } else {
                                normalResetMediaTime(mMediaPlayer)
                            }
                        }
                        return@doOnNext
                    }
                    "评测" -> {
                        if (null != mAudioCallBack) {
                            // At the track end this mode loops to the start and reports a zero
                            // position with the full duration.
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                AudioInitUtil.curPosition = 0
                                opl.seekTo(0)
                                mAudioCallBack!!.resetMediaTime(
                                    0,
                                    mMediaPlayer.duration
                                )
                                return@doOnNext
                            }
                            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                            // Guards the chapter lookup: the data and chapter list must exist and
                            // getCurChapter must be a valid index, otherwise only curPosition is
                            // updated on this tick.
                            if (null == mCurNotifyData || mCurNotifyData.listChapter == null
                                || mAudioCallBack!!.getCurChapter() >= mCurNotifyData.listChapter!!.size
                            ) {
                                return@doOnNext
                            }

                           // Reports the current chapter's end time in place of the track
                           // duration, so the callback measures progress against the chapter.
                           mAudioCallBack!!.resetMediaTime(
                                mMediaPlayer.currentPosition,
                                mCurNotifyData.listChapter!![mAudioCallBack!!.getCurChapter()].endTime
                                    .toLong()
                            )
                        }
                        return@doOnNext
                    }
                    "单句", "无限循环" -> {
                        // The sentence end is checked before the track end. Both pause and seek
                        // back to singleSentenceStartTime. The track end takes the 150 ms margin
                        // of the other modes, wider than a 100 ms tick, so no tick steps over it.
                        if (mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 50 && AudioInitUtil.singleSentenceEndTime > 0) {
                            mMediaPlayer.pause()
                            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                            opl.seekTo(AudioInitUtil.singleSentenceStartTime)
                            return@doOnNext
                        }
                        if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                            mMediaPlayer.pause()
                            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                            opl.seekTo(AudioInitUtil.singleSentenceStartTime)
                            return@doOnNext
                        }
                        // Neither boundary reached: a normal progress report.
                        normalResetMediaTime(mMediaPlayer)
                        return@doOnNext
                    }
                    "1次", "2次", "3次", "4次", "5次" -> {
                        mService ?: return@doOnNext
                        // Keeps playing normally unless the sentence end or a point within 150 ms
                        // of getDurProgress is reached.
                        if (!isAtSentenceEnd(mMediaPlayer) && mService!!.getDurProgress() - mMediaPlayer.currentPosition > 150) {
                            normalResetMediaTime(mMediaPlayer)
                            return@doOnNext
                        }
                        // playCounts counts the plays still due. Starting at 3, the first two ends
                        // seek back and decrement to 2 and then 1; on the third end 1 - 1 is 0, so
                        // playback pauses and the finish is signalled both through the callback
                        // and on the EventBus.
                        if (mService!!.playCounts - 1 == 0) {
                            mMediaPlayer.pause()
                            mAudioCallBack?.jingtingFinish()
                            EventBus.getDefault().post(JingtingFinishEvent())
                            return@doOnNext
                        }
                        // More plays remain: rewind to the sentence start and use up one count.
                        seekToSentenceStart(mService!!)
                        mService!!.playCounts = mService!!.playCounts - 1
                    }
                    else -> {
                        if (null != mAudioCallBack) {
                            // Default for any other mode string: loop the whole track from zero at
                            // its end, otherwise report progress normally.
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                AudioInitUtil.curPosition = 0
                                opl.seekTo(0)
                                mAudioCallBack!!.resetMediaTime(
                                    0,
                                    mMediaPlayer.duration
                                )
                            } else {
                                normalResetMediaTime(mMediaPlayer)
                            }
                        }
                        return@doOnNext
                    }
                }
            }
            .subscribe()
    }
}
