/*
 * Builds the daily sign-in screen of TodaySignActivity when initView runs. It wires the share,
 * finish and close buttons, marks every signed day held by SignInManager on the calendar, and
 * reads today's and this month's stored usage from SharedPreferences. If today's usage reaches
 * AudioPlayService.TODAY_MT_LIMIT minutes, it plays an SVGA animation from assets and a stamp
 * animation that shrinks and moves animView onto today's calendar cell. Otherwise it shows a
 * not-finished message.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.SignInManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class TodaySignView(val mActivity: TodaySignActivity) : BaseMvpView {

    override fun initView() {
        StatusBarUtil.setStatus(true, mActivity, R.color.white)
        mActivity.presenter.initData()
        val calendarView = mActivity.binding.calendarView

        // Share opens the share screen and closes this one; finish also posts GotoMenu on the
        // EventBus.
        mActivity.binding.todaySignShareBtn.setOnClickListener {
            JingtingShareActivity.newInstance(mActivity)
            mActivity.finish()
        }
        mActivity.binding.todaySignFinishBtn.setOnClickListener {
            mActivity.finish()
            EventBus.getDefault().post(GotoMenu())
        }
        mActivity.binding.signCheckCloseBtn.setOnClickListener {
            mActivity.finish()
        }

        // Selects each signed day so it shows as marked on the calendar.
        SignInManager.instance.signDayList.forEach {
            calendarView.setDateSelected(it,true)
        }
        // Keys join the current day or month string with the PRE_DAKA suffix, so today and the
        // month are stored under separate entries.
        var myTodayUseTime =
            SharedPreferencesHelper.getInstance(mActivity)
                .getLong(DateTimeUtil.getCurrentTime() + AudioPlayService.PRE_DAKA)
        var  myMonthUseTime =
            SharedPreferencesHelper.getInstance(mActivity)
                .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA)

        // toMinutes truncates, so 119999 ms counts as 1 minute and usage under a minute counts as
        // 0 against the limit.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)
        val monthMinutes = TimeUnit.MILLISECONDS.toMinutes(myMonthUseTime)
        if (minutes >= AudioPlayService.TODAY_MT_LIMIT) {
            playSvgaAnim()
            playSignAnim()
        } else {
            mActivity.binding.signFinishTv.text = "今日学习未完成"
        }

        mActivity.binding.todayStudyTv.text = "${minutes}分"
        // The month total is shown in todayArticleTv.
        mActivity.binding.todayArticleTv.text = "${monthMinutes}分"
        // Shows 0 days when the sign data, its data or totalSignInTimes is null.
        mActivity.binding.todayNumTv.text = "${SignInManager.instance.getSignData()?.data?.totalSignInTimes ?: 0}天"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    /**
     * Decodes lines.svga from assets and starts it in svgaView once parsing completes. A failed
     * parse leaves the view unchanged.
     */
    fun playSvgaAnim() {
        val parser = SVGAParser(mActivity)
        parser.decodeFromAssets("lines.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                mActivity.binding.svgaView.setImageDrawable(drawable)
                mActivity.binding.svgaView.startAnimation()
            }

            override fun onError() {}
        }, object : SVGAParser.PlayCallback {
            override fun onPlay(file: List<File>) {}
        })
    }

    fun playSignAnim() {
        // The 100 ms delay runs this after layout has been scheduled, since the scale ratios below
        // divide by animView's width and height.
        mActivity.binding.calendarView.postDelayed({
            val todayDay = CalendarDay.today()
            val dayView = mActivity.binding.calendarView.getDayView(todayDay!!)

            val alphaAnim =
                ObjectAnimator.ofFloat(mActivity.binding.animView, View.ALPHA, 0f, 1f)
            // Scale targets are size ratios; a 40 px wide day cell and a 200 px wide animView give
            // sx = 0.2.
            val sx = dayView.width.toFloat() / mActivity.binding.animView.width
            val sy = dayView.height.toFloat() / mActivity.binding.animView.height
            val scaleX =
                ObjectAnimator.ofFloat(mActivity.binding.animView, View.SCALE_X, 1f, sx)
            val scaleY =
                ObjectAnimator.ofFloat(mActivity.binding.animView, View.SCALE_Y, 1f, sy)
            // The end position is the day cell's x and y shifted by fixed offsets of -96 dp and
            // +213 dp, converted to pixels.
            val moveX =
                ObjectAnimator.ofFloat(
                    mActivity.binding.animView,
                    View.X,
                    mActivity.binding.animView.x,
                    dayView.x - PixelsUtil.dp2px(96f)
                )
            val moveY =
                ObjectAnimator.ofFloat(
                    mActivity.binding.animView,
                    View.Y,
                    mActivity.binding.animView.y,
                    dayView.y + PixelsUtil.dp2px(213f)
                )

            val animatorSet = AnimatorSet()
            // Fade, scale and both moves run together over 500 ms.
            animatorSet.playTogether(alphaAnim, scaleX, scaleY, moveX, moveY)
            animatorSet.duration = 500
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.start()
        }, 100)
    }

}
