/*
 * Records microphone audio to an AAC file in an MPEG-4 container through one MediaRecorder, and
 * reports start, stop, errors and live loudness to a single registered listener. startRecording
 * checks the state flag and the RECORD_AUDIO permission, then builds and configures a fresh
 * recorder and prepares and starts it. On success it begins a main-looper loop that reads the peak
 * amplitude every 100 ms. stopRecording cancels that loop, stops the recorder and releases it in a
 * finally block, so every recording gets a new instance. onDestroy must be called when the owner
 * goes away, so that a recording in progress is stopped or any leftover recorder is freed.
 */
package com.pelmebex.voaenglish

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.IOException

/**
 * The context is used for the API 31+ MediaRecorder constructor and for the permission check.
 */
class VoiceRecorder(private val context: Context) {

    // 用于计算振幅的采样频率（毫秒）
    private val AMPLITUDE_UPDATE_INTERVAL_MS = 100L // 每 100ms 获取一次

    /**
     * Non-null only from the configuration in startRecording until releaseMediaRecorder; the
     * amplitude runnable reads it as well.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * This is set before prepare(), so a failed start also replaces it. It survives release, so
     * getOutputFilePath still returns the last file after stopping.
     */
    private var outputFilePath: String? = null
    /**
     * Becomes true only after start() succeeds, and false at the end of stopRecording. It guards
     * against a double start and ends the amplitude loop.
     */
    private var isRecording: Boolean = false
    /**
     * A later setVoiceRecordingListener call replaces this listener. Every call on it is
     * null-safe, so with no listener the events are only logged.
     */
    private var recordingListener: VoiceRecordingListener? = null

    // Handler 用于定期获取振幅（因为没有直接的回调）
    private val amplitudeUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is kept so that removeCallbacks can find the pending post. It is
     * null whenever no loop is scheduled.
     */
    private var amplitudeUpdateRunnable: Runnable? = null

    companion object {
        private const val TAG = "VoiceRecorder"
    }

    // 定义一个监听器接口，用于向 Activity/Fragment 报告录音状态和振幅变化
    interface VoiceRecordingListener {
        fun onRecordingStarted()
        fun onRecordingStopped(outputFilePath: String)
        fun onRecordingError(errorMessage: String)
        fun onAmplitudeUpdate(amplitude: Int) // 实时振幅值
    }

    /**
     * 设置语音录制监听器。
     * @param listener 实现了 VoiceRecordingListener 接口的对象。
     */
    fun setVoiceRecordingListener(listener: VoiceRecordingListener) {
        this.recordingListener = listener
    }

    /**
     * 开始录音。
     * @param outputFile 录音文件的输出路径。
     * @return true 如果录音成功开始，否则 false。
     */
    fun startRecording(outputFile: File): Boolean {
        // Refusing a second start keeps the running recorder from being replaced and left
        // unreleased.
        if (isRecording) {
            Log.w(TAG, "Already recording.")
            recordingListener?.onRecordingError("Already recording.")
            return false
        }

        // 检查录音权限
        if (!hasRecordAudioPermission()) {
            Log.e(TAG, "RECORD_AUDIO permission not granted.")
            recordingListener?.onRecordingError("RECORD_AUDIO permission not granted.")
            return false
        }

        outputFilePath = outputFile.absolutePath

        // 初始化 MediaRecorder 实例
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

        mediaRecorder?.apply {
            // MediaRecorder's state machine needs this order: source, then output format, then
            // encoder and file, all before prepare(). Setting the encoder before the format throws
            // IllegalStateException.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4) // 使用 MPEG_4 或 THREE_GPP 配合 AAC 兼容性好
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC) // 使用 AAC 编码
            setOutputFile(outputFilePath)

            try {
                prepare() // 准备录音器
                start()   // 开始录音
                // The flag must be true before the loop first runs, because the runnable stops
                // reposting as soon as it reads false.
                isRecording = true
                Log.d(TAG, "Recording started: $outputFilePath")
                recordingListener?.onRecordingStarted()
                startAmplitudeUpdates() // 开始定期更新振幅
                return true
            } catch (e: IOException) {
                val errorMsg = "MediaRecorder prepare() failed: ${e.message}"
                Log.e(TAG, errorMsg, e)
                recordingListener?.onRecordingError(errorMsg)
                // The half-built recorder is released so the next start begins clean; isRecording
                // stays false.
                releaseMediaRecorder() // 释放资源
                return false
            } catch (e: RuntimeException) {
                // start() throws a plain RuntimeException when the microphone is busy.
                val errorMsg = "MediaRecorder start() failed: ${e.message}"
                Log.e(TAG, errorMsg, e)
                recordingListener?.onRecordingError(errorMsg)
                releaseMediaRecorder() // 释放资源
                return false
            }
        }
        return false // Fallback, though theoretically unreachable
    }

    /**
     * 停止录音。
     */
    fun stopRecording() {
        // This early return makes a repeated stop, or a stop without a start, a logged no-op.
        if (!isRecording) {
            Log.w(TAG, "Not recording or already stopped.")
            return
        }

        // Polling is cancelled first so the runnable cannot query a recorder that is being
        // stopped.
        stopAmplitudeUpdates() // 停止振幅更新

        mediaRecorder?.apply {
            try {
                stop()
                Log.d(TAG, "Recording stopped: $outputFilePath")
                val currentFilePath = outputFilePath
                // When the path is null, an error event is sent instead of onRecordingStopped.
                if (currentFilePath != null && recordingListener != null) {
                    recordingListener?.onRecordingStopped(currentFilePath)
                } else {
                    recordingListener?.onRecordingError("Output file path is null after stopping.")
                }
            } catch (e: RuntimeException) {
                // stop() throws a plain RuntimeException when no audio was captured yet.
                val errorMsg = "MediaRecorder stop() failed: ${e.message}"
                Log.e(TAG, errorMsg, e)
                recordingListener?.onRecordingError(errorMsg)
            } finally {
                // release() 放在 finally 块中，确保即使 stop() 抛出异常也能释放资源
                releaseMediaRecorder()
            }
        }
        // Cleared even when stop() threw, so startRecording can be used again.
        isRecording = false
    }

    /**
     * 开始定期检查并回调录音振幅。
     */
    private fun startAmplitudeUpdates() {
        // Each run reports the peak since the previous read and reposts itself 100 ms later, which
        // gives about 10 updates a second. It stops reposting once isRecording is false, the
        // recorder is null, or maxAmplitude throws.
        amplitudeUpdateRunnable = Runnable {
            if (isRecording && mediaRecorder != null) {
                try {
                    // getMaxAmplitude() 返回的是自上次调用以来的最高振幅。
                    // 值范围通常是 0 到 32767。
                    val amplitude = mediaRecorder!!.maxAmplitude
                    recordingListener?.onAmplitudeUpdate(amplitude)
                    amplitudeUpdateHandler.postDelayed(amplitudeUpdateRunnable!!, AMPLITUDE_UPDATE_INTERVAL_MS)
                } catch (e: IllegalStateException) {
                    // 可能会在录音器状态改变时发生，安全地停止更新。
                    Log.w(TAG, "Error getting max amplitude: ${e.message}")
                }
            }
        }
        // The first reading is posted for the next main-loop turn rather than after the 100 ms
        // delay.
        amplitudeUpdateHandler.post(amplitudeUpdateRunnable!!)
    }

    /**
     * 停止定期振幅更新。
     */
    private fun stopAmplitudeUpdates() {
        // This only removes a pending post; a run that has already started checks isRecording
        // itself.
        amplitudeUpdateRunnable?.let {
            amplitudeUpdateHandler.removeCallbacks(it)
        }
        amplitudeUpdateRunnable = null
    }

    /**
     * 释放 MediaRecorder 资源。
     */
    private fun releaseMediaRecorder() {
        // Because the start-failure path also comes through here, polling never outlives the
        // recorder.
        stopAmplitudeUpdates() // 最后一次停止振幅更新
        mediaRecorder?.apply {
            try {
                // A failed reset() is only logged, so release() is still attempted.
                reset()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Error resetting MediaRecorder: ${e.message}")
            }
            try {
                release()
            } catch (e: Exception) { // 捕获 release 可能抛出的所有异常
                Log.e(TAG, "Error releasing MediaRecorder: ${e.message}")
            }
        }
        // Nulled even when release() threw, so the next start builds a new instance and the
        // runnable sees null.
        mediaRecorder = null
        Log.d(TAG, "MediaRecorder released.")
    }

    /**
     * 检查是否有录音权限。
     * 假定 Manifest.permission.RECORD_AUDIO 在 AndroidManifest.xml 中已声明，
     * 并且已根据 Android 6.0+ 的要求在运行时请求。
     */
    private fun hasRecordAudioPermission(): Boolean {
        // This only checks the permission and never requests it; without the grant, startRecording
        // reports an error and returns false.
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取当前录音是否正在进行。
     */
    fun isRecording(): Boolean {
        return isRecording
    }

    /**
     * 获取录音文件的输出路径。
     */
    fun getOutputFilePath(): String? {
        return outputFilePath
    }


    /**
     * 释放所有资源，确保在组件不再需要时调用。
     * 尤其重要的是在 Activity/Fragment 的 onDestroy() 中。
     */
    fun onDestroy() {
        // releaseMediaRecorder handles a null recorder, so calling this twice or before any
        // recording only cancels polling and logs.
        if (isRecording) {
            stopRecording() // 如果还在录音，先停止（停止时会释放资源）
        } else {
            releaseMediaRecorder() // 确保所有录音资源都被彻底释放
        }
    }
}
