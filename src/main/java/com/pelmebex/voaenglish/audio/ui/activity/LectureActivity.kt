/*
 * Shows a lecture, opened through newInstance with its URL and title as intent extras, and can
 * gate it behind a VIP dialog. onCreate hands the extras to the presenter and the view, and loads
 * the stored lecture hash. onStart then uses the needShowVip preference and that hash to decide
 * whether to show the dialog or to record this lecture as viewable. Event-bus events set
 * needFinish and selectType. needFinish decides whether dismissing a dialog closes the screen, and
 * selectType decides what a later InsertUserEvent does.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.leancloud.AVUser

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.LectureActivityNeedFinishEvent
import com.pelmebex.voaenglish.LectureActivitySelectTypeEvent
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.audio.frame.presenter.LecturePresenter
import com.pelmebex.voaenglish.audio.frame.view.LectureView
import com.pelmebex.voaenglish.databinding.ActivityLectureBinding
import com.pelmebex.voaenglish.dialog.VipDialog
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.util.MangoNetUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LectureActivity : MvpBaseActivity<LectureView, LecturePresenter, ActivityLectureBinding>(),
    View.OnClickListener, DialogInterface.OnDismissListener {


    /**
     * Read by onDismiss: true finishes the activity on dismissal, while false keeps it open for
     * one dismissal and is then reset to true.
     */
    var needFinish = true

    /**
     * The value 1 sends onInsertUserEvent to the invite-share flow and 2 opens VipActivity; 0 and
     * any other value do nothing.
     */
    var selectType = 0

    @Subscribe
    fun onNeedFinishEvent(lectureActivityNeedFinishEvent: LectureActivityNeedFinishEvent) {
        needFinish = lectureActivityNeedFinishEvent.needFinish
    }

    @Subscribe
    fun onSelectTypeEvent(lectureActivitySelectTypeEvent: LectureActivitySelectTypeEvent) {
        selectType = lectureActivitySelectTypeEvent.selectType
    }

    /**
     * MD5 of a lecture URL that onStart stored as viewable. It is read only in onCreate, so a
     * value onStart writes is not seen here until the activity is created again.
     */
    var canSeeLecture = ""

    companion object {
        val LectureUrl = "lectureUrl"
        val TITLE = "title"

        fun newInstance(
            context: Context,
            lectureUrl: String,
            title: String
        ) {
            val intent = Intent(context, LectureActivity::class.java)
            intent.putExtra(LectureUrl, lectureUrl)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(insertUserEvent: InsertUserEvent) {
        // A non-VIP local user is asked to share an invite. If a signed-in AVUser exists, this
        // happens only when they have not shared yet, and the link carries their objectId; with no
        // AVUser the link has no id. VIP users and a missing local user get nothing.
        when (selectType) {
            1 -> {
                val user = DbUtil.getUserInfo(this)
                if (user != null && !MangoUtils.isVip(user)) {
                    var avUser = AVUser.getCurrentUser()
                    if (avUser != null) {
                        var isShareFriend = MangoUtils.isShareFriend(avUser)
                        if (!isShareFriend) {
                            AppUtil.shareUrl(
                                this,
                                "http://share.example/activity/voainvite/${avUser.objectId}"
                            )
                            return
                        }
                    } else {
                        AppUtil.shareUrl(this, "http://share.example/activity/voainvite")
                    }
                }
            }
            2 -> {
                VipActivity.newInstance(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.safeRegisterEventBus(this)
        val lectureUrl = intent?.getStringExtra(LectureUrl)
        val title = intent?.getStringExtra(TITLE)
        // Missing extras become empty strings, so the presenter and the view never receive null.
        presenter.setLectureUrl(lectureUrl ?: "")
        presenter.setTitle(title ?: "")
        mvpView.initView(presenter.lectureUrl, presenter.title)
        binding.setOnClick(this)
        canSeeLecture =
            SharedPreferencesHelper.getInstance(this).getValue("canSeeLecture")
    }


    override fun onStart() {
        super.onStart()
        val needShowVip =
            SharedPreferencesHelper.getInstance(this).getBoolValue("needShowVip")
        // When the flag is false, the else branch saves this lecture's hash, so a later opening
        // with the flag on skips the dialog for the same URL.
        if (needShowVip) {
            val md5 = MangoNetUtils.md5(presenter.lectureUrl)
            // A matching hash means this lecture was already unlocked, so no dialog is shown.
            if (md5 == null || md5.equals(canSeeLecture)) {
                return
            }
            var userInfo: VoaUserInfo? = DbUtil.getUserInfo(this)
            // With no local user the dialog always shows; with one, it shows only when the user is
            // neither VIP nor a share friend.
            if (userInfo == null) {
                VipDialog(this).setDisLi(this).show()
            }
            userInfo?.let {
                if (!MangoUtils.isVip(userInfo) && !MangoUtils.isShareFriend(AVUser.getCurrentUser())) {
                    VipDialog(this).setDisLi(this).show()
                }
            }
        } else {
            SharedPreferencesHelper.getInstance(this)
                .setValue(
                    "canSeeLecture",
                    MangoNetUtils.md5(presenter.lectureUrl)
                )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lecture
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
        // Turns the VIP check back on for lectures opened after this one is destroyed.
        SharedPreferencesHelper.getInstance(this)
            .setValue("needShowVip", true)
    }

    override fun onClick(v: View?) {
        //分享
        if (v!!.id == R.id.share_btn) {
            // The non-null assertion throws on a null view. Only share_btn is handled, and it
            // opens the view's PDF path; other ids are ignored.
            AppUtil.openPdf(this, mvpView.path)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // A false flag keeps the activity open for this dismissal and resets the flag, so the next
        // dismissal finishes it.
        if (needFinish) {
            finish()
        } else {
            needFinish = true
        }
    }
}
