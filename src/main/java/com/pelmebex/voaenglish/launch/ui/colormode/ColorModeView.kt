package com.pelmebex.voaenglish.launch.ui.colormode

import android.content.Context
import android.content.res.Configuration
import android.widget.RadioGroup
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R

/**
 * The colour mode choice: follow the system ("openFollowSys"), or light or dark ("isLight"). A new
 * choice is stored, becomes the app's mode and restarts the app into it.
 */
class ColorModeView(val mActivity: ColorModeActivity) : BaseMvpView {

    override fun initView() {
        val sp = SharedPreferencesHelper.getInstance(mActivity)
        val group = mActivity.findViewById<RadioGroup>(R.id.rg_mode)
        group.check(when {
            sp.getBoolean("openFollowSys", false) -> R.id.rb_follow_sys
            sp.getBoolean("isLight", true) -> R.id.rb_light
            else -> R.id.rb_dark
        })
        group.setOnCheckedChangeListener { _, checkedId ->
            val followSys = checkedId == R.id.rb_follow_sys
            sp.setValue("openFollowSys", followSys)
            if (!followSys) sp.setValue("isLight", checkedId == R.id.rb_light)
            MvpBaseActivity.isLight = if (followSys) !isNightMode(mActivity) else checkedId == R.id.rb_light
            AppUtil.restart(mActivity, "正在切换颜色模式并重启", 1500)
        }
    }

    companion object {
        /** Whether the system is in night mode now. */
        fun isNightMode(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
