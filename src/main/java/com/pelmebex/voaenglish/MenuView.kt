/*
 * MenuView keeps the menu fragment's header, login rows and daily check-in progress in step with
 * the stored user and today's listening time, writing straight into the fragment's view binding.
 * User data comes from the database in initView, from InsertUserEvent directly, or from
 * UpdateUserEvent after a re-read on a background thread. In every case it is funnelled through
 * setView into setLoginView. The view subscribes to EventBus in its ON_CREATE lifecycle callback
 * and unsubscribes in ON_DESTROY. initSignView fills the shared time field that
 * canGotoTodaySignActivity later reads, so the check-in gate depends on initSignView having run
 * first.
 */
package com.pelmebex.voaenglish

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.RomUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.FragmentMenuBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuView(val mFragment: MenuFragment) : BaseMvpView {

    override fun initView() {
        setView(DbUtil.getUserInfo(mFragment.activity))
        if (RomUtil.isVivo()) {
            mFragment.binding.unloginTv.text = "登出"
        }
        initSignView()
        mFragment.binding.nameArrowIv.setColorFilter(mFragment.requireActivity().resources.getColor(R.color.white))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMenuEvent(event: RefreshMenuEvent) {
        // 需要刷新打卡状态
        initSignView()
    }


    /**
     * Whole minutes listened today, truncated by TimeUnit.convert, so 899999 ms becomes 14; it is
     * written by initSignView and read by canGotoTodaySignActivity.
     */
    var time = 0L

    private fun initSignView() {
        // The key is the current day's value with PRE_DAKA appended, so each day keeps its own
        // counter in preferences.
        val todayReadTime = SharedPreferencesHelper.getInstance(mFragment.activity).getLong(
            DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA
        )
        time = TimeUnit.MINUTES.convert(todayReadTime, TimeUnit.MILLISECONDS)
        // Posting defers the resize until after layout, when progressBg has a real width; measured
        // earlier, that width would be 0 and the bar would stay empty.
        mFragment.binding.progressingV.post {
            val progressingParams = mFragment.binding.progressingV.layoutParams
            if (progressingParams != null) {
                // The ratio is clamped to 1, so with a limit of 20 minutes, 5 minutes gives a bar
                // a quarter of the background's width and 30 minutes gives a full bar.
                val percent =
                    Math.min(time, AudioPlayService.TODAY_MT_LIMIT)
                        .toFloat() / AudioPlayService.TODAY_MT_LIMIT
                progressingParams.width =
                    (mFragment.binding.progressBg.width * (percent)).toInt()
                mFragment.binding.progressingV.layoutParams = progressingParams
                // At 0 percent the bar's visibility is left as it is, and the label switches to
                // the signed style only at exactly 1. Nothing here switches it back.
                if (percent > 0) {
                    mFragment.binding.progressingV.visibility = View.VISIBLE
                    if (percent == 1f) {
                        mFragment.binding.unsignTv.setBackgroundResource(R.drawable.unsign_green_bg)
                        mFragment.binding.unsignTv.setTextColor(mFragment.resources.getColor(R.color.colorPrimary))
                        mFragment.binding.unsignTv.text = "已打卡"
                    }
                }
            }

        }
        // The text shows the same clamped minute count as the bar, not the raw time.
        mFragment.binding.todayReadTimeTv.text =
            "${Math.min(time, AudioPlayService.TODAY_MT_LIMIT)}"
    }


    /**
     * The VIP customer-service row follows MangoUtils.isVip, and then the rest of the header is
     * refreshed for the same user, null included.
     */
    fun setView(userInfo: VoaUserInfo?) {
        if (MangoUtils.isVip(userInfo)) {
            mFragment.binding.llVipExclusiveCustomerService.visibility = View.VISIBLE
        } else {
            mFragment.binding.llVipExclusiveCustomerService.visibility = View.GONE
        }
        setLoginView(userInfo)
    }


    //更新已登陆用户信息
    fun setLoginView(userInfo: VoaUserInfo?) {
        if (userInfo != null) {

            //头像
            GlideUtils.loadImage(
                mFragment.activity,
                userInfo.userIconPath,
                mFragment.binding.ivIconMenu
            )
            mFragment.binding.tvName.text = userInfo.userName
            //vip
            if (!userInfo.userVipFirstPay) {
                mFragment.binding.ivVip.visibility = View.GONE
                mFragment.binding.tvDesc.visibility = View.GONE
                mFragment.binding.ivBackIconVip.visibility = View.VISIBLE
                mFragment.binding.tvKt.text = "VIP会员"
            }

            mFragment.binding.llLogin.visibility = View.GONE
            mFragment.binding.llUnlogin.visibility = View.VISIBLE
            if (MangoUtils.isVip(userInfo)) {
                mFragment.binding.vipIcIv.visibility = View.VISIBLE
                mFragment.binding.vipIcIv.setImageResource(R.mipmap.iv_vip)
            }
        } else {
            // For these two channel names, a logged-out user sees no login, user or logout rows,
            // and the header shrinks to 90 dp with a solid background. The margins and height are
            // changed on the existing params objects.
            if (ProjectParameters.CHANNEL_NAME == "huawei" || ProjectParameters.CHANNEL_NAME == "six") {
                mFragment.binding.llLogin.visibility = View.GONE
                mFragment.binding.llUser.visibility = View.GONE
                mFragment.binding.llUnlogin.visibility = View.GONE
                val signBtnParams = mFragment.binding.toadaySignBtn.layoutParams
                if (signBtnParams != null) {
                    val p = signBtnParams as ViewGroup.MarginLayoutParams
                    p.bottomMargin = PixelsUtil.dp2px(10f)
                    p.topMargin = PixelsUtil.dp2px(10f)
                }
                mFragment.binding.rootRl.setBackgroundColor(Color.parseColor("#D12421"))
                val layoutParams = mFragment.binding.rootRl.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = PixelsUtil.dp2px(90f)
                }
            } else {
                // The default avatar follows the light or dark theme flag.
                if (MvpBaseActivity.isLight) {
                    mFragment.binding.ivIconMenu.setImageResource(R.mipmap.iv_icon_default)
                } else {
                    mFragment.binding.ivIconMenu.setImageResource(R.drawable.icon_default_n)
                }
                mFragment.binding.tvName.text = "点击登录"
                mFragment.binding.ivVip.visibility = View.GONE
                mFragment.binding.llLogin.visibility = View.VISIBLE
                mFragment.binding.llUnlogin.visibility = View.GONE
                mFragment.binding.vipIcIv.setImageResource(R.mipmap.iv_vip_no)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(event: InsertUserEvent) {
        setView(event.info)
    }

    /**
     * ASYNC keeps the database read off the main thread, and the result is then applied on the UI
     * thread; if the fragment has no activity, the update is dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onUpdateUserEvent(event: UpdateUserEvent) {
        val userInfo = DbUtil.getUserInfo(mFragment.activity)
        mFragment.activity?.runOnUiThread {
            setView(userInfo)
        }
    }

    /**
     * The result depends on time from the last initSignView. Below the limit it shows a
     * non-cancelable dialog whose two buttons both only dismiss it, and it returns false.
     */
    fun canGotoTodaySignActivity(): Boolean {
        if (time >= AudioPlayService.TODAY_MT_LIMIT) {
            return true
        } else {
            //弹出提示框
            val builder = AlertDialog.Builder(mFragment.activity)
            builder.setTitle("收听15分钟才能打卡哦")
            builder.setMessage("每天进步一点点，坚持带来大改变")
            builder.setCancelable(false)
            builder.setPositiveButton("坚持学习") { dialog, _ ->
                dialog.dismiss()
            }
            builder.setNegativeButton("放弃习惯") { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
            return false
        }
    }

}
