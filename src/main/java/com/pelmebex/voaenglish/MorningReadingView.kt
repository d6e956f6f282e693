/*
 * Runs the morning-reading screen for one item. It shows a comment list with pull-to-refresh and
 * load-more, plus a reply panel where the user can type text, record a voice reply, play it back
 * and publish it through the activity's presenter. The panel moves through states 0 to 3, held in
 * status: hidden, ready to record, recording, and showing the result. Taps on rl start or stop
 * recording depending on that state, and the recorder's stop callback moves the panel to the
 * result state. A main-thread Handler counts the seconds shown while recording. Closing the page
 * adds the time spent on it to daily and monthly totals, and may show a check-in dialog that keeps
 * the page open.
 */
package com.pelmebex.voaenglish

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.leancloud.AVUser
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityMorningReadingBinding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.model.validDisplayName
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.util.RecordPermissionManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.TranslateInfo
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Registers itself as a listener on the shared player in init and removes itself in onDestroy, so
 * every instance must be destroyed to stop receiving player events.
 */
class MorningReadingView(val mActivity: MorningReadingActivity) : BaseMvpView, VoiceRecorder.VoiceRecordingListener, Player.Listener {
    /**
     * 0 = panel hidden, 1 = ready to record, 2 = recording, 3 = recording finished; only the
     * setStatus methods change it.
     */
    var status = 0
    /**
     * Path of the current recording; null in state 0. createAudioFile deletes the file it makes,
     * so the file exists only once the recorder has written it.
     */
    var outputFilePath: File? = null
    val mCompositeDisposable = CompositeDisposable()
    lateinit var mAdapter: MorningReadingAdapter
    lateinit var refreshLayout: SmartRefreshLayout
    val pManager = ProcessManager()
    lateinit var binding: ActivityMorningReadingBinding
    val player: ExoPlayer = PlayerManager.getPlayer()

    private val handler = Handler(Looper.getMainLooper())
    private var isTimerRunning = false
    /**
     * Counted up by the timer while recording, then replaced in stopRecord by the wall-clock
     * duration; this value is sent with publish.
     */
    private var recordSeconds = 0L
    private var timerRunnable: Runnable? = null

    private lateinit var voiceRecorder: VoiceRecorder
    private var isPlay: Boolean = false
    private lateinit var startTime: Date
    private lateinit var recordStartTime: Date
    /** Seconds of this page already stored as study time by an earlier close attempt. */
    private var countedSeconds = 0.0

    override fun initView() {
        StatusBarUtil.setStatus(true, mActivity, R.color.white, R.color.color_bbackground_night)

        // initView needs the presenter to have loaded voaMediaSumInfo and its voaInfo already,
        // otherwise it throws.
        val voaInfo = mActivity.presenter.voaMediaSumInfo!!.voaInfo!!

        // Start of the visit; closePage measures the study interval from here.
        startTime = Date()
        mAdapter = MorningReadingAdapter(mActivity)
        binding = mActivity.binding
        mActivity.binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mActivity.binding.recyclerView.adapter = mAdapter
        mAdapter.voaInfo = voaInfo
        mActivity.binding.setOnClick(mActivity)

        refreshLayout = mActivity.binding.refreshLayout


        // Refresh reloads everything through the presenter and load-more asks for the next
        // comments; finishLoad ends both spinners once the presenter is done.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mActivity.presenter.initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mActivity.presenter.queryComments()
            }
        })

        mActivity.binding.ivFavorite.isSelected = FavoriteManager.getInstance().isFavorited(mActivity.presenter.voaMediaSumInfo?.voaInfo)

        mActivity.binding.replyContainer.setOnClickListener {
            setStatusNormal()
        }

        // Confirming takes a new, unused path and returns to state 1, so publish no longer finds
        // the earlier recording because the new path has no file.
        mActivity.binding.reRecord.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(mActivity)
                    .setMessage("重录将会删除刚才的录音")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction(QMUIDialogAction("重录") { dialog, _ ->
                        outputFilePath = createAudioFile()
                        setStatusReadyRecord()
                        dialog.dismiss()

                    }.prop(QMUIDialogAction.ACTION_PROP_NEGATIVE)).create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()

        }


        // Blank text and a missing recording both become null. For example, "  " with no recording
        // calls publish(null, null, recordSeconds).
        mActivity.binding.btnPublish.setOnClickListener {
            var text: String? = binding.replyText.text.toString().trim()
            if (text.isNullOrEmpty()) {
                text = null
            }
            var voiceFilePath = outputFilePath?.absolutePath
            if (outputFilePath?.exists() != true) {
                voiceFilePath = null
            }
            mActivity.presenter.publish(text, voiceFilePath, recordSeconds.toDouble())
        }

        mActivity.binding.replyText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Publish is enabled only while the trimmed text is non-empty; state 3 turns it on
            // regardless of text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = mActivity.binding.replyText.text
                if (text.trim().length > 0) {
                    setPublishButtonStatus(true)
                } else {
                    setPublishButtonStatus(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mActivity.binding.rl.setOnClickListener {

            // Taps in state 0 or 3 do nothing.
            when (status) {
                1 -> {
                    startRecord()
                }
                2 -> {
                    stopRecord()
                }
            }
        }

        binding.btnPlay.setOnClickListener {
            playVoice()
        }

        setStatusNormal()
    }

    /**
     * setNoMoreData is only ever set to true here, never cleared.
     */
    fun finishLoad() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (mActivity.presenter.noMoreData) {
            refreshLayout.setNoMoreData(true)
        }
    }

    private fun playVoice() {
        // The play button is only visible in state 3, after a recording, so outputFilePath names
        // that recording.
        val mediaItem = MediaItem.fromUri(outputFilePath!!.absolutePath)
        // Any earlier playback on the shared player is stopped and cleared before this recording
        // is loaded.
        if (player.isPlaying) {
            player.stop()
            player.clearMediaItems()
        }
        // Marks this screen as the owner of the player, so onPlaybackStateChanged reacts only to
        // its own playback.
        PlayerManager.setCurrentItemId(javaClass.simpleName)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        isPlay = true
        val background = binding.volumeIcon.drawable
        if (background is AnimationDrawable) {
            background.start()
        }
    }

    fun stopRecord() {
        // Set before stopRecording so that onRecordingStopped shows this value. The value is
        // truncated: a 3.9 s recording gives 3.
        recordSeconds = calculateDurationInSecondsWithDate(recordStartTime, Date())
        voiceRecorder.stopRecording()
        stopTimer()
    }

    /**
     * The result is whole seconds, truncated toward zero, and negative if endTime is before
     * startTime.
     */
    fun calculateDurationInSecondsWithDate(startTime: Date, endTime: Date): Long {
        val durationInMillis = endTime.time - startTime.time
        return TimeUnit.MILLISECONDS.toSeconds(durationInMillis)
    }

    fun startRecord() {
        // Everything in the block runs only once the permission check passes. Each recording gets
        // a new VoiceRecorder and a new file path.
        RecordPermissionManager(mActivity).checkPermission {
            setStatusRecording()
            voiceRecorder = VoiceRecorder(mActivity)
            voiceRecorder.setVoiceRecordingListener(this)
            outputFilePath = createAudioFile()
            voiceRecorder.startRecording(outputFilePath!!)
            recordStartTime = Date()
            startTimer()
        }
    }

    private fun startTimer() {
        // The guard stops a second self-posting runnable from doubling the tick rate.
        if (isTimerRunning) return

        isTimerRunning = true
        recordSeconds = 0
        updateTimerText()

        // The runnable reposts itself every 1000 ms. The first tick comes one second after start,
        // so the text reads 0, 1, 2 and so on.
        timerRunnable = object : Runnable {
            override fun run() {
                recordSeconds++
                updateTimerText()
                handler.postDelayed(this, 1000)
            }
        }
        handler.postDelayed(timerRunnable!!, 1000)
    }

    private fun stopTimer() {
        if (!isTimerRunning) return

        isTimerRunning = false
        // Removing the pending callback ends the self-reposting loop.
        timerRunnable?.let {
            handler.removeCallbacks(it)
        }
        timerRunnable = null
    }

    private fun updateTimerText() {
        binding.tooltipText.text = recordSeconds.toString()
    }

    /**
     * createTempFile picks a unique name in cacheDir, so each call returns a different path.
     */
    private fun createAudioFile(): File {
        // Create a temporary audio file in the cache directory
        val audioFile = File.createTempFile("audio", ".m4a", mActivity.cacheDir)

        // Delete the empty file so that only its path is kept
        if (audioFile.exists()) {
            audioFile.delete()
        }
        return audioFile
    }

    /**
     * Clearing outputFilePath here means a later publish sends no voice file.
     */
    fun setStatusNormal() {
        val binding = mActivity.binding
        binding.replyContainer.visibility = View.GONE
        binding.tooltipContainer.visibility = View.GONE
        binding.rlRecord.visibility = View.VISIBLE
        binding.recordText.visibility = View.VISIBLE
        binding.recordResultContainer.visibility = View.GONE
        outputFilePath = null
        status = 0
    }

    fun setStatusReadyRecord() {
        val binding = mActivity.binding
        binding.replyContainer.visibility = View.VISIBLE
        binding.tooltipContainer.visibility = View.GONE
        binding.bgCpRecord.setBackgroundColor(Color.GRAY)
        binding.recordText.text = "点击录音"
        binding.rlRecord.visibility = View.VISIBLE
        binding.recordText.visibility = View.VISIBLE
        binding.recordResultContainer.visibility = View.GONE
        binding.cRecordProgressBar.setPercentage(0f)
        // Needs the presenter's comment and its source to be set, which makes this reply a reply
        // to that comment.
        binding.replyText.hint = "回复" + mActivity.presenter.comment!!.source!!.validDisplayName()
        status = 1

        val text = mActivity.binding.replyText.text
        // Keeps the publish button in step with text that was typed before entering this state.
        if (text.trim().isNotEmpty()) {
            setPublishButtonStatus(true)
        } else {
            setPublishButtonStatus(false)
        }
    }


    fun setStatusRecording() {
        val binding = mActivity.binding
        binding.replyContainer.visibility = View.VISIBLE
        binding.tooltipContainer.visibility = View.VISIBLE
        binding.bgCpRecord.setBackgroundColor(Color.GRAY)
        binding.recordText.text = "点击停止"
        // This green replaces the gray set two lines above.
        binding.bgCpRecord.setBackgroundColor(Color.parseColor("#18B640"))
        binding.rlRecord.visibility = View.VISIBLE
        binding.recordText.visibility = View.VISIBLE
        binding.recordResultContainer.visibility = View.GONE
        status = 2
    }

    fun setStatusResult() {
        val binding = mActivity.binding
        binding.replyContainer.visibility = View.VISIBLE
        binding.tooltipContainer.visibility = View.GONE
        binding.rlRecord.visibility = View.GONE
        binding.recordText.visibility = View.GONE
        binding.recordResultContainer.visibility = View.VISIBLE
        status = 3

        // A finished recording is enough to publish, even with no text.
        setPublishButtonStatus(true)
    }

    fun setPublishButtonStatus(enable: Boolean) {
        val binding = mActivity.binding
        if (enable) {
            binding.btnPublish.isEnabled = true
            binding.btnPublish.setTextColor(Color.WHITE)
        } else {
            binding.btnPublish.isEnabled = false
            binding.btnPublish.setTextColor(Color.parseColor("#58616d"))
        }
    }

    override fun onRecordingStarted() {}
    /**
     * The output path passed in is not used; the view keeps its own outputFilePath.
     */
    override fun onRecordingStopped(outputFilePath: String) {
        setStatusResult()
        binding.audioDuration.setText("$recordSeconds\"")
    }

    override fun onAmplitudeUpdate(amplitude: Int) {
        // Scales the amplitude to a percentage of Short.MAX_VALUE; for example, 16383 gives about
        // 50.
        binding.cRecordProgressBar.setPercentage(amplitude * 100f / Short.MAX_VALUE)
    }

    override fun onRecordingError(errorMessage: String) {}

    fun processTranslate(it: BaseInfo<String>?) {
        // Requires a non-null response. Empty or non-JSON data shows the not-found toast. Parsed
        // data needs a word_name and at least one symbol before the word is saved and the
        // translate screen opens.
        if (TextUtils.isEmpty(it!!.data) || !it.data.startsWith("{")) {
            AlertUtil.showFailedToast(mActivity, "未查到单词~")
        } else {
            val translateInfo = Gson().fromJson(it.data, TranslateInfo::class.java)
            if (translateInfo != null && translateInfo.word_name != null && translateInfo.symbols != null && translateInfo.symbols.size > 0) {
                WordsActivity.addWord(mActivity, translateInfo)
                TranslateActivity.newInstance(mActivity, translateInfo)
            } else {
                AlertUtil.showFailedToast(mActivity, "未查到单词~")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mCompositeDisposable.dispose()
        // A recording still under way is stopped with its timer.
        stopTimer()
        // The recorder exists only after a first recording has started.
        if (::voiceRecorder.isInitialized) voiceRecorder.onDestroy()
        mAdapter.onDestroy()
        player.removeListener(this)
    }

    fun showMessage(message: String?) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(message)) return

        AlertUtil.showDefaultToast(mActivity, message)
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        // The player is shared, so events are handled only while this screen's id is the current
        // item.
        if (PlayerManager.getCurrentItemId() == this.javaClass.simpleName) {
            if (playbackState == Player.STATE_ENDED) {
                isPlay = false
                val background = binding.volumeIcon.drawable
                if (background is AnimationDrawable) {
                    background.stop()
                    // Selecting frame 0 resets the icon to its resting image.
                    background.selectDrawable(0)
                }
            }
        }
    }

    fun recordUsedTimeData(timeInterval: Double) {
        // Intervals of 60 seconds or less are not stored. For example, 90.7 adds 90000 ms to both
        // the day key and the month key, and the fractional part is dropped.
        if (timeInterval > 60) {
            val thisDayUsedTime = SharedPreferencesHelper.getInstance(mActivity)
                .getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA) + timeInterval.toLong() * 1000
            val thisMonthUsedTime = SharedPreferencesHelper.getInstance(mActivity)
                .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA) + timeInterval.toLong() * 1000

            SharedPreferencesHelper.getInstance(mActivity)
                .setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA, thisDayUsedTime)
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA, thisMonthUsedTime)
        }
    }

    fun closePage(callback: ((Double) -> Unit)? = null): Boolean {
        val voaInfo = mActivity.presenter.voaMediaSumInfo!!.voaInfo!!


        val endTime = Date()
        // Seconds since initView, as a double.
        val interval = (endTime.time - startTime.time) / 1000.0
        // Study time is stored before the login check, so it is also counted for users who are not
        // signed in. Only the time not stored by an earlier attempt that kept the page open is added.
        recordUsedTimeData(interval - countedSeconds)
        // countedSeconds moves forward only when time was stored. A close at 120 s stores 120;
        // then at 150 s the extra 30 s is not stored; at 200 s the extra 80 s is stored and
        // countedSeconds becomes 200.
        if (interval - countedSeconds > 60) countedSeconds = interval

        // When no user is signed in, the page may close without any dialog or callback.
        if (AVUser.currentUser() == null) {
            return true
        }

        // The dialog shows when the item is not checked in, checkInCount is below 1 (null counts
        // as 0) and the visit is under 300 seconds. It returns false so the caller keeps the page
        // open; only the positive button passes the interval to the callback.
        if ((voaInfo.data.post == null || voaInfo.data.post.isChecked != true) && (voaInfo.data.post?.checkInCount
                ?: 0.0) < 1.0 && interval < 5 * 60.0
        ) {

            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle("学习5分钟以上才能打卡哦")
            builder.setCancelable(false)
            builder.setPositiveButton("放弃习惯") { dialog, _ ->
                dialog.dismiss()
                callback?.invoke(interval)
            }
            builder.setNegativeButton("继续坚持") { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            return false
        }

        // If the item is already checked in, the callback is skipped and closing goes ahead.
        if (voaInfo.data.post == null || voaInfo.data.post.isChecked != true) {
            callback?.invoke(interval)
        }
        return true
    }

    companion object {
        const val INTERVAL = 5000L
        var isAudio = true
    }

    /**
     * Runs after the property initializers, so player is already set when this instance is
     * registered; isAudio is shared by every instance.
     */
    init {
        isAudio = true
        player.addListener(this)
    }

}
