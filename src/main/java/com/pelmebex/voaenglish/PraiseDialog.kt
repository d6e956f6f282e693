/*
 * Shows a two-button dialog asking for a rating. The right button tries to open the app's store
 * page, and the left button only closes the dialog.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.main.R

/** Asks the user to rate the app; "去好评" opens the app's page in the app store. */
class PraiseDialog(private val activity: Activity) {

    fun show() {
        // The returned dialog is not kept, so only its own buttons dismiss it.
        AlertDialogUtils.showTwoButtonDialog(activity, "残忍拒绝", "去好评", "喜欢这个应用吗？",
            "给我们一个好评吧，您的鼓励是我们最大的动力！", R.color.color_dialog_btn, R.color.color_ffa300,
            object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    try {
                        // The market: link names this app's package, so the store opens on its
                        // page.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                    } catch (e: ActivityNotFoundException) {
                        // With no app to handle the link, a toast is shown instead of a crash.
                        AlertUtil.showDefaultToast(activity, "未找到应用商店")
                    }
                }
            })
    }
}
