/*
 * Shows a VIP promotion dialog with a buy button, an optional invite-friends button and a close
 * icon. The buy button first looks for a stored user through DbUtil. A logged-in non-VIP user gets
 * an event posted and VipActivity opened; with no stored user, a login prompt appears instead.
 * That prompt's right button posts events carrying the given type and starts WeChat login. Every
 * buy click also logs an analytics event.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.share.InviteFriendsVIPActivity
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import org.greenrobot.eventbus.EventBus

/**
 * desc   : VIP定制提示窗
 */
class VoaVipDialog(val mActivity: Activity
                   ,showTwoBtn:Boolean = false,content:String="",firstTxt:String = "",thirdTxt:String = "") : Dialog(mActivity) {

    /**
     * Assigned in init after setContentView, which findViewById needs in order to find these
     * views.
     */
    val vipGoldBtn:Button
    val praise_close_iv: ImageView
    val vipShareBtn: Button

    init {
        // A transparent window background leaves only the layout's own background visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_voa_vip)
        vipGoldBtn = findViewById<Button>(R.id.vipGoldBtn)
        // An empty content string keeps the layout's default text.
        if(!TextUtils.isEmpty(content)){
            findViewById<TextView>(R.id.contentTv).text = content
        }
        vipShareBtn = findViewById<Button>(R.id.vipShareBtn)
        if(showTwoBtn){
            vipShareBtn.setOnClickListener {
                InviteFriendsVIPActivity.newInstance(mActivity)
            }
        }else{
            // In single-button mode the share button is hidden and the buy button is widened to
            // 250 dp; this is posted so the width is set once layoutParams exist.
            vipShareBtn.visibility = View.GONE
            vipGoldBtn.post {
                val l = vipGoldBtn.layoutParams
                if(l!=null){
                    l.width = QMUIDisplayHelper.dpToPx(250)
                    vipGoldBtn.layoutParams = l
                }
            }
        }
        praise_close_iv = findViewById<ImageView>(R.id.praise_close_iv)
        vipGoldBtn.setOnClickListener {
            checkLoginAndDo({
                // A user who is already VIP gets no action, and the dialog stays open.
                if (!UserManger.isVip(mActivity)) {
                    EventBus.getDefault().post(LectureActivityNeedFinishEvent(false))
                    VipActivity.newInstance(mActivity)
                    dismiss()
                }
            },2)
            // Runs after checkLoginAndDo returns, so it is logged on every click, whatever the
            // login or VIP state.
            putPoint("lecture_buy_vip")
        }
        praise_close_iv.setOnClickListener { dismiss() }
    }

    private fun putPoint(event:String){
        var mb = Bundle()
        // The event name is also stored in the bundle under "value".
        mb.putString("value",event)
        var mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity)
        mFirebaseAnalytics.logEvent(event, mb)
    }

    private fun checkLoginAndDo(todoAction: (userInfo: VoaUserInfo)->Unit, type: Int) {
        val userInfo = DbUtil.getUserInfo(mActivity)
        if (userInfo != null) {
            todoAction(userInfo)
            return
        } else {
            AlertDialogUtils.showTwoButtonDialog(mActivity
                    , "取消"
                    , "去登录"
                    , "建议首先创建或登录账号"
                    , ""
                    , R.color.color_dialog_btn
                    , R.color.color_ffa300
                    , object : AlertDialogUtils.DialogTwoListener {
                // Cancelling closes both the prompt and this dialog.
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    this@VoaVipDialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog?) {
                    EventBus.getDefault().post(LectureActivityNeedFinishEvent(false))
                    EventBus.getDefault().post(LectureActivitySelectTypeEvent(type))
                    // Login starts only when the prompt has an owner activity; otherwise this line
                    // does nothing.
                    dialog?.ownerActivity?.apply{MenuPresenter().weixinLogin(this) }
                    dialog?.dismiss()
                    this@VoaVipDialog.dismiss()
                }
            })
        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setDisLi(listener: DialogInterface.OnDismissListener):VoaVipDialog {
        setOnDismissListener(listener)
        return this
    }
}
