/*
 * Feedback screen. On submit, the trimmed feedback text is checked, an optional contact is
 * appended, and the message is handed to ContactUsActivity.sendMail under a fixed subject. Empty
 * feedback only shows a failure toast.
 */
package com.pelmebex.voaenglish.opinion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.ContactUsActivity
import com.pelmebex.voaenglish.R

/** Feedback: the text (and an optional contact) goes out by e-mail to the app's address. */
class OpinionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opinion)
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val opinion = findViewById<EditText>(R.id.et_opinion).text.toString().trim()
            val contact = findViewById<EditText>(R.id.et_contact).text.toString().trim()
            // After trimming, input made only of spaces also counts as empty and nothing is sent.
            if (opinion.isEmpty()) {
                AlertUtil.showFailedToast(this, "请输入反馈内容")
            } else {
                // The contact is added after a blank line only when one was entered; otherwise the
                // body is just the feedback.
                ContactUsActivity.sendMail(this, "意见反馈", if (contact.isEmpty()) opinion else "$opinion\n\n联系方式：$contact")
            }
        }
    }

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, OpinionActivity::class.java))
        }
    }
}
