/*
 * Checks the side menu fragment in one run. It covers the logged-out state, the switch to a
 * logged-in user when an InsertUserEvent is posted, and the screen each row starts. It also covers
 * the sign-in button, which depends on today's listening minutes, and logout. Everything runs on
 * the Robolectric main looper; logout goes through LeanCloud, and the test waits for it with
 * awaitMain.
 */
package com.pelmebex.voaenglish

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.collect.CollectActivity
import com.pelmebex.voaenglish.download.DownloadActivity
import com.pelmebex.voaenglish.login.awaitMain
import com.pelmebex.voaenglish.login.startLeanCloud
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.opinion.OpinionActivity
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.setting.SettingActivity
import com.valtalia.database.utils.DbUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Waits in src/pending/test with MenuFragment (MenuFragment needs InviteFriendsVIPActivity). */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheUserAndTodaysMinutesAndOpensEachRow() {
        ProjectParameters.appContext = app
        // A MainCompose with only its default methods, because the menu needs one set.
        ProjectParameters.mainCompose = object : MainCompose {}
        val host = Robolectric.setupActivity(AppCompatActivity::class.java)
        val fragment = MenuFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the fragment's start-up work finish before the binding is read.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = fragment.binding
        assertEquals("点击登录", menu.tvName.text)
        assertEquals(View.VISIBLE, menu.llLogin.visibility)

        // EventBus delivers on the posting thread, so the menu switches to the logged-in views
        // before the next line.
        EventBus.getDefault().post(InsertUserEvent(DbUtil.insertUser(app, "Ann", null, "token", "u1")))
        assertEquals("Ann", menu.tvName.text)
        assertEquals(View.GONE, menu.llLogin.visibility)
        assertEquals(View.VISIBLE, menu.llUnlogin.visibility)

        val rows = mapOf(menu.llSetting to SettingActivity::class.java, menu.llMode to ColorModeActivity::class.java,
            menu.llDownload to DownloadActivity::class.java, menu.llOpinion to OpinionActivity::class.java,
            menu.llCollection to CollectActivity::class.java, menu.llScb to WordsActivity::class.java,
            menu.llMessage to ContactUsActivity::class.java, menu.vipLl to VipActivity::class.java)
        // nextStartedActivity takes each intent off the queue, so every row is checked against its
        // own start only.
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, shadowOf(host).nextStartedActivity.component!!.className)
        }

        // Under 15 minutes today the sign-in button only explains why; from 15 on it opens today's sign-in.
        menu.toadaySignBtn.performClick()
        // With no minutes stored for today, no activity starts; a dialog explains instead and is
        // then closed.
        assertNull(shadowOf(host).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()
        // The key is today's date string plus PRE_DAKA; the value is in milliseconds, so 16
        // minutes is 960000.
        SharedPreferencesHelper.getInstance(app)
            .setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA, TimeUnit.MINUTES.toMillis(16))
        fragment.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        // 16 stored minutes clear the 15-minute bar, and the label reads 15.
        assertEquals("15", menu.todayReadTimeTv.text)
        menu.toadaySignBtn.performClick()
        assertEquals(TodaySignActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // The logout row logs the user out.
        startLeanCloud()
        menu.llUnlogin.performClick()
        // Logout finishes asynchronously, so the test waits for the name to return to the
        // logged-out text.
        awaitMain { menu.tvName.text == "点击登录" }
        // The stored user row is removed as well.
        assertNull(DbUtil.getUserInfo(app))
        assertEquals(View.GONE, menu.llUnlogin.visibility)
    }
}
