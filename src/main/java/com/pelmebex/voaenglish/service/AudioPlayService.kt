/*
 * Runs a foreground audio player service built on a Media3 ExoPlayer: it takes a play list from a
 * start intent or a bound page, finds a cached local file for the current item or downloads it
 * with FileDownloader, then prepares and plays it. The ExoPlayer listener turns player states into
 * the MediaPlayer-style callbacks of this class (onPrepared, onSeekComplete, onError,
 * onBufferingUpdate), and isFirst tells the first READY after a prepare from later ones. The usual
 * path is setData or playCurItem → showNotification → toCheckPlay → setDataSource → prepare or
 * download → onPrepared → startPlay → onPlayState. Shared flags such as isPlayerPrepared,
 * isPlayerError and the pauseBy flags choose the branch each request takes, and most player calls
 * are posted to the main thread. The service also keeps the notification, media session and bound
 * AudioCallBack in step, counts daily and monthly listening time in SharedPreferences, runs a
 * sleep timer and parses chapter lines for each article.
 */
package com.pelmebex.voaenglish.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.DownloadGEvent
import com.pelmebex.voaenglish.DownloadProgressEvent
import com.pelmebex.voaenglish.ProcessManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TimerDownListener
import com.pelmebex.voaenglish.Util
import com.pelmebex.voaenglish.download.DownloadPresenter
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import com.valtalia.net.util.MangoNetUtils
import com.valtalia.net.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Observer
import java.util.Timer
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.pelmebex.voaenglish.download.DownloadUtil

class AudioPlayService : Service(), MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener, Observer, PlayerOperateListener {

    private val TAG = "AudioPlayService:"


    /**
     * The setter releases the player it replaces before storing the new one, so assigning a fresh
     * ExoPlayer frees the old instance; onDestroy releases the current one directly.
     */
    var mMediaPlayer: ExoPlayer? = null
        set(value) {
            field?.run {
                release()
            }
            field = value
        }


    /**
     * Set by onPrepared, and by toCheckPlay when the player is already playing; cleared when a new
     * item is chosen (showNotification, playNewInfo, setDataSource). toCheckPlay and setPlaySpeed
     * branch on it.
     */
    var isPlayerPrepared = false
    /**
     * Created in initMedia and returned from onBind to each bound client.
     */
    private var mPlayAudioBinder: PlayAudioBinder? = null

    /**
     * Current play list; mCurPlayPosition indexes into it, and getNotifyData and getAudioPlayInfo
     * check the index with hasCurItem before reading.
     */
    var mNotifyDataList: ArrayList<AudioPlayInfo>? = null
    /**
     * Listener of the bound page; cleared on unbind and by destroyPlay, so most uses go through ?.
     * or a null check first.
     */
    var mAudioCallBack: AudioCallBack? = null
    //获取通知的builder
    private var mNotificationBuilder: Notification.Builder? = null

    //获取通知
    private var mNotification: Notification? = null

    //获取自定义的通知布局
    private var mRemoteViews: RemoteViews? = null

    //自定义通知的大布局
    private var mRemoteBigViews: RemoteViews? = null

    //获取通知广播
    private var mServiceBroadcastReceiver: ServiceBroadcastReceiver? = null

    //当前播放的列表位置
    private var mCurPlayPosition: Int = 0

    //是否当前播放（Activity窗口处于onStop也会播放）
    private var isPlaying = false

    //是否来电暂停播放
    private var pauseByCalling: Boolean = false

    /**
     * Set by onError when there is no internet connection, cleared when onPlayState reports
     * playing.
     */
    private var pauseByNet: Boolean = false

    //是否媒体播放器状态为播放状态
    private var isMediaPlaying = false

    /**
     * Set by onError and cleared when playing is reported or a new item is chosen; while it is
     * set, a prepared player is reloaded by toCheckPlay instead of resumed, onCompletion does not
     * advance, and onPrepared seeks back to retrySeekToPosition.
     */
    private var isPlayerError: Boolean = false
    /**
     * True before a prepare: the next STATE_READY counts as preparation finished (onPrepared) and
     * later READY states count as seek completion; it also makes buffering before that first READY
     * report 100 percent.
     */
    private var isFirst = true
    /**
     * Position saved by the first onError of a failure and restored by onPrepared after reload;
     * zeroed before each fresh prepare so a new item starts from its beginning.
     */
    private var retrySeekToPosition = 0L

    //判断是否为小米的机器,因为小米通知栏需要手动添加相应的按钮
    private var isXiaoMiPhone: Boolean = false

    /**
     * Values handled in this class include "单篇" (the setData default), "顺序" (notification
     * previous/next walk voainfos), "单句" (onSeekComplete looks up the sentence) and the modes in
     * updateMode.
     */
    var mode: String? = null //播放模式
    /**
     * Set by updateMode to 1 through 5 for the count modes.
     */
    var playCounts: Int = 0

    /**
     * One-shot start position from the start intent; -1 means none. checkToSeek applies it after
     * preparation and resets it to -1.
     */
    private var seekPosition: Long = -1
    /**
     * Latest cover bitmap, recycled in onDestroy.
     */
    private var mBitmap: Bitmap? = null


    /**
     * Id of the last FileDownloader task started by startDownload; -1 before any.
     */
    var taskId = -1

    //当前播放的数据
    var mCurNotifyData: AudioPlayInfo? = null

    private var timer: Timer? = null

    var totalTime = 0

    /**
     * Start of the interval recordUsedTimeData has not yet counted; each call adds now minus this
     * to the day and month totals and then moves it to now.
     */
    var lastResetMediaTime = System.currentTimeMillis()
    private var timeDisposable: Disposable? = null
    /**
     * Listening time in milliseconds for the current day and month, loaded by getUsedTimeData and
     * stored under keys made of the day or month string followed by PRE_DAKA.
     */
    var myTodayUseTime: Long = 0L
    var myMonthUseTime: Long = 0L
    /**
     * Whole minutes of myTodayUseTime at the last save; preferences are written only when this
     * changes, so at most about once per minute of listening.
     */
    var myTodayMinute: Long = 0L

    /**
     * Set when a loss of audio focus pauses playback, so that the matching focus gain resumes it.
     */
    private var pauseByLoseAudioFocus: Boolean = false
    private var mMediaSessionManager: AudioPlayMediaSessionManager? = null

    /**
     * Receives the player, mode, callback and item on each startTimer; setCallBack and updateMode
     * keep its copies current.
     */
    var pManager: ProcessManager = ProcessManager()

    /**
     * Last chapter number chosen by playPreviousChapter or playNextChapter, the same number passed
     * to setCurChapter.
     */
    var mCurChapter: Int = 0

    var needCheck: Boolean = true

    fun getCurPlayPosition(): Int {
        return mCurPlayPosition
    }

    /**
     * Builds the session manager and the player, then starts listening for broadcasts and EventBus
     * events; onDestroy undoes each of these steps.
     */
    override fun onCreate() {
        super.onCreate()
        mMediaSessionManager = AudioPlayMediaSessionManager(this)
        initMedia()
        registerReceiver()
        AppUtil.safeRegisterEventBus(this)
    }

    fun startACheckThread() {
    }

    /**
     * One receiver covers the notification actions, connectivity, noisy audio, screen on and phone
     * state; onDestroy unregisters it.
     */
    private fun registerReceiver() {
        //注册广播监听网络状态
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_CLOSE_NOTIFICATION)
        intentFilter.addAction(ACTION_MOBILE_NET_PLAY)
        intentFilter.addAction(ACTION_RETRY_PLAY)
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)

        // Both branches create the same receiver; only the registration call differs by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mServiceBroadcastReceiver = ServiceBroadcastReceiver()
            ContextCompat.registerReceiver(
                this,
                mServiceBroadcastReceiver!!,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED //android13新的适配,防止直接调用
            )
        } else {
            mServiceBroadcastReceiver = ServiceBroadcastReceiver()
            registerReceiver(mServiceBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Creates the empty play list, the binder and the player, and wires the listener that turns
     * Media3 states into this service's MediaPlayer-style callbacks, passing null where a
     * MediaPlayer is expected.
     */
    private fun initMedia() {
        mNotifyDataList = ArrayList()
        mPlayAudioBinder = PlayAudioBinder()
        mMediaPlayer = ExoPlayer.Builder(this).build()
        isFirst = true
        // isFirst must be set before this listener sees STATE_READY; setDataSource, reload and the
        // download completion set it to true before each prepare.
        mMediaPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                Log.d(TAG, "onPlaybackStateChanged=" + playbackState + ", isFirst=" + isFirst + ", isPrepared=" + isPlayerPrepared)
                // Only buffering before the first READY is reported, always as 100 percent;
                // buffering later reports nothing.
                if (playbackState == Player.STATE_BUFFERING && isFirst) {
                    onBufferingUpdate(null, 100)
                }
                // player 加载完音频之后调用
                if (playbackState == Player.STATE_READY) {
                    // Example: prepare sets isFirst, the first READY calls onPrepared and clears
                    // it; a later seek or rebuffer that ends in READY lands in onSeekComplete,
                    // which resumes and reports the new position.
                    if (isFirst) {
                        isFirst = false
                        onPrepared(null)
                    } else {
                        onSeekComplete(null)
                    }
                    Log.d(TAG, "STATE_READY handled, isFirst now: " + isFirst)
                }
            }

            // Each player error is passed on to onError with zero codes.
            override fun onPlayerError(error: PlaybackException) {
                onError(null, 0, 0)
            }
        })

        // Lowercased with a fixed locale so the substring test does not change with the device
        // language.
        val manufacture = Build.MANUFACTURER.lowercase(Locale.ENGLISH)

        //判断是否为小米的机器,因为小米通知栏需要手动添加相应的按钮
        if (manufacture.contains("xiaomi")) {
            isXiaoMiPhone = true
        }
    }


    /**
     * Saves the speed first so setOldSpeed can restore it later; returns false without touching
     * the player when it is not prepared, otherwise returns true before the change, which is
     * posted to the main thread, takes effect.
     */
    fun setPlaySpeed(targetSpeed: Float): Boolean {
        SharedPreferencesHelper.getInstance(this).setValue("speed", targetSpeed)
        if (!isPlayerPrepared) {
            return false
        }
        AndroidSchedulers.mainThread().createWorker().schedule {
            mMediaPlayer!!.playbackParameters.let {
                // An equal speed changes nothing; otherwise only the speed of the current
                // parameters is replaced and the pitch is kept.
                if (targetSpeed == it.speed) {
                    return@schedule
                }
                mMediaPlayer!!.playbackParameters = it.withSpeed(targetSpeed)
            }

        }
        return true
    }

    override fun onBind(intent: Intent): IBinder? {
        return mPlayAudioBinder
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    /**
     * Drops the callback so an unbound page gets no more reports; returning true asks the system
     * to call onRebind on the next bind.
     */
    override fun onUnbind(intent: Intent): Boolean {
        mAudioCallBack = null
        return true
    }

    /**
     * 根据通知的点击事件的到相应的Intent的Action
     *
     * @param intent
     * @return
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Two actions are handled: "audioChannelName" carries a notification button index in
        // btnIndex, and "audioSetDataAction" carries a new play list; any other action or a null
        // intent only returns.
        if (intent != null) {
            if ("audioChannelName" == intent.action) {
                // Index 4097 and 4104 both close the notification, 4098 toggles play, 4099 opens
                // the page from getJumpIntent, 4100 and 4101 step back and forward, 4102 and 4103
                // seek by SEEK_PER, and 4105 pauses; a missing index reads as 0 and matches
                // nothing.
                when (intent.getIntExtra("btnIndex", 0)) {

                    //关闭通知栏
                    4097 -> cancelNotification()
                    //当前音乐播放开始或者暂停
                    4098 -> clickPlay(false)
                    //点击通知，回到相应的页面
                    4099 -> {
                        val jumpIntent = getJumpIntent()
                        if (jumpIntent != null) {
                            AudioPlayUtil.jumpActivity(applicationContext, jumpIntent)
                        }
                    }
                    // In "顺序" mode, previous moves to the prior article in voainfos; any other
                    // stored mode moves to the previous chapter inside the current article.
                    4100 -> {
                        mode =
                            SharedPreferencesHelper.getInstance(this).getValue("mode")
                        if ("顺序".equals(mode)) {
                            playPreviousPiece()
                        } else {
                            playPreviousChapter()
                        }

                    }
                    4101 -> {
                        mode =
                            SharedPreferencesHelper.getInstance(this).getValue("mode")
                        if ("顺序".equals(mode)) {
                            playNextPiece()
                        } else {
                            playNextChapter()
                        }
                    }
                    4102 -> seekAdd()

                    4103 -> seekLess()

                    4104 -> cancelNotification()

                    4105 -> clickPause()
                }
            } else if ("audioSetDataAction" == intent.action) {
                // The list arrives as a Serializable extra; an empty list leaves the current
                // playback as it is.
                val listData = intent.getSerializableExtra("audioPlayData") as ArrayList<AudioPlayInfo>
                val curPath = intent.getStringExtra("audioCurPath")
                // seekPosition is replaced even when the list turns out empty, and a missing extra
                // reads as 0, so the next prepare seeks to the start.
                seekPosition = intent.getLongExtra("seekPosition", 0)
                if (listData.size > 0) {
                    setData(listData, curPath)
                }
            }
        }

        // The system does not restart the service after it is killed.
        return Service.START_NOT_STICKY
        // START_STICKY 但是拉起service又没有传值
    }

    private fun playPreviousPiece() {
        // Returns at once when no page is bound; a null voainfos skips the loop and ends at the
        // toast.
        val callBackLocal = mAudioCallBack ?: return
        var found: Boolean = false
        var previousInfo = VoaInfo()
        // Playback switches at the match, to the element seen before it; a match on the first
        // element, or no match, falls through to the toast.
        voainfos?.forEach {
            if (found && AudioPlayInfo.equals(it, mCurNotifyData)) {
                // The running timer is stopped and playback paused before switching, so the old
                // item does not keep playing under the new one.
                timer?.cancel()
                stopPlay()
                playNewInfo(callBackLocal, previousInfo)
                return
            }
            found = true
            previousInfo = it
        }
        AndroidSchedulers.mainThread().createWorker().schedule {
            AlertUtil.showDefaultToast(
                applicationContext, "已是当前频道第一篇文章"
            )
        }

    }

    /**
     * Each position report to the page also advances the listening-time counters, so time is
     * counted in steps of however often positions are reported.
     */
    private fun resetMediaTime(audioCallBack: AudioCallBack?, curPosition: Long, durPosition: Long) {
        audioCallBack?.resetMediaTime(curPosition, durPosition)
        recordUsedTimeData()
    }

    /**
     * Synchronized so two concurrent calls cannot count the same interval twice. Example: today at
     * 59,000 ms and 90,000 ms since lastResetMediaTime gives 149,000 ms; the whole minutes go from
     * 0 to 2, so both totals are saved.
     */
    @Synchronized
    fun recordUsedTimeData() {
        val now = System.currentTimeMillis()
        val previousTodayUseTime = myTodayUseTime
        myTodayUseTime += (now - lastResetMediaTime)
        myMonthUseTime += (now - lastResetMediaTime)
        lastResetMediaTime = now
        if (myTodayMinute != TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)) {
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)
            SharedPreferencesHelper.getInstance(this)
                .setValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, myTodayUseTime)
            SharedPreferencesHelper.getInstance(this)
                .setValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, myMonthUseTime)
        }
        // Fires only on the call that crosses TODAY_MS_LIMIT (15 minutes, 900,000 ms); later calls
        // stay above it and post nothing.
        if (previousTodayUseTime <= TODAY_MS_LIMIT && myTodayUseTime > TODAY_MS_LIMIT) {
            EventBus.getDefault().post(TodayStudyQualifiedEvent())
        }
    }

     /**
      * Contract of the bound page: the service pushes position, item, sentence, buffering, loading
      * and play-state changes through it, and reads and writes the current chapter number; the
      * last three members have empty defaults.
      */
     interface AudioCallBack {

        fun resetMediaTime(curPosition: Long, durPosition: Long)

        fun changePlayItem(notifyData: AudioPlayInfo?)

        fun changeSentence(sentenceIndex: Int)

        fun bufferingUpdate(percent: Int)

        fun playPath(playPath: String)

        fun onLoading(loading: Boolean)

        fun getCurChapter(): Int

        fun setCurChapter(pos: Int)


        fun onCompletion(mp: MediaPlayer)

        //更新当前正在播放的状态
        fun updateAudioPlayState(isPlay: Boolean, playPath: String)

        //更新是否存在播放下一首和播放上一首的状态
        fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean)

        fun jingtingFinish() {
        }

        fun setNewInfo(curNotifyData: AudioPlayInfo) {
        }

        fun onStartPlay() {
        }

    }


    /**
     * Switches to an article given as a VoaInfo: the saved position and the reported time are
     * reset, the chapters are parsed from its text and the page is told about the new item; this
     * method does not prepare the player itself.
     */
    override fun playNewInfo(audioCallBack: AudioCallBack, info: VoaInfo) {
        AudioInitUtil.curPosition =  0
        resetMediaTime(audioCallBack, 0, 0)
        mCurNotifyData = AudioPlayInfo.create(
            applicationContext,
            info,
            getListChapter(applicationContext, info.data.text, info.data.title)
        )
        isPlayerPrepared = false
        isPlayerError = false
        audioCallBack.setNewInfo(mCurNotifyData!!)
        // Nulling the notification makes checkNotification build and post a fresh one for the new
        // item through startForeground.
        mNotification = null
        checkNotification()
    }

    /**
     * Plays the element after the one equal to the current item; with no page bound nothing
     * happens, and when the current item is last, is not found, or voainfos is null, a toast is
     * shown.
     */
    private fun playNextPiece() {
        val callBackLocal = mAudioCallBack ?: return
        var found: Boolean = false
        voainfos?.forEach {
            if (found) {
                timer?.cancel()
                stopPlay()
                playNewInfo(callBackLocal, it)
                return
            }
            if (AudioPlayInfo.equals(it, mCurNotifyData)) {
                found = true
            }
        }
        AndroidSchedulers.mainThread().createWorker().schedule {
            AlertUtil.showDefaultToast(
                applicationContext, "已是当前频道最后一篇文章"
            )
        }
    }

    /**
     * Hands ProcessManager the current player, mode, page and item; startPlay calls this on each
     * start.
     */
    fun startTimer() {
        pManager.startTimer(applicationContext, mMediaPlayer!!, this, mode, this, mAudioCallBack, mCurNotifyData)
    }


    /**
     * Reached from each STATE_READY after the first; resumes playback and reports the position,
     * which in "单句" mode is the sentence start rather than the player position.
     */
    override fun onSeekComplete(iMediaPlayer: MediaPlayer?) {
        if (mCurNotifyData == null) {
            return
        }
        mMediaPlayer!!.play()
        mAudioCallBack?.let {
            if ("单句" == mode) {
                // Picks the first chapter still running at the sentence start. Example: chapters
                // ending at 3,000 and 7,000 ms with a start of 5,000 select index 1; a start past
                // every end reports nothing.
                for (i in 0 until mCurNotifyData!!.listChapter.size) {
                    if (AudioInitUtil.singleSentenceStartTime.toDouble() < mCurNotifyData!!.listChapter[i].endTime) {
                        resetMediaTime(mAudioCallBack, AudioInitUtil.singleSentenceStartTime, mMediaPlayer!!.duration)
                        mAudioCallBack?.changeSentence(i)
                        break
                    }
                }
            } else {
                resetMediaTime(
                    it,
                    mMediaPlayer!!.currentPosition,
                    mMediaPlayer!!.duration
                )
            }
            // Reports the player's own state after play(), which Media3 keeps false while the
            // player is still buffering.
            mAudioCallBack?.updateAudioPlayState(mMediaPlayer!!.isPlaying, mCurNotifyData!!.playPath)
        }
    }

    //绑定播放的数据源
    private fun setData(playList: ArrayList<AudioPlayInfo>, curPlayPath: String?) {
        // Replaces the play list as a whole; the mode falls back to "单篇" when none is stored.
        mNotifyDataList = playList
        mode = SharedPreferencesHelper.getInstance(this).getStringValue("mode", "单篇")

        // Must run before showNotification replaces mCurNotifyData, since it compares the old
        // current path with the requested one.
        val isNewData = checkNewData(curPlayPath)
        // Found by AudioPlayInfo equality against an instance built from the path; when it is
        // absent the index is -1 and showNotification returns without changing the current item.
        mCurPlayPosition = playList.indexOf(AudioPlayInfo(curPlayPath))

        // The foreground notification is created once here; later lists reuse it and only refresh
        // its content.
        if (mNotification == null) {
            mNotifyDataList = playList
            initNotification()
        }

        showNotification(mCurPlayPosition, true, isNewData)
        initPlayPreviousOrNext()
        // Play starts 500 ms later on RxJava's computation scheduler; toCheckPlay then moves the
        // player work to the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                clickPlayStart(true)
            }.subscribe()

    }

    /**
     * Stores the mode for the service and for ProcessManager; count modes set playCounts and leave
     * the speed alone, "评测" forces speed 1 without saving it, and any other mode restores the
     * saved speed.
     */
    fun updateMode(newMode: String?) {
        this.mode = newMode
        pManager.mMode = newMode
        when (newMode) {
            "1次" -> {
                playCounts = 1; return
            };
            "2次" -> {
                playCounts = 2; return
            };
            "3次" -> {
                playCounts = 3; return
            }
            "4次" -> {
                playCounts = 4; return
            }
            "5次" -> {
                playCounts = 5; return
            }
            "评测" -> {
                AndroidSchedulers.mainThread().createWorker().schedule {
                    mMediaPlayer!!.playbackParameters.let {
                        mMediaPlayer!!.playbackParameters = it.withSpeed(1f)
                    }
                }
                return
            }
        }
        setOldSpeed()

    }


    /**
     * 是否存在通知栏上一首和下一首的状态
     */
    private fun initPlayPreviousOrNext() {
        // Example: position 0 in a list of 3 gives previous false and next true; the same pair
        // goes to the page and to the notification buttons.
        val hasPreviousData = hasCurItem(mCurPlayPosition - 1)
        val hasNextData = hasCurItem(mCurPlayPosition + 1)
        mAudioCallBack?.updatePlayPreviousOrNextState(hasPreviousData, hasNextData)
        updatePlayPreviousOrNext(hasPreviousData, hasNextData)
    }

    /**
     * 更新通知的Ui上一首和下一首的状态
     *
     * @param canClickPrevious
     * @param canClickNext
     */
    private fun updatePlayPreviousOrNext(
        canClickPrevious: Boolean,
        canClickNext: Boolean
    ) {
        // The action-style update returns a notification that replaces mNotification, while the
        // RemoteViews path changes the views of the existing one.
        if (isXiaoMiPhone()) {
            mNotification = AudioPlayUtil.updateActionNotificationPlayPreviousOrNext(
                applicationContext,
                mNotification,
                canClickPrevious,
                canClickNext,
                mNotificationBuilder
            )
        } else {
            AudioPlayUtil.updateNotificationPlayPreviousOrNext(
                applicationContext,
                mNotification,
                canClickPrevious,
                canClickNext,
                mRemoteViews,
                mRemoteBigViews
            )
        }
    }

    /**
     * 显示播放当前音乐通知栏
     *
     * @param canPlay    是否能够播放
     * @param isNewData  是否是新加载的播放数据源，只有当获取到新数据源时候才需要重置播放状态为开始
     * @return
     */
    private fun showNotification(curPlayPosition: Int, canPlay: Boolean, isNewData: Boolean) {
        // An out-of-range position does nothing, so the current item and the player state stay as
        // they are.
        val mNotifyData = getNotifyData(curPlayPosition)
        if (mNotifyData == null) {
            return
        }
        //更新通知栏数据
        updateNotificationData(mNotifyData)
        //获取封面数据
        getNotificationBitmap(mNotifyData)
        //存储下当前通知栏数据
        mCurNotifyData = mNotifyData
        // The duration goes to the session in seconds, as read from the player at this moment.
        mMediaSessionManager?.updateAudioMsg(
            mCurNotifyData!!.title,
            mCurNotifyData!!.actor,
            mCurNotifyData!!.albumName,
            null,
            getDurProgress() / 1000
        )
        // Clearing the flags makes toCheckPlay choose setDataSource for the new item unless the
        // player is still playing.
        isPlayerPrepared = false
        isPlayerError = false
        if (canPlay) {
            // Only a changed item stops the running player; for the same path it keeps playing and
            // toCheckPlay just reports the state.
            if (isNewData && mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.stop()
            }
            toCheckPlay()
        }

    }

    /**
     * Loads the day and month totals only while today's counter is zero, and restarts the counting
     * interval so time before this point is not counted.
     */
    fun getUsedTimeData() {
        if (myTodayUseTime == 0L) {
            lastResetMediaTime = System.currentTimeMillis()

            try {
                myTodayUseTime = SharedPreferencesHelper.getInstance(this)
                    .getLong(DateTimeUtil.getCurrentDayTime() + PRE_DAKA)
                myMonthUseTime = SharedPreferencesHelper.getInstance(this)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA)
            } catch (e: ClassCastException) {
                // A ClassCastException here is taken to mean the values were stored as Int;
                // fixSpError rewrites them as Long and the reads are repeated.
                fixSpError(this)
                myTodayUseTime = SharedPreferencesHelper.getInstance(this)
                    .getLong(DateTimeUtil.getCurrentDayTime() + PRE_DAKA)
                myMonthUseTime = SharedPreferencesHelper.getInstance(this)
                    .getLong(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA)
            }
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)
        }
    }


    /**
     * Decides on the main thread what a play request means: if already playing, only a pending
     * seek is applied and the state reported; if not prepared, the source is loaded; if prepared
     * but errored, it is prepared again; otherwise playback resumes.
     */
    fun toCheckPlay() {
        getUsedTimeData()
        AndroidSchedulers.mainThread().createWorker().schedule {
            if (mMediaPlayer!!.isPlaying) {
                checkToSeek()
                mAudioCallBack?.updateAudioPlayState(mMediaPlayer!!.isPlaying, mCurNotifyData!!.playPath)
                isPlayerPrepared = true
            } else if (!isPlayerPrepared) {
                mAudioCallBack?.run {
                    resetMediaTime(mAudioCallBack, 0, 0)
                }
                setDataSource()
            } else if (isPlayerError) {
                reload()
            } else {
                startPlay()
            }
        }
    }


    /**
     * Finds the audio for the current item: a cached file is prepared at once; without a network
     * DownloadGEvent() is posted; on Wi-Fi the file is downloaded to the cache path and prepared
     * when done; on mobile data DownloadGEvent(true) is posted and nothing loads.
     */
    private fun setDataSource() {
        isPlayerPrepared = false
        Log.d(TAG, "setDataSource start, curPlayPath=" + mCurNotifyData?.playPath)
        // Audio focus and the loading state are set before the checks below on the item.
        requestAudioFocus()
        mAudioCallBack?.onLoading(true)

        //此次播放的数据
        val curNotifyData = mCurNotifyData ?: return

        if (TextUtils.isEmpty(curNotifyData.title)) {
            return
        }

        val audioPath = getCachedAudioPath(curNotifyData)
        // Files of 10 bytes or less count as missing, the same limit getCachedAudioPath uses.
        val localExists = FileUtils.isFileExists(audioPath) && File(audioPath).length() > 10L
        Log.d(TAG, "setDataSource localExists=" + localExists + ", path=" + audioPath)

        if (localExists) {
            try {
                retrySeekToPosition = 0
                isFirst = true
                mMediaPlayer!!.setMediaItem(MediaItem.fromUri(audioPath))
                // Single-item repeat is set on each local load, so the track loops until
                // setLooping changes it.
                mMediaPlayer!!.repeatMode = Player.REPEAT_MODE_ONE
                mMediaPlayer!!.prepare()
                totalTime = mMediaPlayer!!.duration.toInt()
            } catch (e: Exception) {
                // Any failure goes to Crashlytics and is swallowed; the method still returns after
                // this branch.
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
            return
        }

        val connect = NetworkUtil.isConnected(this)
        if (!connect) {
            EventBus.getDefault().post(DownloadGEvent())
            return
        }

        val isWifi = NetworkUtil.isWifi(this)
        if (isWifi) {
            Log.d(TAG, "setDataSource wifi auto download")
            startDownload(audioPath)
        } else {
            Log.d(TAG, "setDataSource mobile net, post DownloadGEvent")
            EventBus.getDefault().post(DownloadGEvent(true))
        }
    }

    /**
     * Looks in three places, in order, for an existing file over 10 bytes: the download directory
     * named by the MD5 of the URL, the root path named the same way, and the root path named by
     * the MD5 of the title with .mp3. With none found, the root-path name is returned as the
     * download target.
     */
    private fun getCachedAudioPath(audioPlayInfo: AudioPlayInfo): String {
        val downloadedAudioPath = getDownloadedAudioPath(audioPlayInfo)
        if (FileUtils.isFileExists(downloadedAudioPath) && File(downloadedAudioPath).length() > 10L) {
            return downloadedAudioPath
        }

        val singlePath = getSinglePath(audioPlayInfo)
        if (FileUtils.isFileExists(singlePath) && File(singlePath).length() > 10L) {
            return singlePath
        }

        val legacySinglePath = getLegacySinglePath(audioPlayInfo)
        if (FileUtils.isFileExists(legacySinglePath) && File(legacySinglePath).length() > 10L) {
            return legacySinglePath
        }

        return singlePath
    }

    private fun getDownloadedAudioPath(audioPlayInfo: AudioPlayInfo): String {
        val playPath = audioPlayInfo.playPath
        // A null MD5 falls back to "noName".
        val fileName = (MangoNetUtils.md5(playPath) ?: "noName") + getAudioExtension(playPath)
        return DownloadUtil.getDownloadedFilePath(this, fileName)
    }

    private fun getSinglePath(audioPlayInfo: AudioPlayInfo): String {
        val playPath = audioPlayInfo.playPath
        val md5FileName = MangoNetUtils.md5(playPath)
        val extension = getAudioExtension(playPath)
        val rootPath = Util.getRootPath(this)
        // Creates the root directory if needed so the downloader can write to the returned path.
        FileUtils.createOrExistsDir(rootPath)
        return rootPath + md5FileName + extension
    }

    private fun getLegacySinglePath(audioPlayInfo: AudioPlayInfo): String {
        val md5FileName = MangoNetUtils.md5(audioPlayInfo.title)
        val rootPath = Util.getRootPath(this)
        FileUtils.createOrExistsDir(rootPath)
        return rootPath + md5FileName + ".mp3"
    }

    /**
     * Takes the extension from the URL's last path segment, so a query string plays no part.
     * Example: a segment "talk.M4A" gives ".m4a"; "talk", "talk." or no URL give ".mp3", and so
     * does an extension longer than 10 characters, dot included.
     */
    private fun getAudioExtension(playUrl: String?): String {
        val segment = playUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { Uri.parse(it) }
            ?.lastPathSegment
            .orEmpty()

        val extensionIndex = segment.lastIndexOf('.')
        if (extensionIndex < 0 || extensionIndex == segment.lastIndex) {
            return ".mp3"
        }

        val extension = segment.substring(extensionIndex)
        return if (extension.length > 10) {
            ".mp3"
        } else {
            extension.lowercase(Locale.ROOT)
        }
    }


    /**
     * 下載
     */
    fun startDownload(mSinglePath: String?) {
        // Starts a FileDownloader task from the current playPath to the target path and posts
        // DownloadProgressEvent updates; the record is put in the download list before the start
        // and again with its download day on completion.
        var singlePath = mSinglePath
        if (!NetworkUtil.isConnected(this)) {
            EventBus.getDefault().post(DownloadGEvent())
            AlertUtil.showFailedToast(this, "下载失败，请检查网络")
            return
        }

        if (mCurNotifyData == null) {
            AlertUtil.showFailedToast(this, "下载失败,mCurNotifyData null")
            return
        }
        val playPath = mCurNotifyData!!.playPath
        val record = mCurNotifyData!!.run { VoaMediaSumInfo(title, img, img, playPath, chapterText, info, false, 0) }
        if (TextUtils.isEmpty(playPath)) {
            AlertUtil.showFailedToast(this, "下载失败,playPath:$playPath")
            return
        }
        // Progress 0 is announced before the status check, so it is posted even when no new task
        // starts.
        EventBus.getDefault().post(DownloadProgressEvent(true, 0f))

        if (TextUtils.isEmpty(singlePath)) {
            singlePath = getSinglePath(mCurNotifyData!!)

        }
        // 状态为0代表下载未开始
        val taskStatus = FileDownloader.getImpl().getStatus(playPath, singlePath)
        Log.d(TAG, "startDownload playPath=" + playPath + ", target=" + singlePath + ", taskStatus=" + taskStatus)
        // A non-zero status starts no new task and the method simply ends.
        if (taskStatus == 0.toByte()) {
            DownloadPresenter.replaceDownloadList(this, record)
            taskId = FileDownloader.getImpl().create(playPath).setWifiRequired(false)
                .setPath(singlePath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        val arg = Bundle()
                        arg.putString("value", "soFarBytes:" + soFarBytes + ", totalBytes:" + totalBytes)
                        FirebaseAnalytics.getInstance(this@AudioPlayService).logEvent("downloadPending", arg)
                    }

                    override fun progress(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // Progress is sent as a fraction; for example 2,500,000 of 5,000,000 bytes
                        // posts 0.5.
                        EventBus.getDefault()
                            .post(DownloadProgressEvent(false, soFarBytes.toFloat() / totalBytes))
                    }

                    override fun paused(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        EventBus.getDefault()
                            .post(DownloadProgressEvent(false, 100f))
                        try {
                            Log.d(TAG, "download completed, taskId=" + task?.id + ", path=" + singlePath)
                            DownloadPresenter.replaceDownloadList(this@AudioPlayService, record.apply { downloadTime = DateTimeUtil.getCurrentDayTime() })
                            // Completion clears the retry position and marks the next READY as the
                            // first, then runs setDataSource again, which now finds the file and
                            // prepares it.
                            retrySeekToPosition = 0
                            isFirst = true
                            setDataSource()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        // Errors are logged to Analytics and shown as a toast; the player and the
                        // loading state are left as they were.
                        val arg = Bundle()
                        arg.putString("value", e?.stackTraceToString())
                        arg.putString("score", "BaseDownloadTask Throwable")
                        FirebaseAnalytics.getInstance(this@AudioPlayService).logEvent("downloadError", arg)
                        AlertUtil.showFailedToast(
                            this@AudioPlayService,
                            "下载失败error, " + task?.id
                        )
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }
                })
                .start()
        }
    }

    /**
     * 播放暂停
     */
    override fun stopPlay() {
        // Pauses on the main thread, first saving the position and path in AudioInitUtil so
        // another page can pick up from there; the player stays prepared.
        AndroidSchedulers.mainThread().createWorker().schedule {
            AudioInitUtil.curPosition = mMediaPlayer!!.getCurrentPosition()
            AudioInitUtil.curPlayPath = if (null != mCurNotifyData) mCurNotifyData!!.playPath else ""
            try {
                mMediaPlayer!!.pause()
                isPlaying = false
                onPlayState(false)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }

        }
    }


    /**
     * 断开连接销毁时使用
     *
     */
    fun destroyPlay() {
        // Used when the page disconnects: saves the position, records the paused state, stops the
        // timer, drops the page and clears FileDownloader's task data; the player and notification
        // are left in place.
        AudioInitUtil.curPosition = mMediaPlayer!!.getCurrentPosition()
        AudioInitUtil.curPlayPath = if (mCurNotifyData != null) mCurNotifyData!!.playPath else ""
        isPlaying = false
        onPlayState(false)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        mAudioCallBack = null
        try {
            FileDownloader.getImpl().clearAllTaskData()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    fun setOldSpeed() {
        // Reapplies the saved speed, or 1 when the stored value is 0 or below; setPlaySpeed saves
        // it again and changes nothing on an unprepared player.
        val speed = SharedPreferencesHelper.getInstance(this).getFloat("speed")
        if (speed <= 0f) {
            setPlaySpeed(1f)
        } else {
            setPlaySpeed(speed)
        }
    }
    /**
     * Runs at the first READY after a prepare: starts playback, goes back to the pre-error
     * position after a reload, then applies any pending seek from the start intent. With no
     * notification, as after cancelNotification, playback is paused again; with one, playing is
     * reported only when online.
     */
    override fun onPrepared(iMediaPlayer: MediaPlayer?) {
        isPlayerPrepared = true
        Log.d(TAG,
            "onPrepared called, notificationPresent=" + (mNotification != null) +
                ", pauseByNet=" + pauseByNet + ", curPath=" + mCurNotifyData?.playPath
        )
        startPlay()
        if (isPlayerError) {
            seekTo(retrySeekToPosition)
            isPlayerError = false
        }
        checkToSeek()
        if (mNotification != null) {
            if (NetworkUtil.isConnectInternet(this)) {
                onPlayState(true)
            }
        } else {
            stopPlay()
        }
        mAudioCallBack?.onLoading(false)
    }

    private fun checkToSeek() {
        val seekPosition = seekPosition
        if (seekPosition >= 0) {
            seekTo(seekPosition)
            this.seekPosition = -1
        }
    }


    private fun startPlay() {
        // All player work is posted to the main thread: the saved speed is restored, playback
        // starts if paused, then the state and path are reported, the ProcessManager timer starts
        // and a notification is made sure to exist.
        AndroidSchedulers.mainThread().createWorker().schedule {
            setOldSpeed()
            if (!mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.play()
            }
            Log.d(TAG, "startPlay called, playPath=" + mCurNotifyData?.playPath + ", isPrepared=" + isPlayerPrepared)
            onPlayState(true)
            if (mAudioCallBack != null && mCurNotifyData != null && !TextUtils.isEmpty(mCurNotifyData!!.playPath)) {
                mAudioCallBack?.playPath(mCurNotifyData!!.playPath)
            }
            startTimer()
            mAudioCallBack?.onStartPlay()
            checkNotification()
        }

    }

    private fun reload() {
        // Prepares again only when the player is not playing.
        if (!mMediaPlayer!!.isPlaying) {
            mAudioCallBack?.onLoading(true)
            try {
                // Prepared again, the errored source reaches onPrepared, which seeks back to where it failed.
                isFirst = true
                mMediaPlayer!!.prepare()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }
    }

    private fun requestAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE)
        if (audioManager != null && audioManager is AudioManager) {
            // Lasting focus is requested, as for long playback; a refusal is only logged and
            // playback continues.
            val result = audioManager.requestAudioFocus(
                mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "request audio focus fail. $result")
            }
        }
    }

    private fun abandonAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE)
        if (audioManager != null && audioManager is AudioManager) {
            Log.i(TAG, "Abandon audio focus")
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener)
        }
    }

    /**
     * Permanent and transient loss pause alike, and set pauseByLoseAudioFocus only when something
     * was playing; any gain resumes only in that case. Ducking and other values are ignored.
     */
    private val mOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (isMediaPlaying()) {
                pauseByLoseAudioFocus = true
                stopPlay()
                if (isXiaoMiPhone()) {
                    this@AudioPlayService.stopForeground(false)
                }
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> if (pauseByLoseAudioFocus) {
                startPlay()
                pauseByLoseAudioFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {}
            else -> {}
        }
    }

    /**
     * 更新通知栏的数据
     */
    private fun updateNotificationData(data: AudioPlayInfo) {


        // Nothing can be updated until a notification and its views or builder exist;
        // initNotification creates them.
        if (mNotification == null) {
            return
        }
        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            AudioPlayUtil.updateActionNotification(
                mNotification,
                data,
                mNotificationBuilder!!
            )
        } else {
            if (mRemoteViews == null || mRemoteBigViews == null) {
                return
            }
            AudioPlayUtil.updateNotification(
                applicationContext, mNotification,
                data,
                mRemoteViews,
                mRemoteBigViews
            )
        }

    }

    private fun getNotifyData(index: Int): AudioPlayInfo? {
        return if (hasCurItem(index)) mNotifyDataList!![index] else null
    }

    /**
     * 判断该次数据是否与上次数据一致
     *
     * @return
     */
    private fun checkNewData(curPlayPath: String?): Boolean {
        // A null current item or a different path counts as new; an equal path returns false, so
        // setData leaves the running playback alone.
        if (mCurNotifyData != null) {
            if (mCurNotifyData!!.playPath == curPlayPath) {
                return false
            }
        }
        return true
    }

    /**
     * Sleep timer: counts timeAlive down once a second on the main thread and pauses at zero if
     * playing; a value of 0 or less just cancels any running countdown.
     */
    fun setTimer(time: Long) {
        // Any earlier countdown is disposed first, so only one runs at a time.
        timeDisposable?.dispose()
        timeAlive = time
        if (time > 0) {
            timeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                // The player is used on the main thread only.
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Example: a time of 3 reports 2, 1 and 0, and pauses at the third tick.
                    --timeAlive
                    timerDownListener?.onNewTime(timeAlive)
                    if (timeAlive <= 0) {
                        if (isPlaying) {
                            // clickPlay toggles, and it is called only while isPlaying is set, so
                            // here it pauses.
                            clickPlay(false)
                        }
                        timeDisposable!!.dispose()
                    }
                }.subscribe()

        }

    }

    private fun isPass(type: String) {
    }


    //释放MediaPlayer
    override fun onDestroy() {
        // Undoes onCreate and everything started later: EventBus, player, session, bitmap, timers,
        // audio focus and the receiver.
        AppUtil.safeUnregisterEventBus(this)
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
        }
        if (mMediaSessionManager != null) {
            mMediaSessionManager?.release()
        }
        if (mBitmap != null) {
            mBitmap?.recycle()
            mBitmap = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timeDisposable?.dispose()
        abandonAudioFocus()
        unregisterReceiver(mServiceBroadcastReceiver)

        super.onDestroy()
    }


    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // Moves to the next list item without starting it; an error state or a missing list skips
        // this.
        if (!isPlayerError && mNotifyDataList != null) {
            playModeOrder()
        }
    }


    /**
     * Builds mNotification from mNotificationBuilder, which initNotification creates first; the
     * RemoteViews path keeps the small and big views for later updates.
     */
    private fun createNotification(audioPlayInfo: AudioPlayInfo?) {
        //判断是否适配小米,对通知的系统进行配置NotificationCompat.Builder
        if (isXiaoMiPhone()) {
            mNotification = AudioPlayUtil.setXiaoMiContent(
                this@AudioPlayService,
                mNotificationBuilder,
                audioPlayInfo,
                AudioInitUtil.isAudioPlay
            )
        } else {
            //设置需要自定义通知栏
            val arrays =
                AudioPlayUtil.setDefaultRemoteViews(applicationContext, mNotificationBuilder, audioPlayInfo)
            mRemoteViews = arrays[0]
            mRemoteBigViews = arrays[1]
            mNotification = AudioPlayUtil.initNotification(applicationContext, mNotificationBuilder)
            AudioPlayUtil.setBigRemoteViews(mNotification, mRemoteBigViews)
        }
    }

    /**
     * 初始化通知配置，展示默认的状态下的通知UI
     *
     * @return
     */
    private fun initNotification() {
        // The order matters: builder, cover request, notification, then startForeground, which
        // needs the notification to exist; from Q the media playback type is declared with it.
        val mNotifyData = getAudioPlayInfo(mCurPlayPosition)

        mNotificationBuilder =
            AudioPlayUtil.initNotificationBuilder(applicationContext)

        //初始化默认显示图片
        mNotifyData?.run {
            getNotificationBitmap(this)
        }

        if (mNotification == null) {
            createNotification(mNotifyData)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(getServiceId(), mNotification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(getServiceId(), mNotification)
        }

        notifyOtherPageNotificationState(true)
    }

    /**
     * 获取ServiceId，对自定前台服务的Id进行配置
     *
     * @return
     */
    fun getServiceId(): Int {
        return AudioPlayUtil.AUDIO_NOTIFY_ID
    }

    /**
     * 通知其余页面，通知栏的开启状态
     *
     * @param notificationShow
     */
    private fun notifyOtherPageNotificationState(notificationShow: Boolean) {
        //通知播放与播放页面的顶部，显示当前播放的状态，
        AudioInitUtil.isAudioNotificationShow = notificationShow

    }

    /**
     * 关闭当前前台的通知栏
     */
    fun cancelNotification() {
        // Removes the foreground notification, gives up focus and pauses; nulling mNotification
        // lets checkNotification build a new one on the next play, and onPrepared pauses while it
        // is null.
        AudioPlayUtil.cancelNotification(applicationContext)
        stopForeground(true)
        notifyOtherPageNotificationState(false)

        abandonAudioFocus()
        if (mNotification != null) {
            mNotification = null
        }
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer!!.pause()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }

        }
        // Cleared so a later focus gain does not resume after the notification was closed.
        pauseByLoseAudioFocus = false
    }

    /**
     * 从服务端获取相应的图片bitmap来对前台服务进行设定
     */
    private fun getNotificationBitmap(mNotifyData: AudioPlayInfo?) {
        // An empty image URL uses the bundled placeholder at once; otherwise Glide delivers the
        // bitmap later, asynchronously.
        if (mNotifyData == null) {
            return
        }
        val audioImgUrl = mNotifyData.img
        if (TextUtils.isEmpty(audioImgUrl)) {
            //如果没有返回图片的数据，直接使用默认的图片
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.detail_zhanwei)
            updateNotificationBitmap(bitmap)
        } else {
            Glide.with(applicationContext).asBitmap().load(audioImgUrl)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        glideAnimation: Transition<in Bitmap?>?
                    ) {
                        updateNotificationBitmap(resource)
                    }
                })
        }
    }

    /**
     * 更新当前前台服务的bitmap
     *
     * @param bitmap
     */
    fun updateNotificationBitmap(bitmap: Bitmap?) {
        // Stores the bitmap, draws it into the notification and, when an item is current, sends
        // the session metadata again with the cover.
        mBitmap = bitmap
        if (isXiaoMiPhone()) {
            AudioPlayUtil.updateActionNotificationBitmap(
                applicationContext,
                mNotification,
                mBitmap,
                mNotificationBuilder
            )
        } else {
            AudioPlayUtil.updateNotificationBitmap(
                applicationContext, mNotification,
                mBitmap,
                mRemoteViews,
                mRemoteBigViews
            )
        }
        if (mMediaSessionManager != null && mCurNotifyData != null) {
            mMediaSessionManager
                ?.updateAudioMsg(
                    mCurNotifyData!!.title,
                    mCurNotifyData!!.actor,
                    mCurNotifyData!!.albumName,
                    bitmap,
                    getDurProgress() / 1000
                )
        }
    }

    override fun update(o: java.util.Observable?, arg: Any?) {}

    /**
     * 服务广播接收器
     */
    inner class ServiceBroadcastReceiver : BroadcastReceiver() {

        /**
         * The close action cancels the notification; the mobile-net and retry actions both restart
         * play through clickPlayStart; noisy audio such as unplugged headphones pauses; screen-on
         * posts the notification again; phone-state changes go to receivePhoneState; connectivity
         * changes are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_CLOSE_NOTIFICATION -> //关闭通知，取消通知栏
                    cancelNotification()
                ACTION_MOBILE_NET_PLAY -> clickPlayStart(false)
                ACTION_RETRY_PLAY -> clickPlayStart(false)
                "android.net.conn.CONNECTIVITY_CHANGE" -> {}
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> stopPlay()
                Intent.ACTION_SCREEN_ON -> {
                    if (mNotification == null) {
                        return
                    }
                    AudioPlayUtil.notifyNotification(applicationContext, mNotification!!)
                }
                TelephonyManager.ACTION_PHONE_STATE_CHANGED -> receivePhoneState()
                else -> {
                }
            }
        }

    }

    /**
     * 接收到来电处理
     */
    private fun receivePhoneState() {
        // Ringing pauses only when something plays and remembers that in pauseByCalling; other
        // states such as an answered call keep the flag, and idle resumes only if paused by the
        // call and still paused, then clears it.
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val state = telephonyManager.callState
        when (state) {
            TelephonyManager.CALL_STATE_RINGING ->
                //来电
                if (isMediaPlaying()) {
                    pauseByCalling = true
                    stopPlay()
                }
            TelephonyManager.CALL_STATE_IDLE -> {
                //挂机
                if (pauseByCalling && !isMediaPlaying()) {
                    startPlay()
                }
                pauseByCalling = false
            }
            else -> {
            }
        }

    }

    /**
     * 播放的状态
     *
     * @param isPlay
     */
    fun onPlayState(isPlay: Boolean) {
        // Syncs play and pause everywhere: stores the flag, requests focus when playing, updates
        // the session, the static AudioInitUtil fields and the page, and redraws the
        // notification's play button when a notification exists.
        isPlaying = isPlay
        if (isPlay) {
            requestAudioFocus()
        }
        mMediaSessionManager?.updatePlaybackState(isPlay)

        //静态变量的赋值
        AudioInitUtil.isAudioPlay = isPlay
        if (isPlay) {
            // Playing clears the network and error flags, so a successful start ends a failure
            // run.
            pauseByNet = false
            isPlayerError = false
        }
        //通知播放状态
        mAudioCallBack?.updateAudioPlayState(isPlay, if (null != mCurNotifyData) mCurNotifyData!!.playPath ?: "" else "")

        AudioInitUtil.curPlayPath = if (null != mCurNotifyData) mCurNotifyData!!.playPath else ""

        if (mNotification == null) {
            return
        }
        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            mNotification = AudioPlayUtil.updateActionNotificationPlayState(
                applicationContext,
                mNotification,
                isPlay,
                mNotificationBuilder
            )
        } else {
            if (mRemoteViews == null) {
                return
            }
            AudioPlayUtil.updateNotificationPlayState(
                applicationContext,
                mNotification,
                isPlay,
                mRemoteViews,
                mRemoteBigViews
            )
        }
    }

    /**
     * Chapter numbers from the page are handled as 1-based: chapter c seeks to the start of
     * listChapter[c-2] and becomes c-1. Example: c = 3 seeks to element 1 and sets 2; c of 1 or
     * below does nothing.
     */
    fun playPreviousChapter() {
        if (mCurNotifyData != null && mCurNotifyData!!.listChapter != null) {
            val audiolist = mCurNotifyData!!.listChapter
            if (mAudioCallBack == null) return
            var curChapter = mAudioCallBack!!.getCurChapter()
            if (curChapter <= 1 || mAudioCallBack == null) return
            seekTo(audiolist[curChapter - 2].startTime.toLong())
            mCurChapter = curChapter - 1
            mAudioCallBack!!.setCurChapter(curChapter - 1)
        }
    }

    /**
     * Chapter c seeks to the start of listChapter[c], which is the next chapter, and becomes c+1.
     * Example: with 5 chapters, c = 2 seeks to element 2 and sets 3; c of 5 or more does nothing.
     */
    fun playNextChapter() {

        if (null != mCurNotifyData) {
            val audiolist = mCurNotifyData!!.listChapter

            if (null != audiolist) {
                if (mAudioCallBack == null) return

                var curChapter = mAudioCallBack!!.getCurChapter()
                if (curChapter >= audiolist.size || mAudioCallBack == null) return
                seekTo(audiolist[curChapter].startTime.toLong())
                mCurChapter = curChapter + 1
                mAudioCallBack!!.setCurChapter(curChapter + 1)

            }

        }
    }

    /**
     * 点击下一句按钮的事件
     * @param play 重新播放当前的音频
     */
    fun clickNext(play: Boolean): Boolean {
        // With play false the item after mCurPlayPosition is selected and shown without
        // auto-start; false is returned only when there is none.
        val curDataIndex: Int
        // With play true and a current item, the current position is restarted through
        // playCurItem.
        if (play && mCurNotifyData != null) {
            curDataIndex = mCurPlayPosition
            //点击通知栏
            playCurItem(curDataIndex)
        } else {
            //获取通知栏列表的curPlayPosition
            curDataIndex = mCurPlayPosition + 1
            if (getNotifyData(curDataIndex) == null) {
                return false
            }
            mCurPlayPosition = curDataIndex
            mCurNotifyData = getNotifyData(mCurPlayPosition)
            val data = mCurNotifyData
            mAudioCallBack?.run {
                resetMediaTime(mAudioCallBack, 0, 0)
                onLoading(true)
                changePlayItem(data)
            }
            if (isMediaPlaying()) {
                stopPlay()
            }

            // With play false the new item is shown but not loaded.
            showNotification(mCurPlayPosition, play, false)
            initPlayPreviousOrNext()
            isPass("clickNext")

        }
        return true
    }

    /**
     * 点击某条数据开始播放的事件
     *
     * @param curPosition
     */
    private fun playCurItem(curPosition: Int): Boolean {
        // Restarts a valid position: builds the notification if needed and shows the item as new
        // data, which stops current playback and loads it.
        return if (hasCurItem(curPosition)) {
            mCurPlayPosition = curPosition
            if (mNotification == null) {
                initNotification()
            }
            showNotification(mCurPlayPosition, true, true)
            true
        } else {
            false
        }
    }

    private fun getAudioPlayInfo(curPosition: Int): AudioPlayInfo? {
        return if (hasCurItem(curPosition)) mNotifyDataList!![curPosition] else null
    }

    /**
     * 是否存在该条数据
     *
     * @param curPosition
     * @return
     */
    private fun hasCurItem(curPosition: Int): Boolean {
        // The valid range is 0 to size-1 and a null list has no items. Example: with size 3, 0, 1
        // and 2 are accepted, -1 and 3 rejected.
        return if (null == mNotifyDataList) {
            false
        } else mNotifyDataList!!.size - 1 >= curPosition && curPosition >= 0
    }

    /**
     * 外部页面直接获取当前播放进度
     *
     * @return
     */
    fun getCurProgress(): Long {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.currentPosition
        } else 0
    }

    /**
     * 外部页面直接获取当前当前播放总进度
     *
     * @return
     */
    fun getDurProgress(): Long {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.duration
        } else 0
    }

    /**
     * 点击播放按钮的事件
     */
    fun clickPlay(play: Boolean) {
        //是否处于播放状态
        if (isMediaPlaying()) {
            // Pausing also makes sure a notification exists, so the paused state can be shown.
            clickPlayStop()
            checkNotification()
            if (isXiaoMiPhone()) {
                stopForeground(false)
            }
        } else {
            clickPlayStart(true)
        }
    }

    fun clickPause() {
        clickPlayStop()
        checkNotification()
        if (isXiaoMiPhone()) {
            stopForeground(false)
        }
    }

    override fun seekTo(progress: Long) {
        // The target is recorded in AudioInitUtil before seeking; the READY that follows reaches
        // onSeekComplete.
        AudioInitUtil.curPosition = progress
        mMediaPlayer!!.seekTo(progress)

    }

    private fun seekLess() {
        if (mMediaPlayer != null) {
            // SEEK_PER is 15,000 ms; at 10,000 ms this seeks to 0.
            var position = mMediaPlayer!!.currentPosition - SEEK_PER
            if (position <= 0) {
                position = 0
            }
            seekTo(position)
        }
    }

    private fun seekAdd() {
        if (mMediaPlayer != null) {
            // At 50,000 ms in a 60,000 ms item this seeks to 60,000.
            var position = mMediaPlayer!!.currentPosition + SEEK_PER
            if (position > mMediaPlayer!!.duration) {
                position = mMediaPlayer!!.duration
            }
            seekTo(position)
        }
    }

    fun setLooping(isLooping: Boolean) {
        mMediaPlayer!!.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayer?, percent: Int) {
        // Passed on as it is; from the listener in initMedia this only receives 100.
        mAudioCallBack?.bufferingUpdate(percent)
    }

    private fun playModeOrder() {
        if (!clickNext(false)) {//已到结尾
            mNotifyDataList!!.size
        }
    }

    override fun onError(iMediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the first error of a run saves the position, so further errors during a retry keep
        // the original point; errors while offline also set pauseByNet.
        if (!isPlayerError) {
            retrySeekToPosition = mMediaPlayer!!.currentPosition
        }
        isPlayerError = true
        if (!NetworkUtil.isConnectInternet(this)) {
            pauseByNet = true
        }
        return false
    }

    /**
     * 开始播放
     * 播放前如果没有通知栏需要先从给定的数据集合中初始化通知栏配置
     */
    fun clickPlayStart(play: Boolean) {

        // Making sure of the notification first means onPrepared finds one and does not pause
        // again.
        checkNotification()
        toCheckPlay()
    }

    fun checkNotification() {
        // Builds only when no notification exists and an item is current; then fills its content,
        // the previous and next buttons and the cover for that item.
        if (mNotification == null && mCurNotifyData != null) {
            initNotification()
            updateNotificationData(mCurNotifyData!!)
            //初始化播放上一个和下一个的状态
            initPlayPreviousOrNext()
            //初始化默认显示图片
            getNotificationBitmap(mCurNotifyData)
        }
    }

    /**
     * 播放暂停
     */
    fun clickPlayStop() {
        pauseByLoseAudioFocus = false
        // Clearing the focus flag first keeps a later focus gain from undoing a pause the user
        // asked for.
        stopPlay()
    }

    /**
     * 点击播放上一首的事件
     *
     * @param play
     */
    fun clickPrevious(play: Boolean) {
        val curDataIndex: Int
        if (play) {
            curDataIndex = mCurPlayPosition
            //重新播放
            playCurItem(curDataIndex)
        } else {
            curDataIndex = mCurPlayPosition - 1
            if (getNotifyData(curDataIndex) == null) {
                return
            }
            mCurPlayPosition = curDataIndex
            mCurNotifyData = getNotifyData(mCurPlayPosition)
            val data = mCurNotifyData
            if (mAudioCallBack != null && data != null) {
                mAudioCallBack?.run {
                    resetMediaTime(mAudioCallBack, 0, 0)
                    onLoading(true)
                    changePlayItem(mCurNotifyData)
                }
            }
            if (isMediaPlaying()) {
                stopPlay()
            }
            if (data != null) {
                // Unlike clickNext(false), moving back shows the item with the play and new-data
                // flags set, so it is loaded and started.
                showNotification(mCurPlayPosition, true, true)
            }
            initPlayPreviousOrNext()
            isPass("clickPrevious")
        }

    }

    fun setMediaPlaying(mediaPlaying: Boolean) {
        isMediaPlaying = mediaPlaying
    }

    fun isMediaPlaying(): Boolean {
        try {
            // True if either the player plays or the service last reported playing; any exception,
            // such as a null player, gives false.
            return mMediaPlayer!!.isPlaying || isPlaying
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }

        return false
    }

    /**
     * Returned by onBind; gives bound pages the service and sets the callback on both the service
     * and ProcessManager.
     */
    inner class PlayAudioBinder : Binder() {
        val service: AudioPlayService
            get() = this@AudioPlayService

        /**
         * 设置callBack回调函数
         *
         * @param callBack
         */
        fun setCallBack(callBack: AudioCallBack?) {
            mAudioCallBack = callBack
            pManager.mAudioCallBack = callBack
        }
    }


    fun setCallBack(callBack: AudioCallBack?) {
        mAudioCallBack = callBack
        pManager.mAudioCallBack = callBack
    }

    /**
     * Delivered on an EventBus background thread, and stopPlay posts the pause to the main thread.
     * An event whose info has data equal to the current item is ignored; any other pauses
     * playback.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onStopPlay(event: StopPlayEvent) {
        if (event.info.data != null && AudioPlayInfo.equals(event.info, mCurNotifyData)) {
            return
        }
        stopPlay()
    }

    /**
     * 处理通知的返回值
     */
    fun getJumpIntent(): Intent? {
        // Builds the intent for notification button 4099, carrying the current item, a flag set to
        // true and its list position.
        if (mCurNotifyData == null) {
            return null
        }
        val intent = Intent()
        intent.action = "com.voa.audioactivity"
        val info = VoaMediaSumInfo(
            mCurNotifyData!!.title,
            mCurNotifyData!!.img,
            mCurNotifyData!!.img,
            mCurNotifyData!!.playPath,
            mCurNotifyData!!.chapterText,
            mCurNotifyData!!.info,
            true,
            mCurPlayPosition
        )
        intent.putExtra("VoaMediaSumInfo", info)
        return intent
    }

    fun isXiaoMiPhone(): Boolean {
        return false
    }

    companion object {

        /**
         * Broadcast actions accepted by ServiceBroadcastReceiver.
         */
        const val ACTION_CLOSE_NOTIFICATION: String =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.closeNotification"
        const val ACTION_MOBILE_NET_PLAY: String =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.canMobileNetPlay"
        const val ACTION_RETRY_PLAY: String =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.retryPlay"

        const val serviceName: String = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService"

        const val PAY_TYPE_clickNext: String = "clickNext"
        const val PAY_TYPE_clickPrevious: String = "clickPrevious"
        const val PAY_TYPE_playItem: String = "clickPlayItem"
        const val PAY_TYPE_clickPlay: String = "clickPlay"
        const val PAY_TYPE_clickPlayStart: String = "clickPlayStart"

        /**
         * Seek step, in milliseconds, for the notification forward and back buttons.
         */
        const val SEEK_PER: Int = 15000

        /**
         * Daily limit in minutes, turned into milliseconds for recordUsedTimeData.
         */
        val TODAY_MT_LIMIT: Long = 15L
        val TODAY_MS_LIMIT: Long = TimeUnit.MINUTES.toMillis(TODAY_MT_LIMIT)
        val PRE_DAKA: String = "PRE_DAKA"

        val SHOW: String = "SHOW"

        /*秒计时回调*/
        var timerDownListener: TimerDownListener? = null
        /**
         * Seconds left on the sleep timer, shared by all instances; -1 before any timer is set.
         */
        var timeAlive: Long = -1

        private fun checkPlayerPlaying(service: AudioPlayService, time: Long?) {
            if (service.mMediaPlayer == null || !service.mMediaPlayer!!.isPlaying) {
                service.mMediaPlayer?.play()
            }

        }

        private fun invokeCheck(function: (Any?) -> Any?, time: Any?) {
            function.invoke(time)

        }

        /**
         * Each CRLF-separated line of the text is parsed as one JSON chapter; empty text gives an
         * empty list, and lines that fail to parse are dropped, so there may be fewer chapters
         * than lines.
         */
        fun getListChapter(context: Context, text: String?, title: String?): ArrayList<AudioEnglishChapterInfo> {

            if (TextUtils.isEmpty(text)) {
                return ArrayList()
            }
            val split = text!!.split("\r\n")
            val arrayList = ArrayList<AudioEnglishChapterInfo>()
            val language = SharedPreferencesHelper.getInstance(context).getValue("language")
            val gson = Gson()
            split.forEachIndexed { i, ele ->
                parseAudioEnglishChapterInfo(ele, gson, i, language!!, context, arrayList, title)
            }
            return arrayList

        }

        fun parseAudioEnglishChapterInfo(
            data: String,
            gson: Gson,
            index: Int,
            language: String,
            context: Context,
            listChapter: ArrayList<AudioEnglishChapterInfo>,
            title: String?
        ) {
            // Example: an end of "00:01:02.5" gives 1*60*1000 + 2.5*1000 = 62,500 ms; fractional
            // seconds are kept because that part is read as a double.
            try {
                var audioEnglishChapterInfo: AudioEnglishChapterInfo? = null
                audioEnglishChapterInfo = gson.fromJson(
                    data,
                    AudioEnglishChapterInfo::class.java
                )
                // 时间格式为 时:分:秒，换算为毫秒
                audioEnglishChapterInfo.endTime = (audioEnglishChapterInfo.end.split(":")[1].toInt() * 60
                        + audioEnglishChapterInfo.end.split(":")[0].toInt() * 3600) * 1000 +
                        audioEnglishChapterInfo.end.split(":")[2].toDouble() * 1000
                audioEnglishChapterInfo.startTime = (audioEnglishChapterInfo.start.split(":")[1].toInt() * 60
                        + audioEnglishChapterInfo.start.split(":")[0].toInt() * 3600) * 1000 +
                        audioEnglishChapterInfo.start.split(":")[2].toDouble() * 1000
                if (index == 0) {
                    audioEnglishChapterInfo.isPlay = true
                } else {
                    audioEnglishChapterInfo.isPlay = false
                }

                // A language outside these four cases leaves the display flags as Gson produced
                // them.
                when (language) {
                    "" -> {
                        audioEnglishChapterInfo.isShowChinese = true
                        audioEnglishChapterInfo.isShowEnglish = true
                    }

                    "中文" -> {
                        audioEnglishChapterInfo.isShowChinese = true
                        audioEnglishChapterInfo.isShowEnglish = false
                    }

                    "英文" -> {
                        audioEnglishChapterInfo.isShowChinese = false
                        audioEnglishChapterInfo.isShowEnglish = true
                    }

                    "中英文" -> {
                        audioEnglishChapterInfo.isShowChinese = true
                        audioEnglishChapterInfo.isShowEnglish = true
                    }
                }
                listChapter.add(audioEnglishChapterInfo)
            } catch (e: Exception) {
                // Any exception, from bad JSON or a malformed time, skips only this line after
                // reporting to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }

        }

        /**
         * Reads today's and this month's totals as Int, 0 when absent, and writes them back as
         * Long so the getLong reads in getUsedTimeData succeed.
         */
        fun fixSpError(context: Context) {
            val myTodayUseTime = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, 0).toLong()
            val myMonthUseTime = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, 0).toLong()
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, myTodayUseTime)
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, myMonthUseTime)
        }

        /**
         * 功能描述：VOA英语精听全部文章
         */
        var voainfos: List<VoaInfo>? = null

        /** Hands the service a play list and the path of the item to play ("audioSetDataAction"). */
        fun play(context: Context, playList: ArrayList<AudioPlayInfo>, curPath: String?) {
            // No seekPosition extra is sent, so onStartCommand reads 0.
            context.startService(Intent(context, AudioPlayService::class.java).setAction("audioSetDataAction")
                .putExtra("audioPlayData", playList).putExtra("audioCurPath", curPath))
        }

        /** Plays an opened article, in the list it was opened from (voainfos) when that list holds it. */
        fun play(context: Context, info: VoaInfo) {
            // Example: if voainfos holds an item with the same id, the whole list is queued,
            // otherwise a one-item list; either way the item's data.url picks where to start.
            val infos = voainfos?.takeIf { list -> list.any { it.id == info.id } } ?: listOf(info)
            play(context, infos.mapTo(ArrayList()) {
                AudioPlayInfo.create(context, it, getListChapter(context, it.data.text, it.data.title))
            }, info.data.url)
        }
    }
}
