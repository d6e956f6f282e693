/*
 * Forwards Aria download callbacks for running, completed and failed tasks to an AudioPlayService.
 * setListener must bind that service first, because obj is lateinit and any earlier callback would
 * throw.
 */
package com.pelmebex.voaenglish.audio.ui.service

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `AudioPlayService$$DownloadListenerProxy`() : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: AudioPlayService
    override fun onTaskRunning(task: DownloadTask?) {
        obj.running(task)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj.onTaskComplete(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        obj.onTaskFail(task)
    }
    override fun setListener(obj: Any) {
        this.obj = obj as AudioPlayService
    }
}
