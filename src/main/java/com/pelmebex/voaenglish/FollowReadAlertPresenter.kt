/*
 * Runs a follow-read panel: it speaks the English part of a lesson text with iFlytek speech
 * synthesis, records and scores the learner reading the same text, and can publish that recording
 * with its score as a comment. At attach, the synthesizer speaks the text and writes a cached copy
 * to tts.mp3. A once-per-second poll on the main looper replays that cached copy until cycleCount
 * plays are done. Recording goes through a SpeechEvaluator whose callbacks parse the result, show
 * the scores, and turn the raw recording into an MP3 (upsample to 48 kHz, denoise, encode) under
 * audioPath. The flags isSpeaking, isRecording and evaluating decide what a tap does;
 * voaMediaSumInfo must be set before attachView, and init() must run before publish.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import cn.leancloud.AVObject

import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.model.Post
import com.pelmebex.voaenglish.util.CustomTypefaceSpan
import com.pelmebex.voaenglish.util.ISEResult
import com.pelmebex.voaenglish.util.ISEResultXmlParser
import com.pelmebex.voaenglish.util.ISEResultXmlParserDelegate
import com.pelmebex.voaenglish.util.RecordPermissionManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valtalia.net.model.VoaMediaSumInfo

import java.io.BufferedInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Date

import kotlin.text.Regex

import linc.com.pcmdecoder.PCMDecoder

import net.elytrium.rnnoise.DenoiseState

/**
 * One instance receives click, synthesis, player, evaluator and XML-parser callbacks, so all of
 * them share the flags and paths below.
 */
class FollowReadAlertPresenter : BasePresenter<FollowReadAlertView>(),
    View.OnClickListener,
    SynthesizerListener,
    Player.Listener,
    EvaluatorListener, ISEResultXmlParserDelegate {

    /**
     * True from the start of a recording until a second tap stops it or evaluation begins.
     */
    private var isRecording: Boolean = false
    private var isSpeaking: Boolean = false
    /**
     * While true, startRecord returns at once, so taps are ignored until a parser result or an
     * error clears it.
     */
    private var evaluating: Boolean = false

    /**
     * This is the app-wide player from PlayerManager, so its state callbacks are filtered by
     * PlayerManager.currentItemId.
     */
    lateinit var recordPlayer: ExoPlayer
    var recordStartDate: Date? = null
    lateinit var mActivity: Context
    lateinit var voaMediaSumInfo: VoaMediaSumInfo

    /**
     * Toggled by onRecordPlay and reset when the shared player ends or goes idle on this item.
     */
    var isPlay = false

    private lateinit var post: Post
    var mIse: SpeechEvaluator? = null
    /**
     * Base path of the evaluator's raw recording; the derived files add the suffixes .48k, .noise
     * and .mp3 to it.
     */
    var audioPath: String? = null
    /**
     * Memo for getUserAudioFileName, so the name is computed once per presenter.
     */
    private var _userAudioFileName: String? = null
    /**
     * Combined score from the last parsed result; publish sends it with the comment.
     */
    private var score: Int = 0; //评价分数
    /**
     * Total number of plays for one reading, 1 to 8 from the dialog, loaded from preferences in
     * attachView.
     */
    var cycleCount = 1; //循环次数
    /**
     * Whole seconds from recordStartDate to onResult, truncated; also sent by publish.
     */
    var audioDurationSecs: Int = 0; //评价时长
    /**
     * Plays counted so far by onCompleted; it is compared against cycleCount.
     */
    private var currentCycleCount = 0; //当前循环次数
    /**
     * Non-null only while the tts.mp3 poll is scheduled; onAIVoiceClick uses that to avoid
     * starting a second poll.
     */
    private var ttsCheckTimer: Handler? = null

    /**
     * ttsWaiting records whether the poll has shown the loading dialog, and ttsWaitingSecs counts
     * checks that found no file.
     */
    private var ttsWaiting = false
    private var ttsWaitingSecs = 0

    var mLoadingDialog: LoadingDialog? = null
    var audioTrack: AudioTrack? = null

    init {
        // Registered at construction and removed only in onDestroy.
        recordPlayer = PlayerManager.player
        recordPlayer.addListener(this)
    }

    //语音合成器
    lateinit var synthesizer: SpeechSynthesizer

    /**
     * Builds a Post reference from the object id alone, without fetching it; the !! throws if
     * voaInfo is null.
     */
    fun init() {
        post =
            AVObject.createWithoutData(Post::class.java, voaMediaSumInfo.voaInfo!!.data.post.objectId)
    }

    /**
     * Dispatches on the tapped view id; the binding is read before dispatch, so the fragment's
     * binding must exist on every tap.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        val binding = view.mFragment.binding
        when (id) {
            R.id.ai_tip_container -> { //AI老师讲解
                onAIVoiceClick()
            }

            R.id.cycle -> { //切换复述次数
                cycleCountSwitch()
            }

            R.id.info -> {
                showTip()
            }

            R.id.iv_close -> {
                view.mFragment.parentFragmentManager.popBackStack()
            }

            R.id.rlRecord -> { //开始录音
                onRecordClick()
            }

            R.id.btn_re_record -> {
                // Re-recording only resets the result UI; the evaluator, audioPath and the files
                // already written stay as they are.
                binding.resultContainer.visibility = View.GONE
                binding.cRecordProgressBar.percentage = 0F
                binding.bgCpRecord.setBackgroundColor(Color.GRAY)
                binding.recordStatusText.text = "点击录音"
                view.setDefaultText()
            }

            R.id.playback_box -> {
                this.onRecordPlay()
            }

            R.id.btn_publish -> {
                publish()
            }
        }
    }

    private fun publish() {
        val binding = view.mFragment.binding
        val commentInfo = Comment()
        setLoading(true, "评论发表中...")
        // Sends the MP3 made in onResult with the duration and score; the callback's boolean tells
        // success.
        commentInfo.commentToStatus(
            post,
            null,
            null,
            audioPath + ".mp3",
            audioDurationSecs,
            "",
            score
        ) { result, _ ->
            setLoading(false)
            if (!result) {
                showMessage(
                    "评论发表失败, 请检查网络",
                    mActivity
                )
            } else {
                val bundle = Bundle()
                // The parent fragment can read followResult from the "follow_read_result" key
                // after this panel is popped.
                bundle.putBoolean("followResult", true)
                view.mFragment.parentFragmentManager.setFragmentResult(
                    "follow_read_result", bundle
                )
                view.mFragment.parentFragmentManager.popBackStack()

                Handler(Looper.getMainLooper()).postDelayed({
                }, 100)
            }
        }
    }

    fun onRecordClick() {
        // A reading in progress is stopped first, because onAIVoiceClick with isSpeaking true
        // takes its stop branch.
        if (isSpeaking) {
            this.onAIVoiceClick()
        }
        RecordPermissionManager(mActivity as Activity).checkPermission {
            this.startRecord()
        }
    }


    /**
     * A tap toggles: while evaluating it is ignored, while recording it stops the evaluator,
     * otherwise it starts a new evaluation.
     */
    fun startRecord() {
        val binding = view.mFragment.binding
        initIseIfNeeded()
        if (evaluating) {
            return
        }

        if (isRecording) {
            mIse!!.stopEvaluating()
            // Only the flag changes here; the UI moves on when the evaluator reports end of
            // speech.
            setStatus(isRecording = false)
            return
        }
        this.setStatus(isRecording = true)
        // The reference text goes through three steps: the English prefix, then the hyphen and
        // "No." rewrites, then the character filter.
        var text = this.getEnText(this.voaMediaSumInfo.text)
        text = this.cleanText(text)
        text = this.validSentence(text)
        mIse!!.startEvaluating(text, null, this)
        // onResult reads this date with !!, so it must be set before any result can arrive.
        recordStartDate = Date()
        binding.recordStatusText.text = "点击停止"
    }

    /**
     * A tap toggles playback of the MP3 made in onResult; stopping also clears the items, so the
     * next play prepares again from the file.
     */
    fun onRecordPlay() {
        if (this.isPlay) {
            recordPlayer.stop()
            recordPlayer.clearMediaItems()
            isPlay = false
            return
        }
        val item = MediaItem.fromUri("$audioPath.mp3")
        val dataSourceFactory = FileDataSource.Factory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
        if (recordPlayer.isPlaying) {
            recordPlayer.stop()
            recordPlayer.clearMediaItems()
        }
        // Marks the shared player as owned by this presenter, so onPlaybackStateChanged reacts
        // only to this playback.
        PlayerManager.currentItemId = this.javaClass.simpleName
        recordPlayer.setMediaSource(mediaSource)
        recordPlayer.prepare()
        recordPlayer.play()
        isPlay = true
        (view.mFragment.binding.volumeIcon.drawable as? AnimationDrawable)?.start()
    }

    /**
     * A null argument leaves that flag and its UI untouched; only non-null values are applied.
     */
    fun setStatus(
        isSpeaking: Boolean? = null, isRecording: Boolean? = null, evaluating: Boolean? = null
    ) {
        val binding = view.mFragment.binding
        isRecording?.let {
            this.isRecording = it
            if (it) {
                binding.recordingContainer.visibility = View.VISIBLE
                binding.recordingTip.text = "录制中"
                binding.bgCpRecord.setBackgroundColor(Color.parseColor("#18B640"))
            }
        }
        evaluating?.let {
            this.evaluating = it
            if (it) {
                binding.recordingTip.text = "正在联网评测"
                // Entering evaluation also ends the recording state, so a tap during evaluation
                // cannot call stopEvaluating.
                this.isRecording = false
            } else {
                binding.recordingContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The evaluator is created and configured once; later calls return the same instance, so
     * audioPath is fixed at first use.
     */
    private fun initIseIfNeeded(): SpeechEvaluator {
        if (mIse == null) {
            // 创建 SpeechEvaluator 实例
            mIse = SpeechEvaluator.createEvaluator(mActivity, null)
            mIse?.let { evaluator ->
                // 设置评测参数
                evaluator.setParameter("vad_eos", "3500") // 尾端点
                evaluator.setParameter("vad_bos", "5000") // 前端点
                evaluator.setParameter("language", "en_us")
                // The 16000 Hz rate here matches what resample16kTo48k assumes when it reads the
                // recording.
                evaluator.setParameter("sample_rate", "16000")
                evaluator.setParameter("sub", "ise")
                evaluator.setParameter("plev", "0")
                evaluator.setParameter("ent", "en_vip")
                evaluator.setParameter("category", "read_sentence")
                // 设置录音文件路径
                val userAudioFileName = getUserAudioFileName(getEnText(voaMediaSumInfo.text))
                // The name comes from the MD5 of the English text, so one lesson text always maps
                // to one file in the cache directory.
                audioPath = mActivity.cacheDir.absolutePath + "/" + userAudioFileName
                evaluator.setParameter("ise_audio_path", audioPath)
            }
        }
        return mIse!!
    }


    /**
     * Gives lowercase hex with two digits per byte, so each name is 32 characters; for example, a
     * byte 0x0a becomes "0a".
     */
    fun md5Encode(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * The first non-empty text fixes the name for the presenter's life. Null or empty text returns
     * null from the function and caches nothing.
     */
    fun getUserAudioFileName(text: String?): String? {
        return _userAudioFileName ?: run {
            if (text.isNullOrEmpty()) return null
            val txtMd5 = md5Encode(text)
            "${txtMd5}_user.wav".also { _userAudioFileName = it }
        }
    }

    /**
     * Every exact, case-sensitive "No." becomes "No!".
     */
    fun cleanText(text: String): String {
        var cleanedText = text
        cleanedText =
            cleanedText.replace("No.", "No!", false)

        // A hyphen becomes a space when the character before or after it is not a digit:
        // "well-known" becomes "well known", "10-20" stays, and a leading "-5" stays because
        // nothing precedes it and a digit follows.
        val pattern = "(?<=\\D)-|-(?=\\D)"
        val regex = Regex(pattern)
        cleanedText = regex.replace(cleanedText, " ")

        return cleanedText
    }

    /**
     * Each character outside the class is replaced by one space, so length is kept, then only the
     * ends are trimmed; "café" becomes "caf" and an inner bad character leaves a space.
     */
    fun validSentence(source: String): String {
        val allowedWords = Regex(
            "[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789,.;!?:'‘/ -]"
        )
        val filteredChars = source.map { char ->
            if (allowedWords.containsMatchIn(char.toString())) char else ' '
        }
        return String(filteredChars.toCharArray()).trim()
    }

    /**
     * Builds a styled legend with four numbered entries and shows it in a dialog with one dismiss
     * action.
     */
    fun showTip() {
        // 构建带格式的文本
        val builder = SpannableStringBuilder()

        // 第一项
        appendStyled(builder, "① ", Color.GRAY)
        appendStyled(builder, "/ ", Color.parseColor("#409EFF")) // 蓝色
        appendStyled(builder, "意群停顿；\n")

        // 第二项
        appendStyled(builder, "② ", Color.GRAY)
        appendStyled(builder, "~ ", Color.RED) // 红色
        appendStyled(builder, "代表连续；\n")

        // 第三项
        appendStyled(builder, "③ ", Color.GRAY)
        appendStyled(builder, "删除线 ", strikethrough = true)
        appendStyled(builder, "代表失去爆破；\n")

        // 第四项
        appendStyled(builder, "④ ", Color.GRAY)
        appendStyled(builder, "灰色 ", Color.LTGRAY)
        appendStyled(builder, "代表弱读。")

        // 使用 QMUIDialog 显示
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setTitle("跟读标记说明")
            .setMessage(builder)
            .addAction("确定") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The spans cover exactly the appended run, and EXCLUSIVE_EXCLUSIVE keeps later appends from
     * taking on its color or strikethrough.
     */
    private fun appendStyled(
        builder: SpannableStringBuilder, text: String, color: Int? = null, strikethrough: Boolean = false
    ) {
        val start = builder.length
        builder.append(text)
        val end = builder.length
        color?.let {
            builder.setSpan(
                ForegroundColorSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (strikethrough) {
            builder.setSpan(
                StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun cycleCountSwitch() {
        val activity = view.mFragment.requireActivity()
        // The labels are "1次" to "8次"; the current cycleCount is matched to its label, and
        // indexOfFirst gives -1 when nothing matches, so nothing is checked.
        val options = Array(8) { "${it + 1}次" }
        val checkedIndex: Int =
            options.indexOfFirst { it.contentEquals("${cycleCount}次") }
                .takeIf { it >= 0 } ?: -1
        if (!activity.isFinishing) QMUIDialog.CheckableDialogBuilder(
            activity
        ).setCheckedIndex(checkedIndex).addItems(
            options
        ) { dialog, which ->
            SharedPreferencesHelper.getInstance(activity)
                .setValue("followReadCycleCount", which + 1)
            // which is zero-based, so the third item (which = 2) stores and shows 3.
            cycleCount = which + 1
            view.mFragment.binding.cycleCount.text = cycleCount.toString()
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Runs on the main looper. It stops when reading was cancelled, plays tts.mp3 once it exists,
     * and otherwise shows loading once and checks again after 1000 ms.
     */
    private val ttsCheckRunnable = object : Runnable {
        override fun run() {
            if (!isSpeaking) {
                ttsCheckTimer?.removeCallbacks(this)
                ttsCheckTimer = null
                return
            }

            val cacheDirPath = mActivity.cacheDir?.absolutePath ?: return
            val file = File(cacheDirPath + "/" + "tts.mp3")
            if (file.exists()) {
                // 文件已生成，播放语音
                ttsCheckTimer?.removeCallbacks(this)
                ttsCheckTimer = null
                playCachedTts()
                if (ttsWaiting) {
                    ttsWaiting = false
                    setLoading(false)
                }
            } else {
                // 文件未生成，继续等待
                if (!ttsWaiting) {
                    ttsWaiting = true
                    setLoading(true)
                }
                // 超过 30 秒提示错误（1 次/秒 × 30 秒 = 30 次）
                ttsWaitingSecs++
                if (ttsWaitingSecs > 30) {
                    showMessage("网络请求超时", mActivity)
                    ttsCheckTimer?.removeCallbacks(this)
                    ttsCheckTimer = null
                    // Reading is over, so the next tap starts it again.
                    ttsWaiting = false
                    setLoading(false)
                    isSpeaking = false
                    return
                }

                ttsCheckTimer?.postDelayed(this, 1000)
            }
        }
    }

    private fun startTtsCheckTimer() {
        // Resets the counter and runs the first check at once instead of after a delay.
        ttsCheckTimer = Handler(Looper.getMainLooper())
        ttsWaitingSecs = 0
        ttsCheckTimer?.post(ttsCheckRunnable)
    }

    override fun attachView(view: FollowReadAlertView) {
        super.attachView(view)
        mActivity = view.mFragment.requireContext()
        // playAudio needs mActivity, so the context must be set first; cycleCount is read after
        // synthesis starts and is only used once onCompleted runs.
        playAudio()
        this.cycleCount =
            SharedPreferencesHelper.getInstance(mActivity).getIntValue("followReadCycleCount", 1)
        view.initView()
    }

    /**
     * Starts the first reading by cloud synthesis, which both speaks the text and saves it to
     * tts.mp3 for the replays.
     */
    fun playAudio() {
        if (recordPlayer.isPlaying) {
            recordPlayer.stop()
        }
        SpeechUtility.createUtility(mActivity, "appid=YOUR_APP_ID")
        synthesizer = SpeechSynthesizer.createSynthesizer(mActivity, null)
        // 设置语音合成参数
        synthesizer.setParameter("voice_name", "x4_enuk_amanda_education")
        synthesizer.setParameter("speed", "50") // 语速 50%
        synthesizer.setParameter("pitch", "50") // 语调 50%
        synthesizer.setParameter("volume", "100") // 音量 100%
        synthesizer.setParameter("engine_type", "cloud")
        // 设置语音合成文件保存路径
        val cacheFile = File(mActivity.cacheDir, "tts.mp3")
        // Removing the old cache means the poll can only find the file this synthesis writes.
        if (cacheFile.exists()) cacheFile.delete()
        synthesizer.setParameter(
            "tts_audio_path", cacheFile.absolutePath
        )
        // 开始合成
        val text = getEnText(voaMediaSumInfo.text)
        synthesizer.startSpeaking(text, this)
        (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.start()
        isSpeaking = true
    }

    /**
     * Returns everything before the first Han character, for example "Hello.你好" gives "Hello.";
     * text with no Han character gives an empty string.
     */
    fun getEnText(text: String): String {
        val match = Regex("\\p{sc=Han}").find(text)
        if (match != null) {
            val index = match.range.first
            // The index is found in the argument but cut from voaMediaSumInfo.text; every call
            // here passes that same string.
            return voaMediaSumInfo.text.substring(0, index)
        }

        return ""
    }

    /**
     * Stops and releases any earlier track before a new one is started, then counts the replay
     * through onCompleted(null) when it ends.
     */
    fun playCachedTts() {
        val cacheFile = File(mActivity.cacheDir?.absolutePath, "tts.mp3")
        if (cacheFile.exists()) {
            // 确保释放之前可能存在的资源
            if (audioTrack != null && audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack?.stop()
            }
            audioTrack?.release()

            // The cached file is fed as raw 16-bit mono samples at 16000 Hz through playPcmFile.
            audioTrack = playPcmFile(cacheFile, 16000) {
                onCompleted(null)
            }
            (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.start()
        }
    }

    /**
     * Plays a file of raw little-endian 16-bit mono samples by streaming it into a new AudioTrack
     * from a background thread; the track is returned so a caller can stop it.
     */
    fun playPcmFile(
        pcmFile: File, sampleRate: Int = 16000, onComplete: () -> Unit
    ): AudioTrack {
        // The write chunk is the smallest buffer the platform accepts for this format.
        val bufferSize = AudioTrack.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )

        val audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize,
            AudioTrack.MODE_STREAM
        )

        audioTrack.play()

        Thread {
            try {
                val inputStream = BufferedInputStream(pcmFile.inputStream())
                val buffer = ByteArray(bufferSize)
                var bytesRead: Int

                // Reads until read returns -1 at end of file; in stream mode each write waits
                // until the track accepts the chunk.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    audioTrack.write(buffer, 0, bytesRead)
                }

                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop()
                }
                audioTrack.release()

                Handler(Looper.getMainLooper()).post {
                    onComplete()
                }
            }
        }.start()

        return audioTrack
    }

    /**
     * A tap toggles the reading: it stops synthesis, the replay track and the poll, or it starts a
     * new series from the cached file.
     */
    fun onAIVoiceClick() {
        if (isSpeaking) {
            // Setting the count to cycleCount means a completion still in flight from the stopped
            // track takes the stop branch in onCompleted instead of replaying.
            currentCycleCount = cycleCount
            (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.stop()
            (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.selectDrawable(0)
            synthesizer.pauseSpeaking()
            isSpeaking = false
            if (audioTrack != null && audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack?.stop()
            }
            audioTrack?.release()
            ttsCheckTimer?.removeCallbacks(ttsCheckRunnable)
            ttsCheckTimer = null
        } else {
            // A non-null timer means a poll is already pending, so a second tap does not start
            // another one.
            if (ttsCheckTimer != null) return

            isSpeaking = true
            // Counting restarts at zero here, so with cycleCount 3 the cached file plays three
            // times, whereas the first reading counts the synthesized play as the first.
            currentCycleCount = 0
            ttsCheckTimer = Handler(Looper.getMainLooper())
            ttsWaitingSecs = 0
            ttsCheckTimer?.post(ttsCheckRunnable)
        }
    }

    // Play 状态回调
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Events while another owner holds the shared player are ignored; the player also goes
        // idle when onRecordPlay stops it.
        if (PlayerManager.currentItemId == this.javaClass.simpleName) {
            when (playbackState) {
                Player.STATE_ENDED, Player.STATE_IDLE -> {
                    isPlay = false
                    val binding = view.mFragment.binding
                    (binding.volumeIcon.drawable as? AnimationDrawable)?.stop()
                    (binding.volumeIcon.drawable as? AnimationDrawable)?.selectDrawable(0)
                }
            }
        }
    }

    // 语音合成监听
    override fun onSpeakBegin() {
    }

    override fun onBufferProgress(
        percent: Int, beginPos: Int, endPos: Int, info: String?
    ) {
    }

    override fun onSpeakPaused() {
    }

    override fun onSpeakResumed() {
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
    }

    /**
     * Called both by the synthesizer and by playPcmFile. With cycleCount 3, the synthesized
     * reading makes the count 1, then two cached replays bring it to 3 and playback stops. On
     * error it only logs, and isSpeaking stays true. A replay that ends after the panel closed
     * does nothing.
     */
    override fun onCompleted(error: SpeechError?) {
        if (view == null) return
        if (error == null) {
            currentCycleCount++

            if (currentCycleCount >= cycleCount) {
                (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.stop()
                (view.mFragment.binding.volume.drawable as? AnimationDrawable)?.selectDrawable(0)
                isSpeaking = false
            } else {
                playCachedTts()
            }
        } else {
            Log.e("TTS", "合成失败: ${error.getPlainDescription(true)}")
        }
    }

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        Log.d("TTS", "语音合成完成，已缓存至: $volume")
        if (view == null) return
        val binding = view.mFragment.binding
        // The volume is mapped to a percentage by volume × 100 / 30, so 15 gives 50 and 30 gives
        // 100.
        val progress = volume.toFloat() * 100 / 30
        binding.waveContentView.addVolumeProcess(progress)
        binding.cRecordProgressBar.percentage = progress
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

    //跟读评测监听
    override fun onEndOfSpeech() {
        // Called when the evaluator detects the end of speech or is stopped; entering evaluation
        // also clears isRecording.
        Log.d("TTS", "语音合成完成，已缓存至: $audioPath")
        setLoading(true, "正在联网评测")
        setStatus(evaluating = true)
    }

    override fun onBeginOfSpeech() {
    }

    override fun onResult(result: EvaluatorResult?, isLast: Boolean) {
        // Integer division truncates, so a recording that began 12.7 s earlier reports 12.
        audioDurationSecs = ((Date().time - recordStartDate!!.time) / 1000).toInt()
        Log.d("TTS", "语音合成完成，已缓存至: $audioPath")
        ISEResultXmlParser(this)
            .parseXml(result!!.resultString)
        view.mFragment.binding.resultDuration.text = "$audioDurationSecs\""

        // 录音16K文件采样率转48k
        val originalPcm = File(audioPath).readBytes()
        val upsampledBytes = resample16kTo48k(originalPcm)
        val upsampled48k = File("$audioPath.48k")
        upsampled48k.writeBytes(upsampledBytes)

        //RNNoise降噪
        val denoisedFile = File("$audioPath.noise")
        // Denoising runs on the 48 kHz copy and writes the .noise file, which the encoder then
        // reads.
        denoisePcmFile(upsampled48k, denoisedFile)

        //PCM转MP3
        val sampleRate = 48000
        val channels = 1
        val bitRate = 24000
        val filePath = "$audioPath.mp3"
        // Encodes the denoised audio as mono MP3 at 48000 Hz and 24000 bit/s into the file that
        // onRecordPlay and publish use.
        PCMDecoder.encodeToMp3(
            "$audioPath.noise", channels, bitRate, sampleRate, filePath
        )
        setLoading(false)
    }

    override fun onError(error: SpeechError?) {
        showMessage(error!!.errorDescription, mActivity)
        // The evaluation is over, so the next tap records again.
        setLoading(false)
        // Both flags are cleared, so the next tap starts a fresh recording.
        setStatus(isRecording = false, evaluating = false)
    }

    /**
     * One dialog is created and reused; a null message shows the default text, and hiding only
     * dismisses it.
     */
    fun setLoading(show: Boolean, message: String? = null) {
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(mActivity, message)
            }
            if (message != null) {
                mLoadingDialog?.setMessage(message)
            } else {
                mLoadingDialog?.setMessage("正在加载，请稍候…")
            }

            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
        }
    }

    override fun onISEResultXmlParserError(
        parser: Any?, error: Exception
    ) {
        // Errors without a message show nothing.
        error.message?.let { showMessage(it, mActivity) }
    }

    override fun onISEResultXmlParserResult(result: ISEResult?) {
        val font = Typeface.DEFAULT
        val attributedPhonetic = result?.syllablesAttributedString(font) ?: ""
        val wordScores = result?.wordScores() ?: listOf()

        // Each sub-score is multiplied by 20 and truncated, so 4.3 becomes 86; a missing result or
        // score becomes 0.
        val totalScore = ((result?.total_score?.times(20))?.toInt() ?: 0)
        // The shown and published score blends the sentence score with the word scores, see
        // scoreResult.
        val combineScore = scoreResult(totalScore, wordScores)
        val binding = view.mFragment.binding
        binding.scoreText.text = combineScore.toString() + "分"
        score = combineScore
        val fluencyScore = ((result?.fluency_score?.times(20))?.toInt() ?: 0)
        val standardScore = ((result?.standard_score?.times(20))?.toInt() ?: 0)
        val completeScore = ((result?.integrity_score?.times(20))?.toInt() ?: 0)

        binding.fayin.text = standardScore.toString()
        binding.fayin.setTextColor(getProgressColor(standardScore))
        binding.fanyiprogress.percentage = standardScore * 1f
        binding.fanyiprogress.setProgressColor(getProgressColor(standardScore))

        binding.liuli.text = fluencyScore.toString()
        binding.liuli.setTextColor(getProgressColor(fluencyScore))
        binding.liuliprogress.percentage = fluencyScore * 1f
        binding.liuliprogress.setProgressColor(getProgressColor(fluencyScore))

        binding.wanzheng.text = completeScore.toString()
        binding.wanzheng.setTextColor(getProgressColor(completeScore))
        binding.wanzhengprogress.percentage = completeScore * 1f
        binding.wanzhengprogress.setProgressColor(getProgressColor(completeScore))

        // Colors each word of the evaluated content by its word score; this throws if the result
        // or its content is null.
        binding.tvContent.text = result!!.content!!.attributedStringWithScores(
            result.wordScores(), Typeface.DEFAULT
        )
        setStatus(evaluating = false)
        binding.resultContainer.visibility = View.VISIBLE
    }

    /**
     * Below 60 gives the first color, 60 to 79 the second, 80 and above the third, so 59, 60 and
     * 80 each fall in a different band.
     */
    fun getProgressColor(progress: Int): Int {
        return if (progress < 60) {
            Color.parseColor("#DD524B")
        } else if (progress < 80) {
            Color.parseColor("#FFCE75")
        } else {
            Color.parseColor("#0DB521")
        }
    }

    /**
     * Splits on runs of whitespace and drops blank tokens and lone "-". Word i is colored by
     * scores[i], which pairs them by position only.
     */
    fun String.attributedStringWithScores(
        scores: List<Float>, font: Typeface
    ): SpannableStringBuilder {
        val words = this.split("\\s+".toRegex())
            .filter { it.isNotBlank() && it != "-" }

        val builder = SpannableStringBuilder()

        words.forEachIndexed { index, word ->
            val color = if (index < scores.size) {
                when {
                    scores[index] <= 40f -> Color.parseColor("#FF3B30")
                    scores[index] >= 80f -> Color.parseColor("#34C759")
                    else -> Color.parseColor("#999999")
                }
            } else {
                Color.parseColor("#999999")
            }

            // 在单词前添加空格（除了第一个单词）
            val finalWord = if (index == 0) word else " $word"
            val span = SpannableString(finalWord).apply {
                setSpan(
                    ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    CustomTypefaceSpan(font), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            builder.append(span)
        }
        return builder
    }

    /**
     * Blends the sentence score with the mean word score using integer math; an empty word list
     * returns the sentence score unchanged.
     */
    fun scoreResult(total: Int, wordScores: List<Float>): Int {
        if (wordScores.isEmpty()) return total

        // 单词平均分
        val avgWordScore = wordScores.average().toInt()

        // 如果单词数 > 1，取单词平均分与句子分的均值
        val combined = if (wordScores.size > 1) {
            (avgWordScore + total) / 2
        } else {
            avgWordScore
        }

        // 只有一个单词时，结果不低于句子分
        return if (wordScores.size == 1 && combined < total) {
            total
        } else {
            combined
        }
    }

    /**
     * 将16位 PCM 音频从 16kHz 转换为 48kHz（插值法）
     * @param inputPcm 原始PCM字节数组（16kHz，16bit，单声道）
     * @return 重采样后的48kHz PCM字节数组
     */
    fun resample16kTo48k(inputPcm: ByteArray): ByteArray {
        // 转换 PCM 为 short 数组
        val inputShorts = ShortArray(inputPcm.size / 2) { i ->
            ((inputPcm[2 * i + 1].toInt() shl 8) or
                    (inputPcm[2 * i].toInt() and 0xFF)).toShort()
        }

        val upRate = 3 // 16k -> 48k，升采样3倍
        val outputShorts = ShortArray(inputShorts.size * upRate)

        // 线性插值上采样
        for (i in 0 until inputShorts.size - 1) {
            val s0 = inputShorts[i]
            val s1 = inputShorts[i + 1]
            outputShorts[i * upRate] = s0
            outputShorts[i * upRate + 1] = ((2 * s0 + s1) / 3).toShort()
            outputShorts[i * upRate + 2] = ((s0 + 2 * s1) / 3).toShort()
        }

        // 尾部处理（复制最后一个点）
        val last = inputShorts.last()
        outputShorts[outputShorts.size - 3] = last
        outputShorts[outputShorts.size - 2] = last
        outputShorts[outputShorts.size - 1] = last

        // short[] 转换为 byte[]
        val outputBytes = ByteArray(outputShorts.size * 2)
        for (i in outputShorts.indices) {
            // Written back low byte first, the same layout as the input.
            outputBytes[2 * i] = (outputShorts[i].toInt() and 0xFF).toByte()
            outputBytes[2 * i + 1] = ((outputShorts[i].toInt() shr 8) and 0xFF).toByte()
        }

        return outputBytes
    }

    /**
     * 使用 RNNoise 对 PCM 音频进行降噪
     */
    fun denoisePcmFile(inputFile: File, outputFile: File): Boolean {
        // Returns false without writing anything when the input is missing or has an odd byte
        // count.
        if (!inputFile.exists()) return false

        val pcmData = inputFile.readBytes()
        if (pcmData.size % 2 != 0) {
            println("Invalid PCM input size.")
            return false
        }

        val shortBuffer = ByteBuffer.wrap(pcmData)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()

        val input = ShortArray(pcmData.size / 2)
        // The bytes are read as little-endian shorts, the layout resample16kTo48k writes.
        shortBuffer.get(input)

        val denoiseState = DenoiseState()
        // The frame size comes from the library, and only whole frames are processed.
        val frameSize = denoiseState.frameSize

        val floatIn = FloatArray(frameSize)
        val floatOut = FloatArray(frameSize)

        val outputShorts = ShortArray(input.size)
        var offset = 0

        // Samples past the last whole frame stay zero in the output; with a frame of 480 samples,
        // 1000 input samples give 960 processed and 40 zero.
        while (offset + frameSize <= input.size) {
            for (i in 0 until frameSize) {
                floatIn[i] = input[offset + i].toFloat()
            }

            denoiseState.processFrame(floatIn, floatOut)

            for (i in 0 until frameSize) {
                // Values are truncated to Int and clamped to the short range, so 40000.7 becomes
                // 32767.
                outputShorts[offset + i] =
                    floatOut[i].toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
                        .toShort()
            }

            offset += frameSize
        }

        // Frees the denoiser state after the last frame, before the output file is written.
        denoiseState.destroy()

        // 写入输出文件
        val outputBuffer = ByteBuffer.allocate(outputShorts.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (s in outputShorts) outputBuffer.putShort(s)
        outputFile.writeBytes(outputBuffer.array())

        return true
    }

    /**
     * Detaches this presenter from the shared player, cancels any evaluation in progress and stops
     * the tts.mp3 poll.
     */
    fun onDestroy() {
        recordPlayer.removeListener(this)
        mIse?.cancel()
        ttsCheckTimer?.removeCallbacks(ttsCheckRunnable)
    }
}
