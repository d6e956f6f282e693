/*
 * Makes sure the microphone permission is held before running an action. checkPermission asks
 * checkPermissions, which returns true when nothing is missing, and the action then runs at once.
 * If anything is missing, an explanation dialog appears first. Agreeing requests the permission
 * and stores the action in MorningReadingActivity's callback map under the request code; declining
 * shows a toast and drops the action.
 */
package com.pelmebex.voaenglish.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.voaenglish.MorningReadingActivity
import com.pelmebex.voaenglish.main.R
import com.pelmebex.common.utils.AlertUtil

/**
 * @description 录制权限管理类
 */
class RecordPermissionManager(val mActivity: Activity) {

    /**
     * Request code 10012 is also the key under which the callback is stored while the request is
     * pending.
     */
    fun checkPermission(callback: () -> Unit) {
        if (checkPermissions(mActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 10012, callback)) {
            callback()
        }
    }

    /**
     * Below Android M, permissions are granted at install, so true is returned without any checks.
     * Empty permission names are skipped. A return of false means the dialog was shown and the
     * callback has not run yet.
     */
    fun checkPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int, callback: () -> Unit): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val needPermissions = ArrayList<String>()
        for (permission in permissions) {
            if (!TextUtils.isEmpty(permission) && ActivityCompat.checkSelfPermission(activity!!, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission)
            }
        }
        if (!needPermissions.isEmpty()) {
            showPermission(needPermissions, requestCode) {
                ActivityCompat.requestPermissions(activity!!, needPermissions.toTypedArray(), requestCode)
                MorningReadingActivity.permissionResultCallbackMap.put(requestCode, callback)
            }
        } else {
            return true
        }
        return false
    }

    /**
     * The left button only dismisses the dialog and shows a toast. The right button dismisses it
     * and then runs callback, which in checkPermissions requests the permissions.
     */
    fun showPermission(needList: List<String>, requestCode: Int, callback: () -> Unit) {
        AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "不同意", "同意并继续",
                "为跟读开启麦克风权限吧",
                "方便你使用语音输入、语音跟读等功能进行口语练习。", R.color.colorPrimary, R.color.white,
                object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        AlertUtil.showDefaultToast(mActivity, "无法获取存录音权限,App将无法录制音频")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                        callback()
                    }
                })
    }
}
