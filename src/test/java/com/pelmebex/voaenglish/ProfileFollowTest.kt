/*
 * Signs up two LeanCloud accounts, logs in as the second and opens ProfileActivity on the first,
 * whose user is taken from the static ProfileActivity.user field set just before the page is
 * built. The test waits for the page's first load, then taps the follow button. It polls
 * askFollowStatus until a follow row exists, and finally checks the button's label.
 */
package com.pelmebex.voaenglish

import android.widget.TextView
import cn.leancloud.AVUser
import com.pelmebex.voaenglish.login.awaitMain
import com.pelmebex.voaenglish.login.awaitResult
import com.pelmebex.voaenglish.login.signUp
import com.pelmebex.voaenglish.login.startLeanCloud
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.model.askFollowStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileFollowTest {
    @Test
    fun followFromTheProfileIsRecorded() {
        startLeanCloud()
        val other = signUp("carol", "pw")
        signUp("dave", "pw")
        awaitResult(AVUser.logIn("dave", "pw"))
        ProfileActivity.user = other
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val follow = profile.findViewById<TextView>(R.id.btn_follow)
        // Waiting for a follower count of "0" puts the tap after the page's first load has filled
        // in the profile.
        awaitMain { profile.findViewById<TextView>(R.id.followers).text == "0" }
        assertEquals("carol", profile.findViewById<TextView>(R.id.nickname).text)

        follow.performClick()
        var recorded = false
        // askFollowStatus answers through a callback, so each round starts a new lookup and
        // returns the flag set by an earlier one; it can take several rounds to turn true.
        awaitMain {
            other.askFollowStatus(false) { row, _ -> recorded = row != null }
            recorded
        }
        assertEquals("已关注", follow.text)
    }
}
