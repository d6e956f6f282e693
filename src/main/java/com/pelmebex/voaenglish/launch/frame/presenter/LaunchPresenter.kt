package com.pelmebex.voaenglish.launch.frame.presenter

import android.app.Activity
import android.os.CountDownTimer
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.voaenglish.launch.frame.view.LaunchView

/** The splash countdown of LaunchActivity and the reading of its permission results. */
class LaunchPresenter : BasePresenter<LaunchView>() {
    private var timer: CountDownTimer? = null
    private var duration = 0L
    private var stopped = false

    /** Counts [millis] down, telling the view each second, then calls its finishTimer; a running countdown starts over. */
    fun startTimer(millis: Long) {
        timer?.cancel()
        duration = millis
        stopped = false
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.onInterval(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                view?.finishTimer()
            }
        }.start()
    }

    /** Starts again the countdown that stop interrupted. */
    fun resume() {
        if (stopped) startTimer(duration)
    }

    /** Interrupts a running countdown, so no screen opens while the splash is not shown. */
    fun stop() {
        timer?.let {
            it.cancel()
            timer = null
            stopped = true
        }
    }

    /** [all granted, some refused for good (the system will not ask again)]. */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray): BooleanArray =
        PermissionChecker.results(activity, permissions, grantResults)
}
