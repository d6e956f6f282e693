package com.pelmebex.voaenglish.launch.frame.presenter

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.launch.frame.view.FirstLaunchView

class FirstLaunchPresenter : BasePresenter<FirstLaunchView>() {

    /** True when all [permissions] are granted; else asks the system for the others (result under [requestCode]). */
    fun checkPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
        val need = permissions.filter { ActivityCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (need.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, need.toTypedArray(), requestCode)
        return false
    }
}
