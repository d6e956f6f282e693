package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.voaenglish.main.R

/** A notice to the user: the "title" and "content" of its extras under a bar whose back arrow closes it. */
class NoticeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        findViewById<TextView>(R.id.notice_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.notice_content).text = intent.getStringExtra("content")
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
    }

    companion object {
        fun newInstance(context: Context, bundle: Bundle) {
            context.startActivity(Intent(context, NoticeActivity::class.java).putExtras(bundle))
        }
    }
}
