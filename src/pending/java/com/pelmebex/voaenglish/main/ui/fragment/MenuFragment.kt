/*
 * Shows a menu screen whose taps either start other activities or call presenter actions. The
 * fragment registers itself as the binding's click handler when the view is created and calls
 * mvpView.initView() again on every resume. Clicks are dispatched by view id: collection, login
 * and logout go through the presenter, the others open activities directly.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.main.frame.presenter.MenuPresenter
import com.pelmebex.voaenglish.main.frame.view.MenuView
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.pelmebex.voaenglish.opinion.OpinionActivity
import com.pelmebex.voaenglish.setting.SettingActivity

/**
 * 我的.
 */
class MenuFragment : MvpBaseFragment<MenuView, MenuPresenter, FragmentMenuBinding>(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_menu
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this lets the layout's click bindings reach onClick below.
        binding.setOnClick(this)
    }

    override fun onResume() {
        super.onResume()
        mvpView.initView()
    }

    override fun onClick(v: View?) {
        // A null view or a detached fragment (activity is null) throws here; unmatched ids are
        // ignored.
        when (v!!.id) {
            R.id.ll_collection -> presenter.gotoCollection(activity!!)
            R.id.ll_login -> presenter.weixinLogin(activity!!)
            R.id.ll_mode -> ColorModeActivity.newInstance(activity!!)
            R.id.ll_opinion -> OpinionActivity.newInstance(activity!!)
            R.id.ll_scb -> WordsActivity.newInstance(activity!!)
            R.id.ll_setting -> SettingActivity.newInstance(activity!!)
            R.id.ll_unlogin -> presenter.unLogin(activity!!)
            R.id.toaday_sign_btn -> {
                // The sign screen opens only when the view allows it; otherwise the tap does
                // nothing.
                if (mvpView.canGotoTodaySignActivity()) {
                    TodaySignActivity.newInstance(activity!!)
                }
            }
        }
    }

    companion object {
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
