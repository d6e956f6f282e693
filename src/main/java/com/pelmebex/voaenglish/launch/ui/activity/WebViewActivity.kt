/*
 * Shows the URL and title passed as extras in a full-screen WebView. Pages open inside the screen.
 * The system back key steps back through the page history before leaving, while the title bar's up
 * arrow closes the screen at once.
 */
package com.pelmebex.voaenglish.launch.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows one web page under a title bar whose back arrow closes the screen. */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in code, so no layout file is involved.
        webView = WebView(this)
        // Links open inside this screen rather than in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing title extra leaves the title null.
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing URL extra loads an empty string instead.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    /**
     * Up closes the screen even when the page has history, unlike the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun newInstance(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from
            // an activity, the new screen joins that activity's task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
