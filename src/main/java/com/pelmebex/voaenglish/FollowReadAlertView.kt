/*
 * Sets the follow-read panel's starting look: grey icons, the presenter's cycle count, hidden
 * result and recording areas, and the article's marked text rendered as HTML. A tip from the
 * presenter may follow after a short delay.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.text.HtmlCompat

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.util.PersistentHelper

class FollowReadAlertView(val mFragment: FollowReadAlertFragment): BaseMvpView {
    override fun initView() {
        mFragment.presenter.voaMediaSumInfo
        val binding = mFragment.binding

        binding.info.setColorFilter(Color.GRAY)
        binding.cycle.setColorFilter(Color.GRAY)
        binding.ivClose.setColorFilter(Color.GRAY)

        binding.cycleCount.text = mFragment.presenter.cycleCount.toString()
        binding.resultContainer.visibility = View.GONE
        binding.recordingContainer.visibility = View.GONE

        binding.bgCpRecord.setBackgroundColor(Color.GRAY)

        setDefaultText()

        // The tip is posted 100 ms later on the main looper, and only when checkKeyOnce returns
        // false for this key.
        if (!PersistentHelper.checkKeyOnce(mFragment.requireContext(), "FollowReadAlertView")) {
            Handler(Looper.getMainLooper()).postDelayed({
                mFragment.presenter.showTip()
            }, 100)
        }
    }

    fun setDefaultText() {
        val binding = mFragment.binding
        // A missing info, data, post or text falls back to an empty string, and newlines are
        // stripped before HTML parsing.
        val text =
            ((mFragment.presenter.voaMediaSumInfo.voaInfo?.data?.post?.markedText?:"")
                .replace("\n", ""))
        binding.tvContent.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
