/*
 * Drives the first-launch screen of FirstLaunchActivity. It makes the window edge-to-edge, fills
 * in the app icon and name, and builds a description with two clickable ranges that open the
 * agreement and privacy pages in WebViewActivity. It also reacts to the accept and cancel actions
 * that the activity forwards. Accepting reinitialises the application and then runs firstLaunch,
 * which stores the "isFirst" flag, marks a pending initial-launch delay with YearVipCouponManager
 * and starts LaunchActivity. On most paths the permission-dialog methods end in those same three
 * steps or send the user to the system settings, and each one dismisses the dialog stored in
 * mActivity.dialog before storing its own.
 */
package com.pelmebex.voaenglish.launch.frame.view

import android.app.Dialog
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.RomUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.manager.PDialogManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * Views are reached through mActivity.binding and the window through mActivity.window, so the
 * activity's binding, presenter and dialog fields must be ready before initView runs.
 */
class FirstLaunchView internal constructor(var mActivity: FirstLaunchActivity) :
    BaseMvpView {
    /**
     * The window is styled first, then the click listener and the text are set. setOnClick hands
     * the activity itself as the handler, so button taps are handled in FirstLaunchActivity.
     */
    override fun initView() {
        StatusBarUtil.setTransparentForWindow(
            mActivity
        )
        StatusBarUtil.addTranslucentView(mActivity, 0)
        StatusBarUtil.setDarkMode(mActivity)
        processFullScreen()
        mActivity.binding.setOnClick(mActivity)
        initAgreementText()
    }

    /**
     * RomUtil.isVivo() selects the description string, the app name and the pair of page URLs; the
     * icon is the same in both branches. The span offsets are hard-coded character indexes into
     * that description and must be kept in step with the string resources. End indexes are
     * exclusive, so on Vivo the agreement link covers indexes 24 to 29 and the privacy link 31 to
     * 40, and elsewhere 23 to 28 and 30 to 39. A description shorter than privacyEnd makes setSpan
     * throw IndexOutOfBoundsException.
     */
    private fun initAgreementText() {
        var agreementUrl = ""
        var privacyUrl = ""
        var desc = ""
        var agreementStart = 0
        var privacyStart = 0
        var agreementEnd = 0
        var privacyEnd = 0
        if (RomUtil.isVivo()) {
            mActivity.binding.appIc.setImageResource(R.mipmap.ic_launcher_lecture)
            desc = mActivity.resources.getString(R.string.app_desc_lecture)
            mActivity.binding.appNameTv.text =
                mActivity.resources.getString(R.string.app_name_lecture)
            privacyUrl = "https://speech.example/ted_speech_privacy.html"
            agreementUrl = "https://speech.example/ted_speech_useragreement.html"
            agreementStart = 24
            privacyStart = 31
            agreementEnd = 30
            privacyEnd = 41
        } else {
            mActivity.binding.appIc.setImageResource(R.mipmap.ic_launcher_lecture)
            desc = mActivity.resources.getString(R.string.app_desc_lecture_eng)
            mActivity.binding.appNameTv.text =
                mActivity.resources.getString(R.string.app_name_lecture_eng)
            privacyUrl = "https://speech.example/english_speech_privacy.html"
            agreementUrl = "https://speech.example/english_speech_useragreement.html"
            agreementStart = 23
            privacyStart = 30
            agreementEnd = 29
            privacyEnd = 40
        }
        // updateDrawState does not call super, so the clickable spans add no link colour and only
        // turn underlining off. The colour comes from the ForegroundColorSpans added below over
        // the same ranges.
        val mSpannableStringBuilder = SpannableStringBuilder(desc)
        mSpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    mActivity,
                    agreementUrl,
                    "用户协议"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    mActivity,
                    privacyUrl,
                    "用户隐私保护政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // SPAN_EXCLUSIVE_INCLUSIVE would also colour text inserted at the end index. The text is
        // not edited after this point, so it renders the same as the clickable spans' flag.
        mSpannableStringBuilder.setSpan(
            ForegroundColorSpan(mActivity.resources.getColor(R.color.colorPrimary)),
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mSpannableStringBuilder.setSpan(
            ForegroundColorSpan(mActivity.resources.getColor(R.color.colorPrimary)),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, and
        // neither link would respond.
        mActivity.binding.tvDesc.movementMethod =
            LinkMovementMethod.getInstance()
        mActivity.binding.tvDesc.text = mSpannableStringBuilder
    }

    /**
     * Starts false and becomes true on the first processCancel call. Nothing here resets it, so
     * every later cancel sends the task to the background.
     */
    var isShowCancelTip = false
    /**
     * The attributes object is changed and then assigned back, because the window applies
     * layout-param changes on that assignment. On API 28 and above, SHORT_EDGES lets the layout
     * extend into the display cutout; below that the cutout mode is left as it was. LAYOUT_STABLE
     * with LAYOUT_FULLSCREEN draws content behind the status bar while keeping insets steady,
     * which matches the transparent status bar set in initView.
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
     * firstLaunch runs here only when the presenter's check returns true; on false, this method
     * takes no further step itself.
     */
    fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(mActivity)
        }
        if (mActivity.presenter.checkPermissions(
                mActivity,
                mActivity.permissionsREAD,
                mActivity.REQUEST_CODE_LAUNCH
            )
        ) {
            firstLaunch()
        }
    }

    /**
     * 请求完权限,完成第一次启动
     */
    fun firstLaunch() {
        // LaunchView.startActivity reads this same "isFirst" key: when true it opens MainActivity
        // and finishes, otherwise it opens this first-launch screen again. The flag and the coupon
        // delay are recorded before LaunchActivity starts, in the same order as in the permission
        // dialogs below.
        SharedPreferencesHelper.getInstance(mActivity)
            .setValue("isFirst", true)
        YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
        LaunchActivity.newInstance(mActivity)
    }


    /**
     * On the first call only the notice dialog is shown and the flag is set. On later calls the
     * task is moved to the back without finishing the activity, and a fresh notice dialog is still
     * built and shown. Its single action only dismisses it.
     */
    fun processCancel() {
        if (isShowCancelTip) {
            mActivity.moveTaskToBack(true)
        }
        isShowCancelTip = true
        mActivity.cancelDialog = QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("根据国家政策法规要求,您必须在阅读并同意用户隐私权限后才能继续使用本软件")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }.create()
        mActivity.cancelDialog!!.show()
    }

    /**
     * The application is reinitialised before any flag is stored or LaunchActivity starts. The
     * cast throws ClassCastException if appContext is not a VoaApplication.
     */
    fun processOk() {
        (VoaApplication.appContext as VoaApplication).reinit()
        firstLaunch()
    }

    /**
     * show the open permission
     */
    fun showPermissionPerpetual(requestCode: Int) {
        // When PDialogManager reports that no dialog may be shown, nothing happens and the user
        // stays on this screen. Otherwise the stored dialog is dismissed first, so only one
        // permission dialog is open and tracked.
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
                    // Cancel does not ask for the permission again. It repeats firstLaunch's three
                    // steps inline, so the app goes on without the permission.
                    override fun onClickLeft(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("isFirst", true)
                        YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
                        LaunchActivity.newInstance(mActivity)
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
     * show the open permission
     */
    fun showPermission(needList: List<String>, requestCode: Int) {
        // Unlike showPermissionPerpetual, every outcome here ends in the firstLaunch steps: both
        // buttons and the branch where no dialog may be shown. The two buttons differ only in
        // their labels.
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
                    override fun onClickLeft(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }

                        SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("isFirst", true)
                        YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
                        LaunchActivity.newInstance(mActivity)
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("isFirst", true)
                        YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
                        LaunchActivity.newInstance(mActivity)
                    }
                })
        } else {
            // No dialog is allowed, so the code goes straight on to LaunchActivity with the flag
            // set.
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue("isFirst", true)
            YearVipCouponManager.markPendingInitialLaunchDelay(mActivity)
            LaunchActivity.newInstance(mActivity)
        }
    }

    /**
     * A null or empty message is dropped and no toast is shown.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }



}
