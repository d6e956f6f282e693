/*
 * Drives the course page for a subject against a local server that is started once for the class.
 * Each test opens the page by subject name and then uses await to poll the main looper until views
 * or server state that load asynchronously appear. The tests check lesson rows, the buy bar, the
 * introduction fragment, the buy and login dialogs and the lesson task page. Every opened
 * controller is recorded so that tearDown can destroy pages that are still alive.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.LessonTaskActivity
import com.pelmebex.voaenglish.LessonTaskPresenter
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.server.LocalServer
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.VoaInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DitchSubtitleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Alternates 20 ms of simulated main-looper time with a check and returns the first non-null
     * value, while real sleeps let replies from other threads arrive. After 10 s of wall-clock
     * time it throws, so a value that never appears fails the test instead of hanging it.
     */
    private fun <T> await(result: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private val opened = mutableListOf<ActivityController<DitchSubtitleActivity>>()

    /** WechatPayObservable keeps its observers: a page left open would take a later test's pay result. */
    @After
    fun tearDown() {
        // Pages that the test already destroyed itself are skipped.
        opened.forEach { if (!it.get().isDestroyed) it.destroy() }
    }

    private fun open(subject: String): DitchSubtitleActivity {
        val intent = Intent(app, DitchSubtitleActivity::class.java).putExtra("SubjectName", subject)
        // The controller is recorded before setup, so it is torn down even if setup or visible()
        // throws; visible() attaches the window so that rows are laid out and clicks work.
        return Robolectric.buildActivity(DitchSubtitleActivity::class.java, intent).also { opened += it }.setup().visible().get()
    }

    /**
     * The child index counts rows that have been laid out, so 0 is the first visible row, and
     * await waits until the list has been filled.
     */
    private fun lessonRow(activity: DitchSubtitleActivity, position: Int): View =
        await { activity.findViewById<RecyclerView>(R.id.contentRv).getChildAt(position) }

    @Test
    fun coursePageShowsLessonCountBuyBarAndSecondSubject() {
        DbUtil.insertUser(app, "Ann", "", "", "u1")
        val activity = open("tedvip")
        val binding = activity.binding
        // ifEmpty { null } turns empty text into null, so await keeps polling until the count has
        // been filled in.
        assertEquals("共30期 未完结", await { binding.lessonNumberTv.text.toString().ifEmpty { null } })
        await { binding.buyLayout.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("¥198.00", binding.tvCurrentPrice.text.toString())
        // uploadSubscriptionStatus reported u1 as a subscriber of the course.
        await { URL(LocalServer.baseUrl() + "voa/subscribers?publisher=tedvip").readText().takeIf { "\"count\":1269" in it } }
        // Only the SubjectName extra of the started intent is checked; no second page is built.
        activity.findViewById<View>(R.id.second_subject).performClick()
        assertEquals("tedvip2", shadowOf(app).nextStartedActivity.getStringExtra("SubjectName"))
    }

    @Test
    fun introductionShowsSubscribersAndPublishedCount() {
        val activity = open("tedvip2")
        // The cast is nullable, so await keeps polling until the fragment has been added under
        // this tag.
        val intro = await { activity.supportFragmentManager.findFragmentByTag("LessonIntroductionFragment") as LessonIntroductionFragment? }
        val binding = intro.binding
        assertEquals("856人加入学习", await { binding.usersTv.text.toString().ifEmpty { null } })
        assertEquals("2/20", await { binding.lessonNumberTv.text.toString().ifEmpty { null } })
        // isShown also requires every parent to be visible, so this checks that the button is
        // actually on screen.
        assertTrue(intro.requireView().findViewById<View>(R.id.showAllBtn).isShown)
    }

    @Test
    fun firstLessonOpensItsTasksAndAnotherAsksToBuyThenToLogIn() {
        val activity = open("tedvip")
        // With no stored user, the first row opens its task page and the second row opens the buy
        // dialog, whose buy button then leads to the login dialog.
        lessonRow(activity, 0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LessonTaskActivity::class.java.name, started.component!!.className)
        assertEquals("Lesson 1: Listen without subtitles", (started.getSerializableExtra("VoaInfo") as VoaInfo).data.title)
        lessonRow(activity, 1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as BuyDitchTitleDialog
        dialog.findViewById<View>(R.id.buyBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
    }

    @Test
    fun buyingIsRefusedAndNothingUnlocks() {
        DbUtil.insertUser(app, "Ann", "", "", "u1")
        val activity = open("tedvip")
        // The button is returned only once the buy bar is visible, so the click is never made on a
        // hidden bar.
        await { activity.binding.btnBuy.takeIf { activity.binding.buyLayout.visibility == View.VISIBLE } }.performClick()
        assertEquals("暂不支持支付，订单未创建", await { ShadowToast.getTextOfLatestToast() })
        // A refused order leaves the user without year VIP, so the second lesson still opens the
        // buy dialog and starts no activity.
        assertFalse(UserManger.isYearVip(app))
        lessonRow(activity, 1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BuyDitchTitleDialog)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun lessonRecordsItsTasksUntilAllAreFinished() {
        // The intent that the first row starts is reused to build the task activity directly.
        val lesson = open("tedvip").let { lessonRow(it, 0).performClick(); shadowOf(app).nextStartedActivity }
        val id = (lesson.getSerializableExtra("VoaInfo") as VoaInfo).data.post.objectId
        val task = Robolectric.buildActivity(LessonTaskActivity::class.java, lesson).setup().visible().get()
        task.findViewById<View>(R.id.readBtn).performClick()
        // Reading alone does not finish the day. The listening task finishes it, and because that
        // may be recorded asynchronously, the final check is polled; takeIf turns false into null.
        assertFalse(LessonTaskPresenter.checkOneDayAllTasksFinished(app, id))
        task.findViewById<View>(R.id.listenBtn).performClick()
        await { LessonTaskPresenter.checkOneDayAllTasksFinished(app, id).takeIf { it } }
    }
}
