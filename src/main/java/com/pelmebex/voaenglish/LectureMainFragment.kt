/*
 * Hosts the lecture home screen. It wires up its MVP view, EventBus, the WeChat login observer and
 * a play-list view, and reloads the tab list when TabDataManager flags it as changed. These
 * registrations happen in onCreate and onViewCreated and are undone in onDestroy, which also
 * cancels the presenter's requests. A WeChat login result that arrives through update goes to the
 * view for cloud login and is saved to preferences.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.FragmentLectureMainBinding
import com.pelmebex.voaenglish.playlist.PlayListMvpView
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.base.frame.fragment.MvpBindingFragment
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LectureMainFragment : MvpBindingFragment<LectureMainView?, LectureMainPresenter?, FragmentLectureMainBinding?>(),
    Observer {
    companion object {
        fun newInstance(activity: Activity): LectureMainFragment {
            return LectureMainFragment()
        }
    }

    private lateinit var mPlayListMvpView: PlayListMvpView

    override fun getLayoutId(): Int {
        return R.layout.fragment_lecture_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view follow this fragment's lifecycle; onDestroy removes it again.
        lifecycle.addObserver(mvpView as LifecycleObserver)
        // 添加订阅者
        AppUtil.safeRegisterEventBus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听微信登录的单例Observable对象
        WechatLoginObservable.getInstance().addObserver(this)
        mvpView!!.initView()

        // Requires the host to be MainActivity; the play list follows the activity's lifecycle,
        // not the fragment's.
        val activity = requireActivity() as MainActivity
        mPlayListMvpView = PlayListMvpView(activity)
        activity.lifecycle.addObserver(mPlayListMvpView)
        mPlayListMvpView.initView(binding!!.playListView)
    }

    override fun onStart() {
        super.onStart()
        checkAndRefresh()
    }

    /** Reloads the tab list when it changed (as after a subscription); onStart and the home button run it. */
    fun checkAndRefresh() {
        // The flag gates the reload, so repeated onStart calls do nothing until something marks
        // the tabs as changed.
        if (TabDataManager.getInstance().isChanged) {
            // Reattaches the view if it was detached, so the results of checkTabList have a view
            // to reach.
            if (!presenter!!.isViewAttached) {
                presenter!!.attachView(mvpView)
            }
            // 加载tab列表
            presenter!!.checkTabList(requireActivity(), mvpView as IVoaSpecialEnglishView)
            // The flag is cleared once the request has started, not when it finishes, so a failed
            // load is not retried until the flag is set again.
            TabDataManager.getInstance().isChanged = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
        presenter!!.cancel()
        WechatLoginObservable.getInstance().deleteObserver(this)
        lifecycle.removeObserver(mvpView as LifecycleObserver)
        // 要继续在首页检查 tab 更新
        TabDataManager.getInstance().isChanged = true
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onFilterResultEvent(event: OnFilterResultEvent) {
    }

    override fun update(o: Observable?, arg: Any?) {
        // 判断被观察者对象是否为微信登录的单例Observable对象
        if (o is WechatLoginObservable) {
            // 若爲微信登录, 传入回来的对象不能为空
            if (arg != null) {
                // Assumes the login observable only ever passes a WeChatInfo; the preference
                // stores its toString form under the key "weixin".
                val weChatInfo = arg as WeChatInfo
                mvpView!!.loginLeanCloud(weChatInfo)
                SharedPreferencesHelper.getInstance(activity).setValue("weixin", weChatInfo.toString())
            }
        }
    }
}
