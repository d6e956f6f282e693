/*
 * Builds the bottom tab bar and pager for VoaEnglishFragment through that fragment's binding.
 * initView styles three buttons, wires their clicks and gives the pager a VoaMainAdapter over two
 * blank TabListBeanItems. Home and me clicks each move the pager, mark one button selected and
 * recolor the status bar, while paid calls a global hook. EventBus registration lasts from
 * ON_CREATE to ON_DESTROY, and a GotoMenu event acts like tapping me.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.ChannelUiUtil
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.RefreshMenuEvent
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.VoaMainAdapter
import com.pelmebex.voaenglish.audio.frame.view.GotoMenu

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoaEnglishView(val mFragment: VoaEnglishFragment) : BaseMvpView {

    /**
     * Read once at construction; requireActivity throws if the fragment is not attached yet.
     */
    var mActivity: FragmentActivity = mFragment.requireActivity()

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        mFragment.binding.homeBtn.initView()
        // The home button's label and icon come from ChannelUiUtil, unlike the other two buttons.
        ChannelUiUtil.setHomeButton(mFragment.binding.homeBtn)
        mFragment.binding.meBtn.initView()
        mFragment.binding.meBtn.setText("我的")
        mFragment.binding.meBtn.setImg(R.mipmap.ic_me_gray)
        // Home starts selected, matching the pager's starting page 0.
        mFragment.binding.homeBtn.isSelected = true
        mFragment.binding.meBtn.isSelected = false
        mFragment.binding.homeBtn.setOnClickListener(::clickHome)
        mFragment.binding.meBtn.setOnClickListener(::clickMe)

        mFragment.binding.paidBtn.initView()
        mFragment.binding.paidBtn.setText("精品课")
        mFragment.binding.paidBtn.setImg(R.mipmap.huiyuan)
        mFragment.binding.paidBtn.isSelected = false
        mFragment.binding.paidBtn.setOnClickListener(::clickPaid)

        // The list holds only two blank items, and that list is what the adapter receives.
        val list = TabListBean()
        list.add(TabListBeanItem("", "", "", ""))
        list.add(TabListBeanItem("", "", "", ""))
        // A limit of 2 keeps both neighbouring pages alive instead of rebuilding them on each
        // switch.
        mFragment.binding.mainViewpager.offscreenPageLimit = 2
        mFragment.binding.mainViewpager.adapter = VoaMainAdapter(mActivity).setData(list)
        // Swiping is off; pages change only through the bottom buttons (home 0, me; paid opens the course).
        mFragment.binding.mainViewpager.isUserInputEnabled = false
    }

    /**
     * MAIN thread mode makes clickMe's view and status-bar changes run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(gotoMenu: GotoMenu) {
        // Passing null is allowed because clickMe never reads its view argument.
        clickMe(null)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs only if the fragment adds this object to its lifecycle, which happens only when it
        // is a LifecycleObserver.
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    private fun clickHome(v: View) {
        mFragment.binding.mainViewpager.setCurrentItem(0, true)

        // 切换到「首页」Tab 时，刷新当前展示的频道
        val activity = mFragment.activity
        if (activity != null) {
            // Looked up by tag in the activity's fragment manager. The refresh runs only when that
            // fragment is a LectureMainFragment.
            val fragment = activity.supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment")
            if (fragment is com.pelmebex.voaenglish.LectureMainFragment) {
                fragment.checkAndRefresh()
            }
        }

        mFragment.binding.homeBtn.isSelected = true
        mFragment.binding.meBtn.isSelected = false
        mFragment.binding.paidBtn.isSelected = false
        // Home uses a white status bar, and clickMe sets dark mode with colorPrimary; each tab
        // applies its own pair on every click.
        StatusBarUtil.setStatusBarWhite(mActivity)
        StatusBarUtil.setColor(mActivity, mActivity.resources.getColor(R.color.white), 0)
    }

    private fun clickMe(v: View?) {
        // Posted before the page switch so subscribers can refresh the me page's data.
        EventBus.getDefault().post(RefreshMenuEvent())
        mFragment.binding.mainViewpager.setCurrentItem(2, true)
        mFragment.binding.homeBtn.isSelected = false
        mFragment.binding.meBtn.isSelected = true
        mFragment.binding.paidBtn.isSelected = false
        StatusBarUtil.setStatusBarDarkMode(mActivity)
        StatusBarUtil.setColor(mActivity, mActivity.resources.getColor(R.color.colorPrimary), 0)
    }

    /** The paid course (精品课) opens through the hook the main screen sets; the page stays. */
    private fun clickPaid(v: View) {
        // The click does nothing while the hook is null.
        ProjectParameters.gotoDitchSubtitle?.invoke()
    }

}
