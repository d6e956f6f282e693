/*
 * Opens the downloads screen. The layout's click bindings go to the MVP view, which then sets
 * itself up.
 */
package com.pelmebex.voaenglish.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityDownloadBinding

/** The downloaded articles (DownloadView). */
class DownloadActivity : MvpBaseActivity<DownloadView, DownloadPresenter, ActivityDownloadBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_download

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initView, so the layout's click bindings point at the view from the start.
        binding.onClick = mvpView
        mvpView.initView()
    }

    companion object {
        /**
         * Starts the screen from any activity; no extras are passed.
         */
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, DownloadActivity::class.java))
        }
    }
}
