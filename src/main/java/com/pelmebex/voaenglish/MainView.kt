package com.pelmebex.voaenglish

import android.app.Dialog
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishFragment

/** The main screen's view logic: it puts the home container (VoaEnglishFragment) into activity_main. */
class MainView(val mActivity: MainActivity) : BaseMvpView {

    override fun initView() {
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, VoaEnglishFragment.newInstance(), "VoaEnglishFragment").commit()
    }

    /** A permission refused for good: offers the app's settings page, where it can be granted. */
    fun showPermissionPerpetual(requestCode: Int) {
        mActivity.dialog?.dismiss()
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, "取消", "去设置",
            "你的手机没有授权软件权限,将无法正常使用!", "", R.color.color_dialog_btn, R.color.color_ffa300,
            object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    PermissionChecker.settingPermissionActivity(mActivity, requestCode)
                }
            })
    }
}
