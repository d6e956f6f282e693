/*
 * Lesson screen that reads an article from its intent, shows it, and lets the user complete two
 * tasks, whose state LessonTaskPresenter keeps per post objectId. Each user action ends in
 * showTasks, which re-reads the finished tasks and relabels both buttons and the daily summary.
 * Audio uses one ExoPlayer, built on the first tap, that is released either when playback ends or
 * when the screen is destroyed.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.main.base.R
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.net.model.VoaInfo

/**
 * One lesson of the course: its cover, title and text, and the day's tasks (listen to its audio to
 * the end, read its text), each recorded by LessonTaskPresenter when done.
 */
class LessonTaskActivity : AppCompatActivity() {

    companion object {
        fun newInstance(context: Context, info: VoaInfo) {
            val intent = Intent(context, LessonTaskActivity::class.java).putExtra("VoaInfo", info)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var info: VoaInfo
    private var player: ExoPlayer? = null
    /**
     * Re-read on each use; it depends on info, which onCreate sets, so using it earlier throws.
     */
    private val postId get() = info.data.post.objectId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_task)
        // The cast throws if the extra is missing, so this screen must be started through
        // newInstance.
        info = intent.getSerializableExtra("VoaInfo") as VoaInfo
        findViewById<QMUITopBar>(R.id.topBar).run {
            setTitle(info.data.source?.displayName ?: "")
            addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back).setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.titleTv).text = info.data.title
        findViewById<TextView>(R.id.textTv).text = info.data.text
        GlideUtils.loadImage(this, info.data.image?.url, findViewById(R.id.coverIv))
        findViewById<TextView>(R.id.listenBtn).setOnClickListener { play() }
        findViewById<TextView>(R.id.readBtn).setOnClickListener { finishTask(LessonTaskPresenter.TASK_READ) }
        showTasks()
    }

    /** Plays the lesson's audio; reaching its end finishes the listening task. */
    private fun play() {
        // While a player exists, a tap does nothing instead of starting a second stream.
        if (player != null) return
        player = ExoPlayer.Builder(this).build().apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        // Clearing the field lets a later tap build a new player and keeps
                        // onDestroy from releasing this one again.
                        release()
                        player = null
                        finishTask(LessonTaskPresenter.TASK_LISTEN)
                    }
                }
            })
            setMediaItem(MediaItem.fromUri(info.data.url))
            prepare()
            play()
        }
        // Called after player is set, so the listen button switches to its playing label.
        showTasks()
    }

    private fun finishTask(task: String) {
        LessonTaskPresenter.finishTask(this, postId, task)
        showTasks()
    }

    private fun showTasks() {
        val done = LessonTaskPresenter.finishedTasks(this, postId)
        // Done takes priority over playing, so once listening is recorded the label stays done
        // even during a replay.
        findViewById<TextView>(R.id.listenBtn).text = when {
            LessonTaskPresenter.TASK_LISTEN in done -> "已听完"
            player != null -> "播放中"
            else -> "播放音频"
        }
        findViewById<TextView>(R.id.readBtn).text = if (LessonTaskPresenter.TASK_READ in done) "已读完" else "读完了"
        // For example, if TASKS holds two tasks and one is done, the summary shows 1/2 until the
        // presenter reports the whole day finished.
        findViewById<TextView>(R.id.tasksStateTv).text =
            if (LessonTaskPresenter.checkOneDayAllTasksFinished(this, postId)) "今日任务已完成"
            else "今日任务 ${done.size}/${LessonTaskPresenter.TASKS.size}"
    }

    override fun onDestroy() {
        // Releases a player that is still running when the screen closes; a player that reached
        // the end was already released and cleared.
        player?.release()
        super.onDestroy()
    }
}
