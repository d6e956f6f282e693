/*
 * Checks the sign-in page. Sixteen minutes of study are stored for today, SignInManager loads sign
 * data from the local server and signs in, and the page then shows today checked, 16 minutes and
 * the total days. Sharing opens the share page, whose button starts a chooser. The finish button
 * posts GotoMenu, which the Events subscriber counts.
 */
package com.pelmebex.voaenglish.me

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.audio.frame.view.GotoMenu
import com.pelmebex.voaenglish.audio.ui.activity.JingtingShareActivity
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TodaySignActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registered with the default EventBus only around the finish click, and counts each GotoMenu
     * post.
     */
    class Events {
        var gotoMenu = 0

        @Subscribe
        fun on(event: GotoMenu) {
            gotoMenu++
        }
    }

    /**
     * Polls for up to 10 s. It returns silently on timeout, so the assertions that follow report
     * the failure.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheSignedDaysAndMinutesThenSharesOrGoesToTheMenu() {
        LocalServer.start()
        ProjectParameters.appContext = app
        SharedPreferencesHelper.getInstance(app)
            .setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA, TimeUnit.MINUTES.toMillis(16))
        await { SignInManager.instance.getSignData() != null }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        SignInManager.instance.sign()
        // Sign-in completes asynchronously, and the total rises above 0 once the server's answer
        // is stored.
        await { (SignInManager.instance.getSignData()!!.data?.totalSignInTimes ?: 0) > 0 }

        val activity = Robolectric.setupActivity(TodaySignActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.binding.calendarView.getDayView(CalendarDay.today()).isChecked)
        assertEquals("16分", activity.binding.todayStudyTv.text)
        assertEquals("${SignInManager.instance.getSignData()!!.data!!.totalSignInTimes}天", activity.binding.todayNumTv.text)

        activity.binding.todaySignShareBtn.performClick()
        // The share button only starts the share page, which is then built separately.
        assertEquals(JingtingShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val share = Robolectric.setupActivity(JingtingShareActivity::class.java)
        assertTrue(share.findViewById<TextView>(R.id.tv_share_content).text.contains("今日学习16分钟"))
        share.findViewById<TextView>(R.id.btn_share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).nextStartedActivity.action)

        val events = Events()
        EventBus.getDefault().register(events)
        val again = Robolectric.setupActivity(TodaySignActivity::class.java)
        again.binding.todaySignFinishBtn.performClick()
        // Unregistering right after the click means the count holds only this page's post.
        EventBus.getDefault().unregister(events)
        assertEquals(1, events.gotoMenu)
        assertTrue(again.isFinishing)
    }
}
