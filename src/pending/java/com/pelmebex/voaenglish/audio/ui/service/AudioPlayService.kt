/*
 * Runs a bound and started Android service that owns one ExoPlayer and plays a list of
 * AudioPlayInfo items, keeping a foreground notification, a media session, audio focus and phone
 * or headset broadcasts in step with the player. Data arrives through onStartCommand and flows
 * setData → showNotification → toCheckPlay → setDataSource. setDataSource plays a cached mp3 named
 * after the title, or else starts an Aria download whose completion calls setDataSource again.
 * ExoPlayer state changes are routed into the MediaPlayer-style onPrepared, onSeekComplete and
 * onError callbacks, using the isFirst flag. A UI attaches through PlayAudioBinder.setCallBack and
 * hears back through AudioCallBack. Listening time and a sleep countdown are tracked as well.
 */
package com.pelmebex.voaenglish.audio.ui.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.event.DownloadGEvent
import com.pelmebex.voaenglish.event.DownloadProgressEvent
import com.pelmebex.voaenglish.util.MangoUtils
import com.pelmebex.voaenglish.util.Util
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 音频播放服务：包含播放器对象，音频焦点监听，耳机插拔监听，来电监听
 */
class AudioPlayService : Service(), MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,  MediaPlayer.OnSeekCompleteListener, PlayerOperateListener {

    /**
     * Set by onError when there is no internet connection, and cleared by onPlayState(true) once
     * playback starts again.
     */
    private var pauseByNet = false//保存因网络原因暂停操作
    /**
     * Marks a pause caused by losing audio focus, so that regaining focus resumes only that pause.
     * clickPlayStop and cancelNotification clear it, so a user's pause is never undone by a later
     * focus gain.
     */
    private var pauseByLoseAudioFocus = false//保存因音频焦点失去原因暂停操作
    /**
     * Mirrors the last value passed to onPlayState. isMediaPlaying ORs it with the player's own
     * state, and the sleep countdown reads it to decide whether to pause.
     */
    private var isPlaying = false//是否正在播放
    private var pauseByCalling = false//保存因来电原因暂停操作
    /**
     * Rebuilt by initMedia on every setDataSource, so a reference held elsewhere (for example by
     * pManager) can go stale after the next item loads.
     */
    lateinit var mMediaPlayer: ExoPlayer//音乐播放器
    /**
     * Replaced wholesale by setData. mCurPlayPosition indexes into it, and hasCurItem guards every
     * index.
     */
    private var mNotifyDataList: ArrayList<AudioPlayInfo>? = null//通知栏上，音频数据
    /**
     * Set by onError. While it is true, toCheckPlay reloads instead of starting, onPrepared seeks
     * back to retrySeekToPosition, and onCompletion does not advance to the next item.
     */
    private var isPlayerError = false//是否为播放器错误
    /**
     * The item being played. setDataSource overwrites its playPath with the local file path once
     * the cached mp3 exists.
     */
    var mCurNotifyData: AudioPlayInfo? = null//当前播放音频 信息

    //播放模式控制
    val pManager = ProcessManager()


    /**
     * Index into mNotifyDataList of the item shown in the notification. setData resets it to 0,
     * and clickNext and clickPrevious move it by one.
     */
    private var mCurPlayPosition = 0//当前通知栏上数据位置
    private var mMediaSessionManager: AudioPlayMediaSessionManager? = null//用于实现锁屏界面显示音乐信息
    private var mRemoteViews: RemoteViews? = null//在底部显示通知控制栏
    private var mRemoteBigViews: RemoteViews? = null//在底部显示通知控制栏展开视图
    private var mNotification: Notification? = null//Notification实例
    private var mNotificationBuilder: Notification.Builder? = null//Notification构造器
    private var mBitmap: Bitmap? = null//通知栏图片

    /**
     * Position in milliseconds captured by the first onError of a failure run. Setting a fresh
     * source zeroes it.
     */
    private var retrySeekToPosition = 0L
    /**
     * Resume position from the "audioSetDataAction" intent. onPrepared applies it once and then
     * sets it back to 0, so later prepares start from the beginning.
     */
    private var seekPosition = 0L
    /**
     * 在来电或耳机插拔时，要暂停音乐播放
     */
    private var mServiceBroadcastReceiver: ServiceBroadcastReceiver? = null

    //播放模式
    var mode: String? = null

    private var isXiaoMiPhone = false//是否是小米手机

    /**
     * Handles only the actions it names; a registered action with no branch is ignored. The
     * mobile-network permission and retry broadcasts both restart through clickPlayStart, and the
     * noisy-audio broadcast (headphones disconnected) pauses through stopPlay.
     */
    inner class ServiceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioPlayService.ACTION_CLOSE_NOTIFICATION -> cancelNotification()//主动关闭通知栏
                AudioPlayService.ACTION_MOBILE_NET_PLAY, AudioPlayService.ACTION_RETRY_PLAY -> clickPlayStart(false)
                Intent.ACTION_SCREEN_ON -> {
                    // Screen-on only re-posts an existing notification. After the notification has
                    // been dismissed, it is rebuilt later by checkNotification, not here.
                    if (mNotification == null) return
                    AudioPlayUtil.notifyNotification(applicationContext, mNotification)//刷新通知栏
                }
                TelephonyManager.ACTION_PHONE_STATE_CHANGED -> receivePhoneState()
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> stopPlay()
            }
        }
    }

    /**
     * The order matters: Aria registration, then the media session, then the player, then the
     * receiver. A failure to register Aria is reported to Crashlytics, and service creation still
     * carries on.
     */
    override fun onCreate() {
        super.onCreate()
        try{
            // Registers this service with Aria so that download progress, completion and failure
            // can reach running, onTaskComplete and onTaskFail.
            Aria.download(this).register()
        }catch(it:Exception){
            FirebaseCrashlytics.getInstance().recordException(it)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            it.printStackTrace()

        }
        mMediaSessionManager = AudioPlayMediaSessionManager(this)
        initMedia()
        registerReceiver()
    }

    /**
     * 生成通知栏跳转播放页面的Intent
     */
    private fun getJumpIntent(): Intent? {
        // Returns null when nothing is current, so a notification tap with no item opens nothing.
        // Both image extras get the same img value.
        if (mCurNotifyData == null) return null
        val intent = Intent(applicationContext, AudioActivity::class.java)
        intent.putExtra("title", mCurNotifyData!!.title)
        intent.putExtra("audioImg", mCurNotifyData!!.img)
        intent.putExtra("audioImgThum", mCurNotifyData!!.img)
        intent.putExtra("audioPath", mCurNotifyData!!.playPath)
        intent.putExtra("text", mCurNotifyData!!.chapterText)

        return intent
    }

    /**
     * 注册广播，主要用于耳机插拔，来电等事件
     */
    private fun registerReceiver() {
        // CONNECTIVITY_ACTION is included in the filter alongside the service's own actions, the
        // noisy-audio action, screen-on and phone-state changes.
        val filter = IntentFilter()
        filter.apply {
            addAction(ACTION_CLOSE_NOTIFICATION)
            addAction(ACTION_MOBILE_NET_PLAY)
            addAction(ACTION_RETRY_PLAY)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)//网络状态改变事件
            addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)//耳机断开：声音会突然从耳机切换到扬声器
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        }
        // The receiver is kept in a field so that onDestroy can unregister the same instance.
        mServiceBroadcastReceiver = ServiceBroadcastReceiver()
        registerReceiver(mServiceBroadcastReceiver, filter)
    }

    /** 初始化音乐播放器及其的监听  */
    private fun initMedia() {
        // setDataSource rebuilds the player: the list it was handed stays, the old player is released.
        mNotifyDataList = mNotifyDataList ?: ArrayList<AudioPlayInfo>()
        // A fresh binder is created on each call, and onBind returns the latest one. Every binder
        // is an inner class of this one service, so older binders still reach the same instance.
        mPlayAudioBinder = PlayAudioBinder()

        // The previous player is released before it is replaced, so reloading does not leave two
        // decoders alive.
        if (::mMediaPlayer.isInitialized) mMediaPlayer.release()
        mMediaPlayer = SimpleExoPlayer.Builder(this).build()
        // The first STATE_READY after a build counts as "prepared". Every later READY, which
        // follows seeks or rebuffering, is treated as a seek completion.
        isFirst = true
        mMediaPlayer.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Buffering before the first READY is reported to the UI as 100 percent buffered.
                if(playbackState == Player.STATE_BUFFERING){
                    if(isFirst){
                        onBufferingUpdate(null,100)
                    }
                }
                if(playbackState == Player.STATE_READY) {
                    if(isFirst){
                        isFirst = false
                        onPrepared(null)
                    }else{
                        onSeekComplete(null)
                    }

                }
            }

            // Every playback error goes through onError with zero codes, so onError cannot tell
            // error kinds apart.
            override fun onPlayerError(error: PlaybackException) {
                onError(null,0,0)
            }
        })

        // Lowercasing with Locale.ENGLISH keeps the manufacturer match independent of the device
        // language.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH).contains("xiaomi")) {
            isXiaoMiPhone = true
        }
    }

    /**
     * The speed is stored first, even when the call returns false. setOldSpeed then applies the
     * stored value at the next startPlay. Before the player is prepared, nothing is applied and
     * false is returned. Otherwise withSpeed changes only the speed, on the main thread, and keeps
     * the other playback parameters.
     */
    fun setPlaySpeed(speed: Float): Boolean {
        SharedPreferencesHelper.getInstance(this@AudioPlayService).setValue("speed", speed)
        if (!isPlayerPrepared) return false
        AndroidSchedulers.mainThread().createWorker().schedule {
            val params:PlaybackParameters = mMediaPlayer.getPlaybackParameters()
            mMediaPlayer.setPlaybackParameters(params.withSpeed(speed))
        }
        return true
    }


    /**
     * Returns the binder made by initMedia, which onCreate has already run.
     */
    override fun onBind(intent: Intent): IBinder? {
        return mPlayAudioBinder
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        // The UI callback is dropped when the last client unbinds, here and in the process manager.
        // Returning true requests onRebind on the next bind.
        mAudioCallBack = null
        pManager.setMAudioCallBack(null)
        return true
    }

    /**
     * 处理通知栏按钮点击及播放数据设置
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Two actions are handled. "audioChannelName" carries a notification button index in
        // btnIndex. "audioSetDataAction" carries a new play list. Any other action, or a null
        // intent, does nothing.
        intent?.let { it ->
            when(it.action){
                "audioChannelName" -> {
                    // A missing extra defaults to 0, which matches no branch, so nothing happens.
                    val btnIndex: Int = it.getIntExtra("btnIndex", 0)
                    when (btnIndex) {
                        4098 -> //通知栏播放或暂停
                            clickPlay(false)
                        4100 -> {
                            // The mode is read from preferences on each press. In "顺序" mode the
                            // button moves between articles in voainfos. Any other mode moves
                            // between chapters inside the current article.
                            mode = SharedPreferencesHelper.getInstance(this@AudioPlayService).getValue("mode")
                            when(mode){
                                "顺序"->{
                                    playPreviousPiece()
                                }
                                else->{
                                    playPreviousChapter()//通知栏上一曲
                                }
                            }
                        }
                        4101 -> {
                            mode = SharedPreferencesHelper.getInstance(this@AudioPlayService).getValue("mode")
                            when(mode){
                                "顺序"->{
                                    playNextPiece()
                                }
                                else->{
                                    playNextChapter()//通知栏下一曲
                                }
                            }

                        }
                        4102 -> seekAdd() //通知栏快进一定时间
                        4103 -> seekLess() //通知栏快退一定时间
                        4097, 4104 -> cancelNotification() //通知栏关闭
                        4099 ->{
                            // The jump intent is null when nothing is playing, and then the tap
                            // opens nothing.
                            val jumpIntent:Intent? = getJumpIntent()
                            if (jumpIntent != null) {
                                AudioPlayUtil.jumpActivity(applicationContext, jumpIntent)//通知栏打开界面
                            }
                        }
                    }
                }
                "audioSetDataAction" -> {
                    // An empty list is ignored. seekPosition is stored before setData, so the
                    // later onPrepared can resume from it.
                    val playDataList: ArrayList<AudioPlayInfo> = it.getSerializableExtra("audioPlayData") as ArrayList<AudioPlayInfo>
                    val curPlayPath:String? =  it.getStringExtra("audioCurPath")
                    seekPosition = it.getLongExtra("seekPosition",0)
                    if(playDataList.size>0 ){
                        setData(playDataList, curPlayPath)
                    }
                }
            }
        }

        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it.
        return Service.START_NOT_STICKY
    }

    private fun playPreviousPiece(){
        // Does nothing without a UI callback, because playNewInfo needs one.
        mAudioCallBack?:return
        var curResult = false
        var info = VoaInfo()
        // info always holds the element just before the one being looked at. Playback switches at
        // the current item, to the element before it. On the first item, or with no match, the
        // loop falls through to the toast.
        voainfos?.let {
            for(it1 in it){
                if(curResult && AudioPlayInfo.equals(it1, mCurNotifyData)){
                    // Cancels the service timer before switching articles.
                    timer?.let { time->
                        timer!!.cancel()
                    }
                    // stopPlay only schedules the pause on the main thread, while playNewInfo runs
                    // at once.
                    stopPlay()
                    playNewInfo(mAudioCallBack!!, info)
                    return
                }
                curResult = true
                info = it1
            }
        }


        // The toast is posted to the main thread, so this works from any calling thread.
        AndroidSchedulers.mainThread().createWorker().schedule {
            AlertUtil.showDefaultToast(applicationContext, "已是当前频道第一篇文章")
        }
    }
    private var isFirst = true
    /**
     * Today's and this month's listening totals are in milliseconds. myTodayMinute is the
     * whole-minute count last saved. startPlay loads both totals from preferences when today's
     * value is still 0.
     */
    var myTodayUseTime = 0L
    var myTodayMinute = 0
    var myMonthUseTime = 0L
    var totalTime = 0
    var needCheck = true
    var mCurChapter = 0
    /**
     * Keys are the current date or month string followed by AudioActivity.PRE_DAKA, so each day
     * and each month gets its own stored total.
     */
    fun saveSignTime(){//保存使用时间
        SharedPreferencesHelper.getInstance(this@AudioPlayService).setValue(DateTimeUtil.getCurrentTime() + AudioActivity.PRE_DAKA,myTodayUseTime)
        SharedPreferencesHelper.getInstance(this@AudioPlayService).setValue(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA,myMonthUseTime)
    }
    var lastResetMediaTime = 0L
    /**
     * Forwards the positions to the UI, then adds the wall-clock time since the previous call to
     * both totals, whatever the player did in between. It saves only when the whole-minute count
     * changes. Example: today is at 119,000 ms and the next call comes 2,000 ms later, giving
     * 121,000 ms. The minute count goes from 1 to 2, so saveSignTime runs.
     */
    private fun resetMediaTime(audioCallBack:AudioCallBack?, curPosition:Long, durPosition:Long) {
        audioCallBack?.apply {
            this.resetMediaTime(curPosition, durPosition)
        }

        val curTime = System.currentTimeMillis()
        // The first call only starts the count.
        val duration = if (lastResetMediaTime == 0L) 0L else curTime - lastResetMediaTime
        myTodayUseTime += duration
        myMonthUseTime += duration
        lastResetMediaTime = curTime

        val minute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()
        if(myTodayMinute != minute){
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()
            this.saveSignTime()
        }
    }
    /**
     * Switches to another article. It zeroes the shared position, builds an AudioPlayInfo from the
     * VoaInfo, clears the prepared and error flags and hands the item to the UI. It then drops the
     * notification so that checkNotification builds a new one for this item. Nothing here loads
     * the audio source.
     */
    override fun playNewInfo(audioCallBack:AudioCallBack, info: VoaInfo){
        AudioInitUtil.curPosition = 0
        resetMediaTime(audioCallBack, 0, 0)
        mCurNotifyData = AudioPlayInfo.create(applicationContext, info)
        isPlayerPrepared = false
        isPlayerError = false
        mCurNotifyData?.let {
            audioCallBack.apply {
                this.setNewInfo(it)
            }
        }
        mNotification = null
        checkNotification()
    }

    /**
     * The "1次" to "5次" modes set playCounts to 1 to 5. Any other mode updates mode and pManager
     * but leaves playCounts unchanged.
     */
    fun updateMode(newMode: String?){
        Log.e("playlog:","updateMode :: "+newMode)
        mode = newMode
        pManager.setMMode(newMode)
        when(newMode){
            "1次"-> playCounts = 1
            "2次"-> playCounts = 2
            "3次"-> playCounts = 3
            "4次"-> playCounts = 4
            "5次"-> playCounts = 5
        }
    }

    /**
     * Walks voainfos until it meets the current item, then plays the element after it. Example:
     * with the list A, B, C and B current, C is played. When the current item is last or absent
     * from the list, the loop ends and a toast says there is no later article. Without a UI
     * callback, nothing happens.
     */
    private fun playNextPiece(){
        if(mAudioCallBack != null){
            var curResult = false
            AudioPlayService.voainfos?.let {
                for(it1 in it){
                    if(curResult){
                        timer?.let{
                            timer?.cancel()
                        }
                        stopPlay()
                        playNewInfo(mAudioCallBack!!, it1)
                        return
                    }
                    if(AudioPlayInfo.equals(it1, mCurNotifyData)){
                        curResult = true
                    }
                }
            }
            AndroidSchedulers.mainThread().createWorker().schedule {
                AlertUtil.showDefaultToast(applicationContext, "已是当前频道最后一篇文章")
            }
        }

    }
    /**
     * Pauses, saves the current position, then seeks to the sentence start. The READY state that
     * follows runs onSeekComplete, which calls play again.
     */
    private fun seekToSentenceStart(){
        mMediaPlayer.pause()
        AudioInitUtil.curPosition = mMediaPlayer.currentPosition
        seekTo(AudioInitUtil.singleSentenceStartTime)
    }
    /**
     * 是否播放到了句尾
     */
    private fun isAtSentenceEnd(): Boolean {
        // An unset end time, 0 or less, never counts as the end.
        if (AudioInitUtil.singleSentenceEndTime <= 0) return false //没有设置就不用处理
        // Allows 50 ms of slack. With an end time of 12,000 ms, this returns true from 11,950 ms
        // on.
        if (mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 50) {
            return true
        }
        return false
    }

    /**
     * Only cancelled in this class; the play-mode timing runs inside pManager.
     */
    private var timer:Timer? = null

    /**
     * 开启计时，此操作必须在初始化播放器后
     */
    private fun startTimer(){
        // Needs the player to exist, and passes the current instance. startPlay calls this on
        // every start, so pManager gets the player built by the latest initMedia.
        pManager.startTimer(applicationContext, mMediaPlayer, this, mode, this, mAudioCallBack, mCurNotifyData)
    }

    /**
     * 定位完成
     */
    override fun onSeekComplete(iMediaPlayer: MediaPlayer?) {
        // Runs for every READY after the first. It resumes playback and reports the position to
        // the UI.
        mCurNotifyData ?: return
        mMediaPlayer.play()
        if(mAudioCallBack != null) {
            // In "单句" mode, the chapter reported is the first one whose endTime is later than the
            // sentence start. Example: chapters ending at 5,000 and 9,000 ms with a start of 6,000
            // ms give changeJz(1).
            if ("单句" == mode) {
                val size = mCurNotifyData!!.listChapter.size
                for (i in 0 until size) {
                    val d = AudioInitUtil.singleSentenceStartTime.toDouble()
                    if (d<mCurNotifyData!!.listChapter[i].endTime) {
                        resetMediaTime(mAudioCallBack,AudioInitUtil.singleSentenceStartTime,mMediaPlayer.duration)

                        mAudioCallBack?.apply {
                            this.changeJz(i)
                        }
                        break
                    }
                }
            } else {
                val position = mMediaPlayer.currentPosition
                resetMediaTime(mAudioCallBack,position,mMediaPlayer.duration)
            }
            mAudioCallBack?.apply {
                this.updateAudioPlayState(mMediaPlayer.isPlaying, mCurNotifyData!!.playPath)
            }
        }
    }

    private fun setData(playList: ArrayList<AudioPlayInfo>, curPlayPath: String?) {
        // The mode defaults to "单篇" when no mode is stored.
        mNotifyDataList = playList;
        mode = SharedPreferencesHelper.getInstance(this@AudioPlayService).getStringValue("mode","单篇")
        // Must run before showNotification replaces mCurNotifyData, because it compares against
        // the item that was playing.
        val isNewData = checkNewData(curPlayPath)
        // Playback always starts at the first element of the new list, whatever curPlayPath names.
        mCurPlayPosition = 0

        // A notification is built only when none exists. After that, showNotification updates the
        // existing one.
        if (mNotification == null) {
            mNotifyDataList = playList
            initNotification()
        }

        showNotification(mCurPlayPosition, true, isNewData)

        // 数据请求后，对于切换上下曲，应该是在未请求之前都会处于不可点击状态，只有请求了数据，才会进行判断
        initPlayPreviousOrNext()
        // Playback starts 500 ms after the data is set, on the main thread, where the player lives.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            Log.e("playlog:","timer(200 doOnNext")
            clickPlayStart(true)
        }.subscribe()
    }

    /**
     * The buttons are enabled when a neighbour exists. Example: a list of 3 at index 0 gives
     * previous false and next true. At index 2 it gives previous true and next false.
     */
    private fun initPlayPreviousOrNext() {
        val canClickPrevious: Boolean = hasCurItem(mCurPlayPosition - 1)
        val canClickNext: Boolean = hasCurItem(mCurPlayPosition + 1)
        mAudioCallBack?.apply {
            this.updatePlayPreviousOrNextState(canClickPrevious, canClickNext)
        }

        updatePlayPreviousOrNext(canClickPrevious, canClickNext)
    }

    /**
     * Chooses between the action-button notification style, which rebuilds mNotification, and the
     * RemoteViews style, which updates the views in place.
     */
    private fun updatePlayPreviousOrNext(canClickPrevious: Boolean, canClickNext: Boolean) {
        if (isXiaoMiPhone()) {
            mNotification = AudioPlayUtil.updateActionNotificationPlayPreviousOrNext(applicationContext, mNotification, canClickPrevious, canClickNext, mNotificationBuilder)
        } else {
            AudioPlayUtil.updateNotificationPlayPreviousOrNext(applicationContext, mNotification, canClickPrevious, canClickNext, mRemoteViews, mRemoteBigViews)
        }
    }

    private fun showNotification(curPlayPosition: Int, canPlay: Boolean, isNewData: Boolean) {
        // An index outside the list returns before anything changes.
        val data = getNotifyData(curPlayPosition) ?: return
        updateNotificationData(data)
        getNotificationBitmap(data)
        mCurNotifyData = data
        // 更新锁屏页面样式等信息
        if (mMediaSessionManager != null && data != null) {
            // The duration is whatever the player reports at this moment, divided by 1000 to give
            // seconds.
            mMediaSessionManager!!.updateAudioMsg(mCurNotifyData!!.title, mCurNotifyData!!.actor,
                    mCurNotifyData!!.albumName, null, getDurProgress() / 1000)
        }
        // Clearing both flags makes toCheckPlay load the new item's source, not resume the old
        // one.
        isPlayerPrepared = false
        isPlayerError = false
        if (canPlay) {//点击播放
            toCheckPlay()
        }
    }

    /**
     * Picks one of three paths. If the player is not prepared, it loads the source. If it is
     * prepared but errored, it re-prepares. If it is prepared and healthy, it starts playback on
     * the main thread unless already playing.
     */
    fun toCheckPlay() {
        if (!isPlayerPrepared) {
            //此时分段一定播放第一段，所以重置成0
            mAudioCallBack?.let {
                resetMediaTime(it, 0, 0)
            }
            setDataSource()
        } else {
            if (isPlayerError) {
                reload()
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule {
                    if (!mMediaPlayer.isPlaying) {
                        startPlay()
                    }
                }
            }
        }
    }

    fun running(task: DownloadTask?) {
        if(task != null){
            // Posts the task percentage for the UI. A null task posts nothing.
            EventBus.getDefault().post(DownloadProgressEvent(false,task.getPercent()))
        }

    }

    /**
     * -1 means no download has been created yet, which makes startDownload create one.
     */
    var taskId = -1L
    fun onTaskFail(task: DownloadTask?){
        // Every failure shows the same toast; the task and its cause are not inspected.
        AlertUtil.showFailedToast(this, "下载失败")
    }
    fun onTaskComplete(task: DownloadTask?){
            if(task != null){
                val url = task.entity?.url
                // Reacts only when the finished URL equals the current item's playPath, which
                // still holds the remote URL until setDataSource finds the file. Downloads for
                // other items are ignored.
                if(url != null && url == mCurNotifyData?.playPath){
                    EventBus.getDefault().post(DownloadProgressEvent(false,100f))
                    try {
                        retrySeekToPosition = 0
                        // Loading the source again finds the new file on disk and plays it.
                        setDataSource()
                    }catch (e:Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                        FirebaseCrashlytics.getInstance().sendUnsentReports()
                        e.printStackTrace()
                    }

                }
            }
    }
    var isPlayerPrepared = false

    /**
     * Rebuilds the player for the current item. A cached file larger than 10 bytes is played in
     * repeat-one mode. Otherwise the network decides what happens: offline posts
     * DownloadGEvent(false,1,null), Wi-Fi starts a download, and a mobile connection posts
     * DownloadGEvent(true) and leaves the choice to whoever handles that event. An item with an
     * empty title loads nothing.
     */
    private fun setDataSource() {
        Log.e("playlog", "setDataSource")
        isPlayerPrepared = false

        requestAudioFocus()
        mAudioCallBack?.onLoading(true)
        initMedia()
        mCurNotifyData?.let {
            if (!TextUtils.isEmpty(it.title)) {
                Log.e("playlog", "mCurNotifyData。title:" + it.title)
                val mSinglePath: String = getSingPath(it!!)

                Log.e("playlog", "mSinglePath:" + mSinglePath)
                if(FileUtils.isFileExists(mSinglePath) && File(mSinglePath).length() > 10){
                    try {
                        retrySeekToPosition = 0
                        mMediaPlayer.setMediaItem(MediaItem.fromUri(mSinglePath))
                        mMediaPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
                        mMediaPlayer.prepare()
                        // From here on, playPath names the local file, and that path is what the
                        // UI and AudioInitUtil.curPlayPath receive.
                        it.playPath = mSinglePath
                        totalTime = mMediaPlayer.duration.toInt()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        FirebaseCrashlytics.getInstance().sendUnsentReports()
                        e.printStackTrace()
                    }
                }else{
                    if(!NetworkUtil.isConnected(this)){
                        EventBus.getDefault().post(DownloadGEvent(false,1,null))
                    }else{
                        if(NetworkUtil.isWifi(this)){
                            startDownload(mSinglePath)
                        }else{
                            EventBus.getDefault().post(DownloadGEvent(true))
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds the root path plus the md5 of the title plus ".mp3", so items with the same title
     * share one cached file. The directory is created if it is missing.
     */
    private fun getSingPath(mCurNotifyData:AudioPlayInfo): String {
        val md5title: String? = MangoUtils.md5(mCurNotifyData.title)
        val mSinglePath: String =	Util.getRootPath(this@AudioPlayService)
        FileUtils.createOrExistsDir(mSinglePath)
        return mSinglePath+md5title+".mp3"
    }

    fun startDownload(mSinglePath: String?) {
        // Checks connectivity again, because startDownload is public and can be reached without
        // going through setDataSource.
        if(!NetworkUtil.isConnected(this@AudioPlayService)){
            EventBus.getDefault().post(DownloadGEvent(false,1,null))
            AlertUtil.showFailedToast(this@AudioPlayService,"下载失败，请检查网络")
            return
        }
        var playPath = mCurNotifyData?.playPath
        if (!TextUtils.isEmpty(playPath)) { // 不存在，则去下载
            // A new task is created only when none has been made yet, or when Aria no longer knows
            // this URL. All other tasks are removed first, so one download runs at a time.
            if(taskId < 0 || (!Aria.download(this@AudioPlayService).taskExists(playPath))){
                Aria.download(this@AudioPlayService).removeAllTask(false)
                var savePath = mSinglePath
                if(TextUtils.isEmpty(savePath)){
                    savePath = getSingPath(mCurNotifyData!!)
                }
                // Reports 0 percent so the UI can show progress before the first running callback.
                EventBus.getDefault().post(DownloadProgressEvent(true,0f))
                try {
                    taskId = Aria.download(this).load(playPath) //下载地址
                        .setFilePath(savePath) //文件保存路径
                        .create()   //创建并启动下载
                }catch (e:Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Runs on the main thread. It saves the position and path in AudioInitUtil so playback can
     * resume, and pauses without releasing, so the prepared source stays loaded.
     */
    override fun stopPlay() {
        AndroidSchedulers.mainThread().createWorker().schedule {
            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
            val curPath = mCurNotifyData?.playPath ?: ""
            AudioInitUtil.curPlayPath = curPath
            try {
                mMediaPlayer.pause()
                isPlaying = false
                onPlayState(false)
            }catch (e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs synchronously, unlike stopPlay. It records the position and path, marks playback
     * stopped, cancels the timer, drops the UI callback and removes all Aria tasks.
     */
    fun destoryPlay() {
        AudioInitUtil.curPosition = mMediaPlayer.currentPosition
        val curPath = mCurNotifyData?.playPath ?: ""
        AudioInitUtil.curPlayPath = curPath
        isPlaying = false
        onPlayState(false)

        timer?.let {
            timer?.cancel()
            timer = null
        }
        mAudioCallBack = null

        try{
            Aria.download(this@AudioPlayService).removeAllTask(false)
        }catch(it:Exception){
            FirebaseCrashlytics.getInstance().recordException(it)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            it.printStackTrace()

        }
    }

    fun setOldSpeed(){
        // In "评测" mode the speed is forced to 1.0 without being stored. In other modes the stored
        // speed is used, and a value of 0 or less is treated as 1.0. Applying it through
        // setPlaySpeed also saves it.
        if("评测" == mode){
            AndroidSchedulers.mainThread().createWorker().schedule {
                val params:PlaybackParameters = mMediaPlayer.getPlaybackParameters()
                mMediaPlayer.setPlaybackParameters(params.withSpeed(1.0f))
            }
        }else{
            var speed = SharedPreferencesHelper.getInstance(this@AudioPlayService).getFloat("speed")
            if(speed <= 0f){
                setPlaySpeed(1.0f)
            }else{
                setPlaySpeed(speed)
            }
        }
    }

    /**
     * Everything runs in one main-thread task, in this order: speed, play, state sync, path
     * callback, pManager timer, onStartPlay, notification check.
     */
    private fun startPlay() {
        AndroidSchedulers.mainThread().createWorker()
                .schedule {
                    setOldSpeed()
                    if (!mMediaPlayer.isPlaying) {
                        mMediaPlayer.play()
                    }
                    onPlayState(true)

                    if (mAudioCallBack != null && mCurNotifyData != null) {
                        if (!TextUtils.isEmpty(mCurNotifyData!!.playPath)) {
                            mAudioCallBack?.playPath(mCurNotifyData!!.playPath)
                        }
                    }
                    startTimer()
                    mAudioCallBack?.onStartPlay()

                    checkNotification()

                    // Loads the stored totals only while today's in-memory count is 0, for example
                    // on the first play after the service starts. This keeps resetMediaTime adding
                    // onto the saved values.
                    if(myTodayUseTime == 0L){
                        myTodayUseTime = SharedPreferencesHelper.getInstance(this@AudioPlayService).getLong(DateTimeUtil.getCurrentTime() + AudioActivity.PRE_DAKA)
                        myMonthUseTime = SharedPreferencesHelper.getInstance(this@AudioPlayService).getLong(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA)
                        myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()
                    }
                }
    }

    private fun reload() {
        // Does nothing while audio is playing.
        if (!mMediaPlayer.isPlaying) {
            mAudioCallBack?.onLoading(true)
            try {
                // Prepared again, the errored source reaches onPrepared, which seeks back to where it failed.
                isFirst = true
                mMediaPlayer.prepare()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }
    }

    /**
     * 音频焦点改变监听：当播放过程中有来电时，auido focus 处理类会调用此方法
     */
    private val mOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Every kind of focus gain resumes playback only when the pause came from losing
            // focus.
            AudioManager.AUDIOFOCUS_GAIN,	//表示重新获得了焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,	//表示重新获得了短暂焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE,//表示重新获得了短暂独占焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> if (pauseByLoseAudioFocus) {  //暂停后焦点重新获得时才需要继续播放
                startPlay()
                pauseByLoseAudioFocus = false
            }
            // Transient loss and permanent loss both pause and set the flag. A loss that allows
            // ducking falls to the empty branch, so playback continues.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT//短暂性丢失焦点
                , AudioManager.AUDIOFOCUS_LOSS -> //表示永久性失去了焦点
                if (isMediaPlaying()) {
                    pauseByLoseAudioFocus = true
                    stopPlay()
                    if (isXiaoMiPhone()) {
                        stopForeground(false)
                    }
                }
            else -> {
            }
        }
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus() {
        val am = getSystemService(Context.AUDIO_SERVICE)
        if (null != am && am is AudioManager) {
            // Request audio focus for play back
            val result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    // Request lasting focus, as for long playback
                    AudioManager.AUDIOFOCUS_GAIN)
            // A refused request is only logged, and playback proceeds anyway.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "request audio focus fail. $result")
            }
        }
    }

    /**
     * 放弃音频焦点
     */
    private fun abandonAudioFocus() {
        val am = getSystemService(Context.AUDIO_SERVICE)
        if (am is AudioManager) {
            Log.i(TAG, "Abandon audio focus")
            am.abandonAudioFocus(mOnAudioFocusChangeListener)
        }
    }

    private fun updateNotificationData(data: AudioPlayInfo) {
        // Does nothing until a notification exists. The branch for the active style also needs its
        // builder or both RemoteViews.
        if (mNotification == null) {
            return
        }

        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            AudioPlayUtil.updateActionNotification(mNotification, data, mNotificationBuilder)
        } else {
            if (mRemoteViews == null || mRemoteBigViews == null) {
                return
            }
            AudioPlayUtil.updateNotification(applicationContext, mNotification, data, mRemoteViews, mRemoteBigViews)
        }
    }

    private fun getNotifyData(index: Int): AudioPlayInfo? {
        // Returns null for any index outside the list, and also when the list is null.
        return if (!hasCurItem(index)) null else mNotifyDataList!![index]
    }

    /**
     * Returns true when nothing is current, or when the current playPath differs. Example: current
     * "a.mp3" and curPlayPath "a.mp3" give false.
     */
    private fun checkNewData(curPlayPath: String?): Boolean {
        var isNewData = true
        if (mCurNotifyData != null) {
            isNewData = mCurNotifyData!!.playPath != curPlayPath
        }
        return isNewData
    }

    fun setTimer(time:Long){
        // Any running countdown is disposed first, so only one is ever active. timeAlive sits in
        // the companion object, so the UI can read the remaining seconds.
        utilDisposable?.let{
            utilDisposable!!.dispose()
        }
        timeAlive = time
        if(time > 0){
            // timeAlive counts seconds, on the main thread. At 0 it pauses only if audio is
            // playing, then stops itself. A time of 0 or less just cancels any running
            // countdown. For example, setTimer(60) pauses after about 60 ticks.
            utilDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                timeAlive += -1
                timerDownListener?.onNewTime(timeAlive)
                if(timeAlive <= 0){
                    if(isPlaying){
                        clickPlay(false)
                    }
                    utilDisposable!!.dispose()
                }
            }.subscribe()
        }
    }

    private var utilDisposable: Disposable?= null
    override fun onDestroy() {
        // Tears down in order: the player, the media session, the bitmap and the timers, then
        // Aria, audio focus and the receiver. super.onDestroy runs last.
        if (mMediaPlayer != null) {
            mMediaPlayer.release()
        }
        if (mMediaSessionManager != null) {
            mMediaSessionManager!!.release()
        }
        if (mBitmap != null) {
            mBitmap!!.recycle()
            mBitmap = null
        }
        timer?.let{
            timer?.cancel()
            timer = null
        }
        utilDisposable?.dispose()

        try{
            Aria.download(this).unRegister()
        }catch(it:Exception){
            FirebaseCrashlytics.getInstance().recordException(it)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            it.printStackTrace()

        }

        abandonAudioFocus()
        unregisterReceiver(mServiceBroadcastReceiver)
        super.onDestroy()
    }

    private fun createNotification(audioPlayInfo: AudioPlayInfo?) {
        // The default style returns the small and big RemoteViews as elements 0 and 1. The big one
        // is attached to the notification as its expanded view.
        if (isXiaoMiPhone()) {
            mNotification = AudioPlayUtil.setXiaoMiContent(this, mNotificationBuilder, audioPlayInfo, AudioInitUtil.isAudioPlay)
        } else {
            val viewss:Array<RemoteViews> = AudioPlayUtil.setDefaultRemoteViews(applicationContext, mNotificationBuilder, audioPlayInfo)
            mRemoteViews = viewss[0]
            mRemoteBigViews = viewss[1]
            mNotification = AudioPlayUtil.initNotification(applicationContext, mNotificationBuilder)
            AudioPlayUtil.setBigRemoteViews(mNotification, mRemoteBigViews)
        }
    }


    /// 在底部显示通知控制栏
    private fun initNotification() {
        // Uses the item at mCurPlayPosition. The bitmap load is only started here, and it fills in
        // when ready.
        val data:AudioPlayInfo? = getAudioPlayInfo(mCurPlayPosition)
        mNotificationBuilder = AudioPlayUtil.initNotificationBuilder(applicationContext)
        if (data != null) {
            getNotificationBitmap(data)
        }
        if (mNotification == null) {
            createNotification(data)
        }
        // Puts the service in the foreground with a fixed notification id, so later updates
        // replace the same notification.
        startForeground(getServiceId(), mNotification)
        notifyOtherPageNotificationState(true)
    }

    fun getServiceId(): Int {
        return AudioPlayUtil.AUDIO_NOTIFY_ID
    }

    private fun notifyOtherPageNotificationState(notificationShow: Boolean) {
        AudioInitUtil.isAudioNotificationShow = notificationShow
    }

    /**
     * 取消通知栏消息
     */
    fun cancelNotification() {
        AudioPlayUtil.cancelNotification(applicationContext)
        stopForeground(true)
        notifyOtherPageNotificationState(false)
        abandonAudioFocus()

        if (mNotification != null) {
            // With mNotification null, the next checkNotification rebuilds it.
            mNotification = null
        }

        if (mMediaPlayer != null) {
            try{
                mMediaPlayer.pause()
            }catch(it:Exception){
                FirebaseCrashlytics.getInstance().recordException(it)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }

        }
        pauseByLoseAudioFocus = false
    }

    /**
     * 获取通知栏item bitmap对象
     */
    private fun getNotificationBitmap(mNotifyData: AudioPlayInfo?) {
        mNotifyData ?:return
        val bitmapUrl = mNotifyData.img
        // An empty image URL gets the placeholder drawable straight away. Otherwise Glide loads
        // the image asynchronously, and the notification updates when the image arrives.
        if(TextUtils.isEmpty(bitmapUrl)){
            updateNotificationBitmap(BitmapFactory.decodeResource(resources, R.drawable.detail_zhanwei))
            return
        }
        Glide.with(applicationContext).asBitmap().load(bitmapUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                updateNotificationBitmap(resource)
            }

        })
    }

    /**
     * 更新通知栏bitmap对象
     */
    fun updateNotificationBitmap(bitmap: Bitmap?) {
        // The same bitmap also goes to the lock-screen session, together with the title, actor,
        // album and duration in seconds.
        mBitmap = bitmap
        if (isXiaoMiPhone()) {
            AudioPlayUtil.updateActionNotificationBitmap(applicationContext, mNotification, mBitmap, mNotificationBuilder)
        } else {
            AudioPlayUtil.updateNotificationBitmap(applicationContext, mNotification, mBitmap, mRemoteViews, mRemoteBigViews)
        }
        if (mMediaSessionManager != null && mCurNotifyData != null) {
            mMediaSessionManager!!.updateAudioMsg(mCurNotifyData!!.title, mCurNotifyData!!.actor,
                    mCurNotifyData!!.albumName, bitmap, getDurProgress() / 1000)
        }
    }


    /**
     * 根据来电状态暂停或续播
     */

    private fun receivePhoneState() {
        Log.e("playlog", "receivePhoneState")
        val telephonyManager = this
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Ringing pauses playback if it is playing and remembers why. Idle resumes only a pause
        // caused by a call. The off-hook state has no branch, so an answered call stays paused
        // until it ends.
        when (telephonyManager.callState) {
            TelephonyManager.CALL_STATE_RINGING -> if (isMediaPlaying()) {
                pauseByCalling = true
                stopPlay()
            }
            TelephonyManager.CALL_STATE_IDLE -> {//状态改变后检查是否续播
                if (pauseByCalling && !isMediaPlaying()) {
                    startPlay()
                }
                //重置来电的状态
                pauseByCalling = false
            }
        }
    }

    /**
     * The single place where play state spreads to every listener: audio focus, the media session,
     * AudioInitUtil, the UI callback and the notification buttons. Starting playback also clears
     * the network and error markers.
     */
    fun onPlayState(isPlay: Boolean) {
        // 当媒体播放改变时，也请求获取audio_focus，它会在后台更改其他播放器的状态
        isPlaying = isPlay
        if(isPlay){
            requestAudioFocus()
        }
        if (mMediaSessionManager != null) {
            mMediaSessionManager!!.updatePlaybackState(isPlay)
        }

        AudioInitUtil.isAudioPlay = isPlay
        if(isPlay){
            // 播放成功，清空错误标识等数据
            pauseByNet = false
            isPlayerError = false
        }

        mAudioCallBack?.apply {
            this.updateAudioPlayState(isPlay, mCurNotifyData?.playPath ?: "")
        }
        val curPath = mCurNotifyData?.playPath ?: ""
        AudioInitUtil.curPlayPath = curPath

        if (mNotification == null) {//notification已滑除，stopFourground掉了，需要重新获取
            return
        }

        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            mNotification = AudioPlayUtil.updateActionNotificationPlayState(applicationContext, mNotification, isPlay, mNotificationBuilder)
        } else {
            if (mRemoteViews == null) {
                return
            }
            AudioPlayUtil.updateNotificationPlayState(applicationContext, mNotification, isPlay, mRemoteViews, mRemoteBigViews)
        }
    }

    /**
     * Chapter numbers from the callback are 1-based, so chapter n starts at listChapter[n-1].
     * Example: at chapter 3 it seeks to listChapter[1].startTime and sets chapter 2. At chapter 1
     * nothing happens.
     */
    fun playPreviousChapter() {
        val listChapter = mCurNotifyData?.listChapter
        listChapter ?:return
        mAudioCallBack ?:return
        val curPos = mAudioCallBack!!.getCurChapter()
        if (curPos > 1) {
            mAudioCallBack?.apply {
                seekTo(listChapter[curPos - 1 - 1].startTime.toLong())
                mCurChapter = curPos - 1
                this.setCurChapter(curPos - 1)
            }
        }
    }

    /**
     * Example: with 5 chapters and the current one 2, it seeks to listChapter[2].startTime and
     * sets chapter 3. At chapter 5 the size check stops it.
     */
    fun playNextChapter() {
        val listChapter = mCurNotifyData?.listChapter
        listChapter ?:return
        mAudioCallBack ?:return
        val curPos = mAudioCallBack!!.getCurChapter()
        if (curPos < listChapter.size) {
            mAudioCallBack?.apply {
                seekTo(listChapter[curPos + 1 - 1].startTime.toLong())
                mCurChapter = curPos + 1
                this.setCurChapter(curPos + 1)
            }
        }
    }


    /**
     * With play true and an item current, the current item replays. Otherwise it moves one index
     * forward and returns false, changing nothing, when there is no next item. Moving tells the
     * UI, pauses the player if it is playing, and loads the new item only when play is true.
     */
    fun clickNext(play:Boolean):Boolean {
        if (play && mCurNotifyData != null) { // 重新播放当前
            playCurItem(mCurPlayPosition)
        } else {
            val tempPos: Int = mCurPlayPosition + 1
            getNotifyData(tempPos) ?: return false
            mCurPlayPosition = tempPos
            mCurNotifyData = getNotifyData(tempPos)
            mAudioCallBack?.let {
                this.resetMediaTime(it, 0, 0)
                it.onLoading(true)
                it.changePlayItem(mCurNotifyData)
            }
            if (isMediaPlaying()) {
                stopPlay()
            }
            showNotification(mCurPlayPosition, play, false)
            initPlayPreviousOrNext()
            isPass("clickNext");
        }
        return true
    }

    private fun isPass(type:String){
    }

    /**
     * 播放当前项
     */
    private fun playCurItem(index: Int): Boolean {
        var result = false
        if (hasCurItem(index)) {
            mCurPlayPosition = index
            if (mNotification == null) {
                initNotification()
            }
            showNotification(mCurPlayPosition, true, true)
            result = true
        }
        return result
    }

    private fun getAudioPlayInfo(index: Int): AudioPlayInfo? {
        return if (!hasCurItem(index)) null else mNotifyDataList!![index]
    }

    /**
     * Valid indexes are 0 to size-1. Example: for a 3-item list, -1 and 3 are rejected. A null
     * list rejects every index.
     */
    private fun hasCurItem(index: Int): Boolean {
        return mNotifyDataList != null && index <= mNotifyDataList!!.size - 1 && index >= 0
    }

    fun getCurProgress(): Long {
        return if(mMediaPlayer != null){
            mMediaPlayer.currentPosition
        } else 0
    }

    fun getDurProgress(): Long {
        return if(mMediaPlayer != null){
            mMediaPlayer.duration
        } else 0
    }

    /**
     * Toggles playback. Pausing also makes sure a notification exists, and starting goes through
     * clickPlayStart.
     */
    fun clickPlay(play:Boolean) {
        if (isMediaPlaying()) {
            clickPlayStop()
            checkNotification()
            if (isXiaoMiPhone()) {
                stopForeground(false)
            }
        } else {
            clickPlayStart(true)
        }
    }

    override fun seekTo(progress: Long) {
        // Records the target first, so AudioInitUtil.curPosition is correct even before the seek
        // finishes. The READY state that follows triggers onSeekComplete.
        AudioInitUtil.curPosition = progress
        mMediaPlayer.seekTo(progress)
    }

    /**
     * 快退
     */
    private fun seekLess() {
        mMediaPlayer ?: return
        // Steps back by SEEK_PER ms and stops at 0. Example: from 10,000 ms it goes to 0, and from
        // 40,000 ms to 25,000.
        var mil = mMediaPlayer.currentPosition - SEEK_PER
        if (mil <= 0) mil = 0
        seekTo(mil)
    }

    /**
     * 快进
     */
    private fun seekAdd() {
        mMediaPlayer ?: return
        // Steps forward by SEEK_PER ms, capped at the duration. Example: from 170,000 ms with a
        // duration of 180,000, it goes to 180,000.
        var mil = mMediaPlayer.currentPosition + SEEK_PER
        val maxTime = mMediaPlayer.duration
        if (mil > maxTime) mil = maxTime
        seekTo(mil)
    }

    /**
     * 设置单曲循环播放
     */
    fun setLooping(isLooping: Boolean) {
        // Repeat-one makes the player loop the current item. Turning it off lets playback end at
        // the end of the item.
        mMediaPlayer.setRepeatMode(if(isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, persent: Int) {
        mAudioCallBack?.bufferingUpdate(persent)
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Advances to the next item only after an error-free finish with a list loaded.
        if (!isPlayerError&&mNotifyDataList != null) {
            playModeOrder()
        }
    }

    var playCounts = 0
    private fun playModeOrder() {
            if (!clickNext(false)) {//到最后一个了
                mNotifyDataList!!.size
        }
    }

    override fun onError(iMediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the first error of a run records the position. Later errors keep it, so the retry
        // returns to where playback first failed.
        if(!isPlayerError){
            retrySeekToPosition = mMediaPlayer.currentPosition
        }
        // 暂时未处理what，extra的值
        isPlayerError = true
        if(!NetworkUtil.isConnectInternet(this@AudioPlayService)){
            pauseByNet = true
        }
        // Returns false, the MediaPlayer-style "not handled" result.
        return false
    }

    override fun onPrepared(iMediaPlayer: MediaPlayer?) {
        Log.e("playlog", "onPrepared")
        // Order matters here: the prepared flag is set, then startPlay is scheduled, then the
        // error retry seek is applied, and the resume seek goes last, so the resume position wins.
        isPlayerPrepared = true
        startPlay()
        if (isPlayerError) {
            seekTo(retrySeekToPosition)
            isPlayerError = false
        }
        if(seekPosition > 0){
            seekTo(seekPosition)
            seekPosition = 0
        }
        // With no notification, the item is paused through stopPlay. Offline, the play-state
        // update is left to startPlay.
        if (mNotification != null) {
            if (NetworkUtil.isConnectInternet(this@AudioPlayService)) {
                onPlayState(true)
            }
        } else {
            stopPlay()
        }
        mAudioCallBack?.onLoading(false)
    }

    fun clickPlayStart(play: Boolean) {
        // Makes sure a notification exists, then lets toCheckPlay load, reload or resume.
        checkNotification()
        toCheckPlay()
    }

    private fun checkNotification() {
        // Rebuilds the notification only when it has been dismissed and an item is current, and
        // restores its text, buttons and image.
        if (mNotification == null && mCurNotifyData != null) {
            initNotification()
            updateNotificationData(mCurNotifyData!!)
            initPlayPreviousOrNext()
            getNotificationBitmap(mCurNotifyData)
        }
    }

    fun clickPlayStop() {
        // Clearing the flag stops a later focus gain from undoing a pause the user asked for.
        pauseByLoseAudioFocus = false
        stopPlay()
    }

    /**
     * With play true, it replays the current item. Otherwise it steps back one index, returning
     * when at index 0. Unlike clickNext, it always loads and plays the new item.
     */
    fun clickPrevious(play:Boolean) {
        if (play) {
            playCurItem(mCurPlayPosition)
            //直接播放当前节点
        } else {
            val tempPos: Int = mCurPlayPosition - 1
            var notifyData = getNotifyData(tempPos) ?: return
            mCurPlayPosition = tempPos
            mCurNotifyData = getNotifyData(tempPos)
            mAudioCallBack?.let {
                this.resetMediaTime(it, 0, 0)
                it.onLoading(true)
                it.changePlayItem(mCurNotifyData)
            }
            if (isMediaPlaying()) {
                stopPlay()
            }
            if (mCurNotifyData != null) {
                showNotification(mCurPlayPosition, true, true)
            }
            initPlayPreviousOrNext()
            isPass("clickPrevious");
        }
    }

    fun isMediaPlaying(): Boolean {
        //是否正在播放
        try {
            // Counts as playing if either the player or the service flag says so. An exception
            // counts as not playing.
            return (mMediaPlayer != null && mMediaPlayer.isPlaying || isPlaying)
        }catch (e:Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
        return false
    }

    /**
     * Holds one UI callback at a time. setCallBack also hands it to pManager, so both always see
     * the same callback.
     */
    var mAudioCallBack:AudioCallBack? = null
    fun setCallBack(callBack:AudioCallBack?) {
        mAudioCallBack = callBack
        pManager.setMAudioCallBack(callBack)
    }

    fun isXiaoMiPhone(): Boolean {
        return false
    }

    /**
     * 播放器与界面回调接口:UI界面需要实现该接口，并设置到播放器中
     */
    interface AudioCallBack {
        fun resetMediaTime(curPosition:Long, durPosition:Long)
        fun setNewInfo(curNotifyData:AudioPlayInfo){
        }
        fun updateAudioPlayState(isPlay: Boolean,playPath : String)
        /**
         * 播放项改变
         */
        fun changePlayItem(notifyData: AudioPlayInfo?)
        /**
         * 更新底部上下曲状态
         */
        fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean)
        /**
         * 缓冲率变更
         */
        fun bufferingUpdate(persent: Int)
        /**
         * 播放完成
         */
        fun onCompletion(mp:MediaPlayer)

        fun jingtingFinish(){}
        fun changeJz(jZPosition:Int)
        /**
         * 获取当前章节序号
         */
        fun getCurChapter(): Int
        /**
         * 设置当前章节序号
         */
        fun setCurChapter(pos:Int)
        /**
         * 当前播放的url
         */
        fun playPath(playPath: String?)
        /**
         * 是否在加载
         */
        fun onLoading(loading:Boolean)

        fun onStartPlay(){}
    }

    /**
     * 播放器与外界接口交互
     */
    inner class PlayAudioBinder : Binder() {

        /**
         * 获取AudioPlayService
         */
        val service: AudioPlayService
            get() = this@AudioPlayService

        /**
         * 设置音频返回接口
         */
        fun setCallBack(callBack: AudioCallBack?) {
            // Same effect as the service's setCallBack: the UI callback and pManager stay in step.
            mAudioCallBack = callBack
            pManager.setMAudioCallBack(callBack)
        }
    }

    private var mPlayAudioBinder: PlayAudioBinder? = null

    companion object {
        private const val TAG = "AudioPlayService:"

        /**
         * 一些时间偏移量
         */
        const val SEEK_PER = 15000//拖动或快进倒退的时间，毫秒单位

        /**
         * Article list shared through the companion object. The "顺序" piece navigation walks it,
         * and it is set outside this class.
         */
        var voainfos: List<VoaInfo>? = null
        /**
         * Activity和Service交互时使用
         */
        const val serviceName = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService"
        /**
         * 允许使用手机网络时播放
         */
        const val ACTION_MOBILE_NET_PLAY = serviceName + ".canMobileNetPlay"
        /**
         * 重新播放一下
         */
        const val ACTION_RETRY_PLAY = serviceName + ".retryPlay"
        /**
         * 关闭通知栏上的消息提醒.
         */
        const val ACTION_CLOSE_NOTIFICATION = serviceName + ".closeNotification"

        /**
         * 倒计时剩余时间（单位秒）
         */
        var timeAlive = -1L

        //定时器监听
        var timerDownListener:TimerDownListener? = null

        /**
         * 点击下一个
         */
        const val PAY_TYPE_clickNext = "clickNext"
        /**
         * 点击前一个
         */
        const val PAY_TYPE_clickPrevious = "clickPrevious"
        /**
         * 点击播放
         */
        const val PAY_TYPE_clickPlay = "clickPlay"
        /**
         * 播放item
         */
        const val PAY_TYPE_playItem = "clickPlayItem"
        /**
         * 开始播放
         */
        const val PAY_TYPE_clickPlayStart = "clickPlayStart"
    }


}
