/*
 * Opens the share page with a title, description, cover and link in its intent, checks that the
 * title extra reaches the title view, then taps the send-to-chat button and expects the status
 * text that the test name links to having no WeChat client installed.
 */
package com.pelmebex.voaenglish.article

import android.content.Intent
import android.widget.TextView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.share.WeChatShareActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeChatShareTest {
    @Test
    fun showsTheArticleAndSaysThatWithoutWeChatNothingIsSent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WeChatShareActivity::class.java)
            .putExtra("title", "Rivers").putExtra("description", "d").putExtra("cover", "").putExtra("url", "https://share.example/x")
        // setup() runs create, start and resume, so the views are filled from the extras before
        // they are read.
        val page = Robolectric.buildActivity(WeChatShareActivity::class.java, intent).setup().get()
        assertEquals("Rivers", page.findViewById<TextView>(R.id.tv_share_title).text.toString())
        page.findViewById<TextView>(R.id.btn_share_session).performClick()
        assertEquals("您还未安装微信客户端，无法分享", page.findViewById<TextView>(R.id.tv_share_status).text.toString())
    }
}
