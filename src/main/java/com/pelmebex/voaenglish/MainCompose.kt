package com.pelmebex.voaenglish

import android.app.Activity
import androidx.fragment.app.Fragment
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

/**
 * Navigation that the screens ask of the app (ProjectParameters.mainCompose). Every member has a
 * default, since the application installs an object that overrides none.
 */
interface MainCompose {

    /** Opens the article screen (MorningReadingActivity) on the article these arguments describe. */
    fun gotoAudioActivity(activity: Activity, title: String, imageUrl: String, imageUrlThumb: String,
                          audioUrl: String, text: String, info: VoaInfo, isPlaying: Boolean, position: Int) {
        MorningReadingActivity.newInstance(activity, VoaMediaSumInfo(title, imageUrl, imageUrlThumb, audioUrl, text, info, isPlaying, position))
    }

    /** Opens today's check-in page. */
    fun gotoTodaySign(activity: Activity) {
        TodaySignActivity.newInstance(activity)
    }

    /** Opens the ditch-subtitle course. Not yet: the course screen joins the build later. */
    fun gotoBitchSubtitleActivity() {
    }

    /** The adapter of the article lists: the lecture rows. */
    fun getVoaEnglishAdapter(activity: Activity): KtAdapter<VoaInfo> = NewHomeListAdapter(activity)

    fun gotoWeb(activity: Activity, url: String, title: String) {
        WebViewActivity.newInstance(activity, url, title)
    }

    /** Whether fragment shows a menu that back should close first; no screen has one yet. */
    fun isMenuShowing(fragment: Fragment?): Boolean = false

    fun onBack(fragment: Fragment?) {
    }
}
