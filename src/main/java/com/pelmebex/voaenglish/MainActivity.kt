/*
 * Runs the main screen's start-up work in onCreate: the invite-count notice, the system night-mode
 * check, the first-run subscribe page, EventBus registration and the open-app flags kept in
 * SharedPreferencesHelper. Results from other screens reach the app as EventBus posts.
 * Registration in onCreate is matched by unregistration in onDestroy. Back presses first close a
 * menu shown for the "VoaSpecialEnglishFragment" fragment, and otherwise need two presses within
 * two seconds to exit.
 */
package com.pelmebex.voaenglish

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EdgeEffect

import androidx.core.widget.EdgeEffectCompat

import cn.leancloud.AVUser

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.ui.activity.FinishAllActivity
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ditchsubtitle.DitchSubtitleActivity
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeView
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityMainBinding
import com.prolificinteractive.materialcalendarview.DayView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MvpBaseActivity<MainView, MainPresenter, ActivityMainBinding>() {

    var dialog: Dialog? = null

    override fun getLayoutId():Int {
        return R.layout.activity_main
    }

    private var mainBackPressedTime = 0L
    private var showSubscribeActivity = false

    var permissionsREAD = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Only the filter request is handled. Its result Intent, which may be null, is passed on as an
     * OnFilterResultEvent.
     */
    public override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            ProjectParameters.REQUEST_CODE_FILTER -> {
                EventBus.getDefault().post(OnFilterResultEvent(data))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DayView.taskMaskId = R.drawable.ic_task_mask
        // Lets other code open DitchSubtitleActivity with the "tedvip" argument through
        // ProjectParameters.
        ProjectParameters.gotoDitchSubtitle = {
            DitchSubtitleActivity.newInstance(this, "tedvip")
        }
        // The last count is stored for each user under "lastInviteCount_" plus the object id. For
        // example, if 2 is stored and 3 is fetched, the notice is shown and 3 is saved; if 3 is
        // fetched again, nothing happens. The notice is posted through runOnUiThread.
        MangoUtils.updateInviteCount(AVUser.getCurrentUser()) { inviteCount ->
            if (inviteCount > SharedPreferencesHelper.getInstance(this)
                    .getIntValue("lastInviteCount_" + AVUser.getCurrentUser()?.objectId, 0)
            ) {
                runOnUiThread {
                    var bundle = Bundle()
                    bundle.putString("title", "解锁译文特权")
                    bundle.putString(
                        "content",
                        "你已成功邀请$inviteCount" + "位好友!请访问邀请页面查看你的奖励!"
                    )
                    NoticeActivity.newInstance(this, bundle)
                }
                SharedPreferencesHelper.getInstance(this)
                    .setValue("lastInviteCount_" + AVUser.getCurrentUser()?.objectId, inviteCount)
            }
        }
        if (SharedPreferencesHelper.getInstance(this)
                .getBoolean("openFollowSys", false)
        ) {
            // When following the system mode is on and isLight disagrees with the system night
            // setting, the app restarts after 1500 ms to switch modes.
            if (isLight != !ColorModeView.isNightMode(this)) {
                AppUtil.restart(this, "正在切换颜色模式并重启",1500)
            }
        }
        TabDataManager.getInstance().isChanged = true

        // The flag is written right after SubscribeActivity opens, so later launches skip that
        // page.
        if (!SharedPreferencesHelper.instance.getBoolValue("isFirstInMain")){
            showSubscribeActivity = true
            SubscribeActivity.newInstance(this)
            SharedPreferencesHelper.instance
                .setValue("isFirstInMain", true)
        }

        mvpView.initView()
        presenter.cancel()

        AppUtil.safeRegisterEventBus(this)


        FirebaseCrashlytics.getInstance().sendUnsentReports()
        // The first launch only sets the ".1" marker. From the second launch on, userDidOpenApp is
        // set as well, and onDestroy also sets it.
        val openedBefore = SharedPreferencesHelper.getInstance(this).getBoolean("com.pelmebex.userDidOpenApp.1", false)
        if (openedBefore == true){
            SharedPreferencesHelper.getInstance(this).setValue("com.pelmebex.userDidOpenApp", true)

        } else {
            SharedPreferencesHelper.getInstance(this).setValue("com.pelmebex.userDidOpenApp.1", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
        SharedPreferencesHelper.getInstance(this).setValue("com.pelmebex.userDidOpenApp", true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPraiseDialogEvent(event:ShowPraiseDialogEvent) {
        PraiseDialog(this).show()
    }

    override fun onBackPressed() {

        val voaSpecialEnglishFragment = supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment")
        if (ProjectParameters.mainCompose?.isMenuShowing(voaSpecialEnglishFragment) == true){//如果当前显示空间目录，则直接用 Fragment处理onBackPressed
            ProjectParameters.mainCompose?.onBack(voaSpecialEnglishFragment)
            return
        }
        // For example, a press at t=0 shows the toast and records 0. Another press before t=2000
        // ms finishes this activity and all tracked ones, and a later press shows the toast again.
        if (mainBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            FinishAllActivity.finish(this)
        } else {
            AlertUtil.showDefaultToast(this, "再次点击 退出应用")
            mainBackPressedTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()

        SignInManager.instance.checkSign()

        val edgeEffect = EdgeEffect(this)
        EdgeEffectCompat.getDistance(edgeEffect);
    }

    public override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            ProjectParameters.REQUEST_CODE_LAUNCH -> {

                // The presenter returns two flags. The permanent-denial view is shown when the
                // first flag is false and the second is true.
                val isPermissionPerpetual = presenter.onRequestPermissionsResult(
                    this,
                    requestCode,
                    permissions,
                    grantResults
                )!!
                if (!isPermissionPerpetual[0] && isPermissionPerpetual[1]) {
                    mvpView.showPermissionPerpetual(requestCode)
                }
            }
        }
    }


    companion object {

        val APP_WECHAT_KEY = "YOUR_WECHAT_APP_ID"

        val taskMaskId = R.drawable.ic_selected

        fun newInstance(context: Context) {

            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
