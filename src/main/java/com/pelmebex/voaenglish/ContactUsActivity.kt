/*
 * Contact page that shows a heading and a fixed support address. Its button opens a mail draft to
 * that address, with the heading as the subject and an empty body.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.AlertUtil

/** Shows the address the app gives for questions and writes to it through the system's e-mail app. */
open class ContactUsActivity : AppCompatActivity() {

    /**
     * Open, so a subclass can change the page title, which is also used as the mail subject.
     */
    open val heading = "联系我们"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        findViewById<TextView>(R.id.tv_title).text = heading
        findViewById<TextView>(R.id.tv_contact).text = "如有任何问题，欢迎通过以下方式与我们联系\n$EMAIL"
        findViewById<Button>(R.id.btn_mail).setOnClickListener { sendMail(this, heading, "") }
    }

    companion object {
        const val EMAIL = "support@contact.example"

        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, ContactUsActivity::class.java))
        }

        /** Opens the e-mail app on a message to [EMAIL]; without one, says so. */
        fun sendMail(activity: Activity, subject: String, text: String) {
            // ACTION_SENDTO with a mailto URI is handled only by apps that accept mail links, so
            // general share targets are not offered.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$EMAIL"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
            // startActivity throws when no app handles the intent; the toast then gives the
            // address so the user can write to it by hand.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AlertUtil.showFailedToast(activity, "未找到邮件应用，请发送邮件至 $EMAIL")
            }
        }
    }
}
