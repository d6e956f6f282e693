/*
 * Runs the splash screen of LaunchActivity. It makes the window edge-to-edge, shows the splash
 * image in a vertical list and asks the presenter for a one-second timer. When the timer ends,
 * finishTimer routes on the stored "isFirst" flag: true opens MainActivity and finishes this
 * activity, while false opens FirstLaunchActivity, whose view writes the flag and starts this
 * activity again. Some permission-dialog branches set the flag themselves before calling
 * startActivity, so those branches always reach MainActivity.
 */
package com.pelmebex.voaenglish.launch.frame.view

import android.app.Dialog
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.manager.PDialogManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity
import com.pelmebex.voaenglish.launch.ui.adapter.LaunchKtAdapter

class LaunchView internal constructor(var mActivity: LaunchActivity) : BaseMvpView {
    /**
     * Resource ids handed to the adapter in initVp; the list holds only the splash image.
     */
    var images: ArrayList<Int?> = arrayListOf<Int?>(R.mipmap.splash)

    /**
     * checkPermissions runs last, so the timer starts only after the window and the list are set
     * up.
     */
    override fun initView() {
        StatusBarUtil.setTransparentForWindow(
            mActivity
        )
        StatusBarUtil.addTranslucentView(mActivity, 0)
        StatusBarUtil.setLightMode(mActivity)
        processFullScreen()
        initVp()
        checkPermissions()
    }

    fun initVp() {
        val adapter: LaunchKtAdapter = LaunchKtAdapter(mActivity, mActivity)
        mActivity.binding.contentRv.layoutManager = LinearLayoutManager(mActivity)
        mActivity.binding.contentRv.adapter = adapter
        adapter.addItems(images)
    }

    /**
     * Stores "isLaunch" as true and then starts the same one-second timer again.
     */
    fun click() {
        SharedPreferencesHelper.getInstance(mActivity)
            .setValue("isLaunch", true)
        checkPermissions()
    }

    /**
     * The window setup is the same as on the first-launch screen: SHORT_EDGES cutout mode on API
     * 28 and above, and content laid out under the status bar.
     */
    fun processFullScreen() {
        val lp = mActivity.window!!.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        mActivity.window!!.attributes = lp
        //内容延伸到状态栏区域
        val decorView = mActivity.window!!.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Only starts the presenter's timer at 1000 ms; the screen is chosen later, when the timer
     * ends and finishTimer runs.
     */
    fun checkPermissions() {
        mActivity.presenter.startTimer(1000L)
    }

    /**
     * Returns early when the activity is already finishing, so a timer that ends after the user
     * has left opens no new screen.
     */
    fun finishTimer() {
        if (mActivity.isFinishing) {
            return
        }
        startActivity()
    }

    /**
     * request success start the activity
     */
    fun startActivity() {
        // True once FirstLaunchView has recorded a completed first launch. Otherwise the
        // first-launch screen opens and this activity is left running.
        val isFirst = SharedPreferencesHelper.getInstance(mActivity)
            .getBoolValue("isFirst")
        if (isFirst) {
            //进入首页
            MainActivity.newInstance(mActivity)
            mActivity.finish()
            return
        }
        FirstLaunchActivity.newInstance(mActivity)
    }

    fun onInterval(time: Long) {
        val sec = (time + 1000) / 1000
    }

    /**
     * 未拿到权限
     */
    fun showPermissionPerpetual(requestCode: Int) {
        // If no dialog may be shown, nothing happens and the splash screen stays. Cancel shows
        // only a toast and leaves the user here; the other button opens the system settings with
        // requestCode.
        if (PDialogManager.instance
                .isCanShow()
        ) {
            if (mActivity.dialog != null) {
                mActivity.dialog!!.dismiss()
            }
            // 拒绝时, 提示并引导用户前往应用设置界面手动开启权限
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "取消",
                "去设置",
                "你的手机没有授权软件权限,将无法正常使用!",
                "",
                R.color.color_dialog_btn,
                R.color.color_ffa300,
                object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        showMessage("无法获取存读取权限,您的app将无法正常使用")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        PermissionChecker.settingPermissionActivity(
                            mActivity,
                            requestCode
                        )
                    }
                })
        }
    }

    /**
     * 未拿到权限
     */
    fun showPermission(needList: List<String>, requestCode: Int) {
        if (PDialogManager.instance
                .isCanShow()
        ) {
            if (mActivity.dialog != null) {
                mActivity.dialog!!.dismiss()
            }
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "取消",
                "我知道了",
                "你的手机没有授权软件权限,将无法正常使用!",
                "",
                R.color.color_dialog_btn,
                R.color.color_ffa300,
                object : AlertDialogUtils.DialogTwoListener {
                    // Cancel warns the user and then finishes the activity, which ends the launch
                    // flow.
                    override fun onClickLeft(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        showMessage("无法获取存读取权限,您的app将无法正常使用")
                        mActivity.finish()
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        // With "isFirst" set to true, startActivity reads true, opens MainActivity
                        // and finishes this activity, so the first-launch screen is skipped.
                        SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("isFirst", true)
                        YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
                        startActivity()
                    }
                })
        } else {
            // When no dialog may be shown, the code takes the same route as the right button.
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue("isFirst", true)
            YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
            startActivity()
        }
    }

    /**
     * Null or empty text produces no toast. Both cancel buttons above call this with a fixed
     * message.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }
}
