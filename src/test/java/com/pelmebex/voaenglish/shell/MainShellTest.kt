/*
 * Starts the main screen under Robolectric against the local server and checks its page buttons,
 * top-bar buttons, tabs, dialogs, back handling, colour-mode restart, coupon and login path. setUp
 * resets the application, marks the first main visit, clears today's sign-in and routes binds of
 * the audio service to a real instance, because the home page's play-list bar binds it. main()
 * builds the activity and idles the looper so posted work runs. started() pops the next recorded
 * activity start, so each call consumes one intent and gives null when none is queued.
 */
package com.pelmebex.voaenglish.shell

import com.pelmebex.voaenglish.login.await
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.leancloud.AVUser
import com.google.android.material.tabs.TabLayout
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.FilterActivity
import com.pelmebex.voaenglish.LectureMainFragment
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.NoticeActivity
import com.pelmebex.voaenglish.SearchActivity
import com.pelmebex.voaenglish.ShowPraiseDialogEvent
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.SubscribeActivity
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.dialog.CouponReceiveDialog
import com.pelmebex.voaenglish.ditchsubtitle.DitchSubtitleActivity
import com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.database.utils.DbUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val app = RuntimeEnvironment.getApplication() as VoaApplication
    private val prefs = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        LocalServer.start()
        app.reinit()
        prefs.setValue("isFirstInMain", true)
        SignInManager.instance.signDayList.clear() // a new user, not signed today
        // The system binds the play-list bar to the audio service.
        val service = Robolectric.buildService(AudioPlayService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AudioPlayService::class.java),
            ComponentName(app, AudioPlayService::class.java), service.onBind(Intent()))
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Clicks by id; an id absent from the layout fails with a null view.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun buttonsSwitchHomeAndMePagesAndPaidOpensTheCourse() {
        val main = main()
        // The home page is found by its fragment tag, and the cast fails if another type sits
        // under that tag.
        val home = main.supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment") as LectureMainFragment
        // The play-list bar must be attached inside the home layout, not only created.
        assertTrue(home.isVisible && home.binding!!.playListView.parent != null)
        main.tap(R.id.me_btn)
        shadowOf(Looper.getMainLooper()).idle()
        // The me button moves the pager to page 1, where the menu fragment is added.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_viewpager).currentItem)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MenuFragment")!!.isAdded)
        main.tap(R.id.paid_btn)
        assertEquals(DitchSubtitleActivity::class.java.name, started())
    }

    @Test
    fun homeTopBarOpensItsScreensAndShowsTheTabs() {
        val main = main()
        // Each tap is read back at once, so the list holds one started class per button, in order;
        // the search icon and the search field both open search.
        val opened = listOf(R.id.subscribeIv, R.id.filterIv, R.id.searchIconIv, R.id.searchEt).map { main.tap(it); started() }
        assertEquals(listOf(SubscribeActivity::class, FilterActivity::class, SearchActivity::class, SearchActivity::class).map { it.java.name }, opened)
        main.tap(R.id.notificationIv)
        // The notification icon only shows a toast.
        assertEquals("该功能正在开发中...", ShadowToast.getTextOfLatestToast())
        main.tap(R.id.finishTaskIv)
        // finishTaskIv opens the common dialog instead of a new screen, and its title is checked.
        assertEquals("收听15分钟之后才能打卡", ShadowDialog.getLatestDialog().findViewById<TextView>(com.pelmebex.common.R.id.common_dialog_title).text)
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        // The tab layout may still be empty here, so the test waits until it has tabs before
        // reading them.
        await { tabs.tabCount.takeIf { it > 0 } }
        // Five tabs in this order, each label read from the tab's custom TextView.
        assertEquals(listOf("英语晨读", "外刊", "美国之音", "英国之音", "收藏"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text })
    }

    @Test
    fun inviteNoticePraiseAndDoubleBack() {
        // The user signs up with an inviteCount of 2 and then logs in; the main screen is built
        // only after login, so it sees that user.
        var loggedIn = false
        AVUser().apply { username = "ann"; password = "secret"; put("inviteCount", 2) }.signUpInBackground()
            .flatMap { AVUser.logIn("ann", "secret") }.subscribe { loggedIn = true }
        await { loggedIn.takeIf { it } }
        val main = main()
        // The main screen starts the invite notice on its own, so the test waits for that intent
        // instead of tapping.
        val notice = await { shadowOf(app).nextStartedActivity }
        assertEquals(NoticeActivity::class.java.name, notice.component!!.className)
        // The notice screen is built from the very intent the main screen sent, so its extras
        // decide the title.
        val page = Robolectric.buildActivity(NoticeActivity::class.java, notice).setup().get()
        assertEquals("解锁译文特权", page.findViewById<TextView>(R.id.notice_title).text)
        // The count is stored under a key ending in the user's objectId and equals the 2 set at
        // sign-up.
        assertEquals(2, prefs.getIntValue("lastInviteCount_" + AVUser.getCurrentUser().objectId, 0))

        // The praise dialog appears in answer to the posted event alone.
        EventBus.getDefault().post(ShowPraiseDialogEvent())
        assertEquals("喜欢这个应用吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(com.pelmebex.common.R.id.common_dialog_title).text)

        // The first back only shows a toast and leaves the screen open; the second finishes it.
        main.onBackPressed()
        assertEquals("再次点击 退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun colourModeRestartCouponAndWechatLogin() {
        // With follow-system on and isLight false, the main screen shows a colour-mode toast and,
        // once the looper has advanced 1.5 s, starts the launch activity.
        prefs.setValue("openFollowSys", true)
        MvpBaseActivity.isLight = false
        // A coupon expiring an hour from now, reported on foreground, makes the main screen show
        // the coupon dialog.
        prefs.setValue("YEAR_VIP_COUPON_EXPIRE", System.currentTimeMillis() + 3_600_000)
        YearVipCouponManager.onAppForeground(app)
        val main = main()
        assertTrue(ShadowDialog.getLatestDialog() is CouponReceiveDialog)
        assertEquals("正在切换颜色模式并重启", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(LaunchActivity::class.java.name, started())

        val home = main.supportFragmentManager.findFragmentByTag("VoaSpecialEnglishFragment") as LectureMainFragment
        // The home fragment observes the login observable; handing it the login info directly
        // stores it in preferences and, after the network answers, puts the user's name in the
        // database.
        home.update(WechatLoginObservable.getInstance(), WeChatInfo("openid-1", "token-1", "Ann", null))
        assertTrue(prefs.getValue("weixin").contains("openid-1"))
        assertEquals("Ann", await { DbUtil.getUserInfo(app)?.userName })
    }
}
