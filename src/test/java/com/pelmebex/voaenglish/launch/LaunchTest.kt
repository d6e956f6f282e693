/*
 * Checks the launch flow. A first run goes to the agreement page, where agreeing stores isFirst
 * and returns to the launch page, while disagreeing only shows a dialog. A later run moves to the
 * main page once the splash timer ends. The idle helpers advance main-looper time, and started()
 * reads the next activity that the application started.
 */
package com.pelmebex.voaenglish.launch

import android.os.Looper
import android.view.View
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.launch.ui.activity.FirstLaunchActivity
import com.pelmebex.voaenglish.launch.ui.activity.LaunchActivity
import com.pelmebex.voaenglish.server.LocalServer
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesHelper.getInstance(app)

    /**
     * idleFor advances the paused main looper's clock and fires delayed posts such as the splash
     * timer; with 0 it runs only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun idleMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Null when nothing was started; each call takes the intent it returns off the queue.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Builds a fresh agreement page, runs its pending posts, then clicks the view with the given
     * id.
     */
    private fun tap(id: Int) = Robolectric.buildActivity(FirstLaunchActivity::class.java).setup().get()
        .also { idle() }.findViewById<View>(id).performClick()

    @Test
    fun firstRunShowsTheAgreementAndAgreeGoesOn() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        idle(1)
        assertEquals(FirstLaunchActivity::class.java.name, started())
        tap(R.id.tv_agree)
        assertTrue(prefs.getBoolValue("isFirst"))
        assertEquals(LaunchActivity::class.java.name, started())
    }

    @Test
    fun disagreeAsksAgainAndStoresNothing() {
        tap(R.id.tv_disagree)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(prefs.getBoolValue("isFirst"))
        assertEquals(null, started())
    }

    @Test
    fun laterStartGoesOnAfterTheTimer() {
        prefs.setValue("isFirst", true)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(1)
        assertEquals(MainActivity::class.java.name, started())
        assertTrue(launch.isFinishing)
    }

    @Test
    fun aTapOnTheSplashStartsItsTimerAgain() {
        prefs.setValue("isFirst", true)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // A tap at 800 ms restarts the timer. Nothing has started 800 ms later, but 1100 ms after
        // the tap the main page has started. Together with the 1 s wait in
        // laterStartGoesOnAfterTheTimer, this puts the timer above 800 ms and at most 1000 ms.
        idleMs(800)
        launch.findViewById<View>(R.id.image).performClick()
        idleMs(800)
        assertEquals(null, started())
        assertTrue(prefs.getBoolValue("isLaunch"))
        idleMs(300)
        assertEquals(MainActivity::class.java.name, started())
    }
}
