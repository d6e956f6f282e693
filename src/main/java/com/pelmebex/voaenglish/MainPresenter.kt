package com.pelmebex.voaenglish

import android.app.Activity
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.PermissionChecker

/** The main screen's presenter: it sends no request of its own and reads permission results. */
class MainPresenter : BasePresenter<MainView>() {

    /** Nothing of the main screen is pending, so nothing is stopped. */
    fun cancel() {
    }

    /** [all granted, some refused for good (the system will not ask again)]. */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray): BooleanArray? =
        PermissionChecker.results(activity, permissions, grantResults)
}
