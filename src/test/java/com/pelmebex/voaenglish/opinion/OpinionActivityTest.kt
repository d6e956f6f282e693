/*
 * Drives the feedback screen and the customer-service screen under Robolectric and checks the mail
 * intents they hand to the system. A submit with an empty feedback field must start nothing and
 * only show a toast. Once the text and a contact are typed, the next started activity is a mail
 * intent whose body is the feedback, a blank line, then a label and the contact. The second test
 * only checks that the customer-service button uses its own subject.
 */
package com.pelmebex.voaenglish.opinion

import android.content.Intent
import android.widget.EditText
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.mine.CustomerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpinionActivityTest {

    @Test
    fun feedbackIsMailedToTheAppsAddressOnlyWhenWritten() {
        // Both submits go through one activity, so the empty case is checked first;
        // nextStartedActivity pops recorded intents, and an intent left over from the first click
        // would otherwise be read as the mail.
        val activity = Robolectric.setupActivity(OpinionActivity::class.java)
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_opinion).setText("More articles, please")
        activity.findViewById<EditText>(R.id.et_contact).setText("me@mail.example")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        // ACTION_SENDTO with a mailto: data URI is answered only by mail apps, and the address
        // travels in the data string, not in an extra.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@contact.example", mail.dataString)
        assertEquals("意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("More articles, please\n\n联系方式：me@mail.example", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun customerServiceWritesUnderItsOwnSubject() {
        val activity = Robolectric.setupActivity(CustomerActivity::class.java)
        activity.findViewById<android.view.View>(R.id.btn_mail).performClick()
        assertEquals("VIP专属客服", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
