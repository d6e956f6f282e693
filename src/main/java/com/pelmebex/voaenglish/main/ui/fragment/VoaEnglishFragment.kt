/*
 * Hosts the main pager screen and decides when to offer a year-VIP coupon dialog. onCreate
 * attaches the view and presenter as lifecycle observers and drives ON_CREATE into the registry by
 * hand. onViewCreated builds the view, registers a page callback and queues a first check, and
 * onResume checks again; all three paths end in maybeShowCouponReceiveDialog. It also stores
 * WeChat login results, and teardown unregisters the callback, dismisses the dialog and cancels
 * the presenter.
 */
package com.pelmebex.voaenglish.main.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2

import com.pelmebex.common.ui.widget.menu.SlidingMenu
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.databinding.FragmentVoaEnglishBinding
import com.pelmebex.voaenglish.dialog.CouponReceiveDialog
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.frame.presenter.VoaEnglishPresenter
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.base.frame.fragment.MvpBindingFragment

import java.util.Date
import java.util.Observable
import java.util.Observer

class VoaEnglishFragment : MvpBindingFragment<VoaEnglishView, VoaEnglishPresenter, FragmentVoaEnglishBinding>(), Observer {

    /**
     * Kept so a second check can skip while it is showing, and so onDestroyView can dismiss it.
     */
    private var couponReceiveDialog: CouponReceiveDialog? = null
    /**
     * Held so onDestroyView unregisters the very instance that was registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * onBack toggles this menu; while it is null, onBack does nothing.
     */
    var menu: SlidingMenu? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with deleteObserver in onDestroy, so notifications stop once the fragment is
        // destroyed.
        WechatLoginObservable.getInstance().addObserver(this)
        mvpView.initView()
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                maybeShowCouponReceiveDialog(position)
            }
        }.also { binding.mainViewpager.registerOnPageChangeCallback(it) }
        // Queued on the pager so the starting page is checked even if no page-selected callback
        // fires for it.
        binding.mainViewpager.post { maybeShowCouponReceiveDialog(binding.mainViewpager.currentItem) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VoaEnglishView registers for EventBus on ON_CREATE and unregisters on ON_DESTROY, so it
        // gets those events only if it is added here as an observer.
        if (mvpView is LifecycleObserver) {
            lifecycle.addObserver(mvpView as LifecycleObserver)
        }
        if (presenter is LifecycleObserver) {
            lifecycle.addObserver(presenter as LifecycleObserver)
        }
        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, for example after VipActivity or the login dialog closes, so
        // eligibility is evaluated again.
        maybeShowCouponReceiveDialog(binding.mainViewpager.currentItem)
    }

    fun onBack() {
        menu?.toggle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's pending requests before the login observer is removed.
        presenter.cancel()
        WechatLoginObservable.getInstance().deleteObserver(this)
        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while the binding still gives access to the
        // pager.
        pageChangeCallback?.let { binding.mainViewpager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        // No dialog is left open past the view, and the next view starts with no dialog reference.
        couponReceiveDialog?.dismiss()
        couponReceiveDialog = null
        super.onDestroyView()
    }

    /**
     * Only WeChat login notices with a payload are handled; the payload is cast to WeChatInfo and
     * its string form stored under "weixin".
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatLoginObservable) {
            if (arg != null) {
                SharedPreferencesHelper.getInstance(activity).setValue("weixin", (arg as WeChatInfo).toString())
            }
        }
    }

    /**
     * Runs a chain of gates in order, and the first failure returns silently. For example,
     * position 1 stops at once, and a year VIP with 90 days left stops at the target-user check.
     */
    private fun maybeShowCouponReceiveDialog(position: Int) {
        if (position != 0) return
        if (!isAdded) return
        val hostActivity = activity ?: return
        // A null trigger means no dialog. The returned eligibility is kept so it can be recorded
        // once the dialog shows.
        val eligibility = YearVipCouponManager.resolveDialogTrigger(hostActivity) ?: return
        val couponExpireTime = resolveCouponExpireTimeForDialog(hostActivity) ?: return
        // onResume and the page callback can both call this, so an open dialog blocks a duplicate.
        if (couponReceiveDialog?.isShowing == true) return
        // The click handler sends logged-in users straight to VipActivity, and others only after
        // LoginDialog's callback runs.
        couponReceiveDialog = CouponReceiveDialog(hostActivity, couponExpireTime) {
            if (UserManger.isLogined(hostActivity)) {
                // 已登录用户直接进入 VIP 页面
                VipActivity.newInstance(hostActivity, true)
            } else {
                // 未登录时先弹出登录框，登录后进入 VIP 页面
                LoginDialog(hostActivity) {
                    VipActivity.newInstance(hostActivity, true)
                }.show()
            }
        }.also(CouponReceiveDialog::show)
        // Recorded only when show left the dialog visible, so a dialog that never appeared is not
        // counted.
        if (couponReceiveDialog?.isShowing == true) {
            YearVipCouponManager.recordDialogShown(hostActivity, eligibility)
        }
    }

    /**
     * Returns null for users outside the target group; otherwise the manager supplies the coupon
     * expiry, which its name says it may create.
     */
    private fun resolveCouponExpireTimeForDialog(hostActivity: Activity): Long? {
        if (!isCouponTargetUser(hostActivity)) return null
        return YearVipCouponManager.getOrCreateActiveCouponExpireTime(hostActivity)
    }

    /**
     * Missing user info, non-VIP and non-year VIP users all qualify. A year VIP qualifies only
     * when the gap to userVipEndTime is at most 60 days: 45 qualifies, 61 does not.
     */
    private fun isCouponTargetUser(hostActivity: Activity): Boolean {
        val userInfo = UserManger.getUserInfo(hostActivity) ?: return true
        if (!UserManger.isVip(hostActivity)) return true
        if (!UserManger.isYearVip(hostActivity)) return true
        val remainingDays = DateTimeUtil.getGapCount(Date(), Date(userInfo.userVipEndTime))
        return remainingDays <= COUPON_DIALOG_YEAR_VIP_DAY_LIMIT
    }

    override fun getLayoutId(): Int = R.layout.fragment_voa_english

    companion object {

        private const val COUPON_DIALOG_YEAR_VIP_DAY_LIMIT = 60

        fun newInstance(): VoaEnglishFragment = VoaEnglishFragment()

    }
}
