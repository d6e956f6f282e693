/*
 * Checks that SignInManager.sign marks today on the device at once, and that the sign-in count the
 * local server returns through getSignData reaches 1 once the reply has been handled on the main
 * looper.
 */
package com.pelmebex.voaenglish

import android.os.Looper
import com.pelmebex.voaenglish.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInManagerTest {
    @Test
    fun signingInMarksTodayAndTheServerCountsTheDay() {
        LocalServer.start()
        ProjectParameters.appContext = RuntimeEnvironment.getApplication()
        val manager = SignInManager.instance
        manager.sign()
        // Holds straight after sign(), before any looper idling, so the local mark does not wait
        // for the server.
        assertTrue(manager.isSignToday())
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper so the reply's callback can update what
        // getSignData returns.
        while (manager.getSignData()?.data?.totalSignInTimes != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, manager.getSignData()?.data?.totalSignInTimes)
    }
}
