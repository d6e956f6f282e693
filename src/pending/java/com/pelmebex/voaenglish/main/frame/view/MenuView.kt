/*
 * Drives the menu screen from the fragment's binding: it shows a logged-in or logged-out layout
 * for a user record and draws today's listening progress toward a daily limit read from shared
 * preferences. initSignView stores today's minute count in time, which canGotoTodaySignActivity
 * later checks, so it must run first. The view registers on the event bus at lifecycle create and
 * unregisters at destroy. In between, RefreshMenuEvent redraws the progress and InsertUserEvent
 * re-applies the user layout, both on the main thread.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.RomUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.event.InsertUserEvent
import com.pelmebex.voaenglish.main.ui.fragment.MenuFragment
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

import java.util.concurrent.TimeUnit

import kotlin.math.min

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuView(val mFragment: MenuFragment) : BaseMvpView {
    /**
     * Today's listening time in whole minutes, filled by initSignView; it stays 0 until that has
     * run.
     */
    var time: Long = 0

    override fun initView() {
        // A null user record from the database selects the logged-out layout in setLoginView.
        setView(DbUtil.getUserInfo(mFragment.activity))
        // On Vivo ROMs the unloginTv label is replaced.
        if (RomUtil.isVivo()) {
            binding.unloginTv.text = "登出"
        }
        initSignView()
    }

    /**
     * Returns false and shows a non-cancelable reminder dialog while time is below the limit. Both
     * buttons only dismiss the dialog, so the caller must not proceed on false.
     */
    fun canGotoTodaySignActivity(): Boolean {
        if (time < AudioActivity.TODAY_MT_LIMIT) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mFragment.activity)
            builder.setTitle("收听15分钟才能打卡哦")
            builder.setMessage("每天进步一点点，坚持带来大改变")
            builder.setCancelable(false)
            builder.setPositiveButton("坚持学习") { dialog, _ -> dialog.dismiss() }
            builder.setNegativeButton("放弃习惯") { dialog, _ -> dialog.dismiss() }
            builder.create().show()
            return false
        }
        return true
    }

    /**
     * Read through the fragment on each access, so it always reflects the fragment's current
     * binding.
     */
    private val binding: FragmentMenuBinding
        get() = mFragment.binding

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMenuEvent(event: RefreshMenuEvent) {
        initSignView()
    }

    /**
     * Also runs on every RefreshMenuEvent, so the minute count and bar width are recomputed each
     * time the menu is shown.
     */
    private fun initSignView() {
        // Today's listening time is stored in milliseconds under a date-prefixed key
        time = TimeUnit.MILLISECONDS.toMinutes(
            SharedPreferencesHelper.getInstance(
                mFragment.activity
            )
                .getLong(DateTimeUtil.getCurrentTime() + AudioActivity.PRE_DAKA)
        )
        // Posted so progressBg has been laid out; before layout its width would be 0 and the bar
        // would get no width.
        binding.progressingV.post {
            val layoutParams = binding.progressingV.layoutParams
            layoutParams?.let {
                // The count is clamped to the limit, so per lies in 0..1. For example, with a
                // limit of 20 and 5 minutes, per is 0.25 and the bar gets a quarter of
                // progressBg's width.
                val per: Float = min(time, AudioActivity.TODAY_MT_LIMIT).toFloat() / AudioActivity.TODAY_MT_LIMIT.toFloat()
                layoutParams.width = (binding.progressBg.width * per).toInt()
                binding.progressingV.layoutParams = layoutParams
                if (per > 0) {
                    binding.progressingV.visibility = View.VISIBLE
                    // Exact equality holds only once time reaches or passes the limit, because of
                    // the clamp above.
                    if (per == 1f) {
                        binding.unsignTv.setBackgroundResource(R.drawable.unsign_green_bg)
                        binding.unsignTv.setTextColor(mFragment.resources.getColor(R.color.color_D12421))
                        binding.unsignTv.text = "已打卡"
                    }
                }
            }
        }
        binding.todayReadTimeTv.text = time.toString()
    }

    fun setView(userInfo: VoaUserInfo?) {
        setLoginView(userInfo)
    }

    /**
     * For a user, fills the icon and name and toggles the login sections. For null, hides all
     * three sections, tightens the sign button's margins and shrinks the root to a 90dp red
     * header.
     */
    private fun setLoginView(userInfo: VoaUserInfo?) {
        userInfo?.let {
            GlideUtils.loadImage(
                mFragment.activity,
                it.userIconPath,
                binding.ivIconMenu
            )
            binding.tvName.text = it.userName
            // When userVipFirstPay is false, the VIP icon and description are hidden and the VIP
            // label is shown instead.
            if (!it.userVipFirstPay) {
                binding.ivVip.visibility = View.GONE
                binding.tvDesc.visibility = View.GONE
                binding.ivBackIconVip.visibility = View.VISIBLE
                binding.tvKt.text = "VIP会员"
            }
            binding.llLogin.visibility = View.GONE
            binding.llUnlogin.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.llLogin.visibility = View.GONE
            binding.llUser.visibility = View.GONE
            binding.llUnlogin.visibility = View.GONE
            val layoutParams = binding.toadaySignBtn.layoutParams
            layoutParams?.let {
                // Assumes the parent supplies MarginLayoutParams; any other type throws a
                // ClassCastException here.
                val params = it as ViewGroup.MarginLayoutParams
                params.bottomMargin = PixelsUtil.dp2px(10f)
                params.topMargin = PixelsUtil.dp2px(10f)
            }
            binding.rootRl.setBackgroundColor(Color.parseColor("#D12421"))
            val layoutRootContainer = binding.rootRl.layoutParams
            layoutRootContainer?.let {
                it.height = PixelsUtil.dp2px(90f)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    /**
     * Re-applies the layout when a user record is inserted, switching from the logged-out state
     * without rebuilding the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(event: InsertUserEvent) {
        setView(event.info)
    }
}
