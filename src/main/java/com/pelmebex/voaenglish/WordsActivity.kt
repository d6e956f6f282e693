/*
 * Stores the vocabulary book as one JSON array of TranslateInfo under the preferences key "words"
 * and shows it. addWord writes the array back with the new word first, getWords reads it back
 * (empty when nothing is stored), and onCreate makes one two-line row of word and meanings for
 * each entry.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.valtalia.net.model.TranslateInfo

/** The vocabulary book: the words the user looked up in articles, the latest first, with their meanings. */
class WordsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_words)
        // Meanings come from the first symbol only. Each part gives its label and its meanings
        // joined by "，", trimmed, and the parts are joined by "; ", so "n." with ["苹果", "苹果树"]
        // gives "n. 苹果，苹果树".
        val rows = getWords(this).map { info ->
            val means = info.symbols?.firstOrNull()?.parts.orEmpty().joinToString("; ") { "${it.part ?: ""} ${it.means.orEmpty().joinToString("，")}".trim() }
            mapOf("word" to info.word_name, "means" to means)
        }
        val list = findViewById<ListView>(R.id.words_lv)
        list.emptyView = findViewById(R.id.tv_empty)
        list.adapter = SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, arrayOf("word", "means"),
            intArrayOf(android.R.id.text1, android.R.id.text2))
    }

    companion object {
        private const val KEY = "words"

        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, WordsActivity::class.java))
        }

        /**
         * An absent value parses to null, which is read as an empty book.
         */
        fun getWords(context: Context): List<TranslateInfo> =
            Gson().fromJson(SharedPreferencesHelper.getInstance(context).getValue(KEY), Array<TranslateInfo>::class.java)?.toList().orEmpty()

        /** Keeps a looked-up word at the top of the book; a word looked up again moves there. */
        fun addWord(context: Context, info: TranslateInfo) {
            // Words match by word_name: the book [b, a] plus a gives [a, b].
            val words = listOf(info) + getWords(context).filter { it.word_name != info.word_name }
            SharedPreferencesHelper.getInstance(context).setValue(KEY, Gson().toJson(words))
        }
    }
}
