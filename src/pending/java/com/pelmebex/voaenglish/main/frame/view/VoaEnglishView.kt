/*
 * Sets up the main screen's two bottom tabs and the pager they switch between. Each tab click
 * moves the pager and flips which button is selected. Opening the second tab also posts
 * RefreshMenuEvent so the menu page redraws its progress. A GotoMenu event received on the main
 * thread opens that tab from elsewhere, while registered between lifecycle create and destroy.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.view.GotoMenu
import com.pelmebex.voaenglish.databinding.FragmentVoaEnglishBinding
import com.pelmebex.voaenglish.launch.ui.adapter.VoaMainAdapter
import com.pelmebex.voaenglish.main.entity.TabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoaEnglishView(val mFragment: VoaEnglishFragment):  BaseMvpView {
    /**
     * requireActivity throws if the fragment is not attached when this view is constructed.
     */
    var mActivity: FragmentActivity = mFragment.requireActivity()

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight,mActivity,R.color.white)

        val binding = getBinding()
        binding.homeBtn.initView()
        binding.homeBtn.setText("视频")
        binding.homeBtn.setImg(R.mipmap.video_ic)
        binding.meBtn.initView()
        binding.meBtn.setText("我的")
        binding.meBtn.setImg(R.mipmap.ic_me_gray)
        binding.homeBtn.isSelected = true
        binding.meBtn.isSelected = false
        binding.homeBtn.setOnClickListener(this::clickHome)
        binding.meBtn.setOnClickListener(this::clickMe)
        // Two placeholder items, matching pages 0 and 1 targeted by clickHome and clickMe.
        val bean = TabListBean()
        bean.add(TabListBeanItem("", "", "", ""))
        bean.add(TabListBeanItem("", "", "", ""))
        binding.mainViewpager.setAdapter(VoaMainAdapter(mActivity).setData(bean))
        // Swiping is disabled, so the page changes only through the buttons, which keeps their
        // selected state in step with the pager.
        binding.mainViewpager.isUserInputEnabled = false
    }

    private fun getBinding(): FragmentVoaEnglishBinding {
        return mFragment.binding
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
        // Passes null because no view was clicked; this is why clickMe accepts a nullable View.
        clickMe(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    fun clickHome(v: View) {
        val binding = getBinding()
        binding.mainViewpager.setCurrentItem(0, true)
        binding.homeBtn.isSelected = true
        binding.meBtn.isSelected = false
    }

    fun clickMe(v: View?) {
        // Posted before switching pages so MenuView, if registered, recomputes today's minutes and
        // the progress bar.
        EventBus.getDefault().post(RefreshMenuEvent())
        val binding = getBinding()
        binding.mainViewpager.setCurrentItem(1, true)
        binding.homeBtn.isSelected = false
        binding.meBtn.isSelected = true
    }
}
