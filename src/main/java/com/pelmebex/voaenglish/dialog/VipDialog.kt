/*
 * Shows a dialog with two action buttons and a close icon, and each action needs a locally stored
 * user record first. When that record exists, the button's block runs with it. Otherwise
 * checkLoginAndDo shows a two-button login prompt whose right button stores the button type on the
 * host and starts a login through MenuPresenter. The click paths cast mContext to LectureActivity
 * and set needFinish to false before leaving, so the host must be that activity. Each button click
 * also logs a Firebase Analytics event named after the button.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import cn.leancloud.AVUser

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.voaenglish.MenuPresenter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

class VipDialog(val mContext: Activity) : Dialog(mContext) {
    val vip_btn: Button
    val vip_gold_btn: Button
    val praise_close_iv:ImageView

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_vip)
        vip_btn = findViewById<Button>(R.id.vip_btn)
        vip_gold_btn = findViewById<Button>(R.id.vip_gold_btn)
        praise_close_iv=findViewById<ImageView>(R.id.praise_close_iv)
        vip_btn.setOnClickListener {
            // Type 1 marks this button, so after a login started from the prompt the host can tell
            // from selectType which button led there.
            checkLoginAndDo({
                (mContext as LectureActivity).needFinish = false
                //分享
                if (!MangoUtils.isVip(it)) {
                    // For a non-VIP user, a logged-in AVUser who has not shared yet gets an invite
                    // link carrying their objectId, and no AVUser gets the plain link. A logged-in
                    // user who has already shared gets no share, but the dialog still closes.
                    val currentUser = AVUser.getCurrentUser()
                    if (currentUser != null) {
                        if (!MangoUtils.isShareFriend(currentUser)) {
                            AppUtil.shareUrl(mContext, "http://app.example/activity/voainvite/${currentUser.objectId}")
                        }
                    } else {
                        AppUtil.shareUrl(mContext, "http://app.example/activity/voainvite")
                    }
                }
                dismiss()
            },1)

            // This event is logged on every click, whether the block ran or the login prompt was
            // shown.
            putPoint("lecture_share")
        }

        vip_gold_btn.setOnClickListener {
            checkLoginAndDo({
                // Here the cast, the VipActivity launch and the dismiss happen only for non-VIP
                // users, so a VIP user's click leaves the dialog open.
                if (!MangoUtils.isVip(it)) {
                    (mContext as LectureActivity).needFinish = false
                    VipActivity.newInstance(mContext)
                    dismiss()
                }
            },2)
            putPoint("lecture_buy_vip")
        }
        praise_close_iv.setOnClickListener { dismiss() }
    }
    /**
     * The same string is both the event name and its "value" parameter.
     */
    private fun putPoint(event:String){
        val bundle = Bundle()
        bundle.putString("value",event)
        FirebaseAnalytics.getInstance(mContext).logEvent(event,bundle)
    }

    /**
     * The block runs and the method returns early when DbUtil has a user record, so the prompt
     * appears only when there is none. type is written to selectType only if the user picks the
     * login button.
     */
    private fun checkLoginAndDo(block: (userInfo: VoaUserInfo) -> Unit,type:Int) {
        val userInfo = DbUtil.getUserInfo(mContext)
        userInfo?.run {
            block.invoke(this)
            return
        }

        AlertDialogUtils.showTwoButtonDialog(mContext, "取消", "去登录",
                "建议首先创建或登录账号", "",
                R.color.color_dialog_btn, R.color.color_ffa300, object : AlertDialogUtils.DialogTwoListener {
            // Cancelling closes the prompt and this dialog together.
            override fun onClickLeft(dialog: Dialog?) {
                dialog?.dismiss()
                this@VipDialog.dismiss()
            }

            override fun onClickRight(dialog: Dialog?) {
                (mContext as LectureActivity).needFinish = false
                (mContext as LectureActivity).selectType = type
                // The login starts only if the prompt has an owner activity, but both dialogs are
                // dismissed in either case.
                dialog?.run {
                    this.ownerActivity?.let { MenuPresenter().weixinLogin(it) }
                }
                dialog?.dismiss()
                this@VipDialog.dismiss()
            }
        })
    }

    /**
     * Returns this so it can be chained, e.g. VipDialog(a).setDisLi(l).show().
     */
    fun setDisLi(listener: DialogInterface.OnDismissListener): VipDialog {
        setOnDismissListener(listener)
        return this
    }
}
