package com.pelmebex.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts started activities and tells [listener] when the app enters or leaves the foreground. */
class ForegroundCallbacks(private val listener: OnAppStatusListener) : Application.ActivityLifecycleCallbacks {

    interface OnAppStatusListener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    private var started = 0

    /** A configuration change stops and restarts the activity without leaving the app. */
    private var changingConfigurations = false

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0 && !changingConfigurations) listener.onBecameForeground()
        changingConfigurations = false
    }

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        if (--started == 0 && !changingConfigurations) listener.onBecameBackground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
