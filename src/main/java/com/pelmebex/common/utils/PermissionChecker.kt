package com.pelmebex.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionChecker {

    /** Opens this app's system settings page, where the user can grant permissions; the result comes back with [requestCode]. */
    fun settingPermissionActivity(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }
}
