package com.pelmebex.common.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

object PermissionChecker {

    /** Opens this app's system settings page, where the user can grant permissions; the result comes back with [requestCode]. */
    fun settingPermissionActivity(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }

    /** Reads a permission request's result: [all granted, some refused for good (the system will not ask again)]. */
    fun results(activity: Activity, permissions: Array<String>, grantResults: IntArray): BooleanArray {
        val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        return booleanArrayOf(refused.isEmpty(), refused.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
    }
}
