/*
 * Shows a word lookup passed in the intent. Only the first pronunciation entry is used, for both
 * the phonetics and the meanings.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valtalia.net.model.TranslateInfo

/** A looked-up word: its pronunciations and its meanings by part of speech. */
class TranslateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate)
        // The activity must be started through newInstance; without the extra, the cast throws.
        val info = intent.getSerializableExtra("translateInfo") as TranslateInfo
        val symbol = info.symbols?.firstOrNull()
        findViewById<TextView>(R.id.tv_word).text = info.word_name
        // A missing pronunciation still shows its label with empty brackets.
        findViewById<TextView>(R.id.tv_phonetic).text = "英 [${symbol?.ph_en ?: ""}]   美 [${symbol?.ph_am ?: ""}]"
        findViewById<TextView>(R.id.tv_means).text =
            symbol?.parts.orEmpty().joinToString("\n") { "${it.part ?: ""} ${it.means.orEmpty().joinToString("；")}" }
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
    }

    companion object {
        fun newInstance(activity: Activity, info: TranslateInfo) {
            activity.startActivity(Intent(activity, TranslateActivity::class.java).putExtra("translateInfo", info))
        }
    }
}
