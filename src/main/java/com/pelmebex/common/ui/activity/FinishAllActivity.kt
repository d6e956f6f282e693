package com.pelmebex.common.ui.activity

import android.app.Activity

object FinishAllActivity {

    /** Exits the app: finishes [activity] and every activity below it in its task. */
    fun finish(activity: Activity) = activity.finishAffinity()
}
