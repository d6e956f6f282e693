package com.pelmebex.voaenglish

import android.app.Activity
import androidx.fragment.app.Fragment
import cn.leancloud.AVUser
import com.pelmebex.voaenglish.audio.ui.activity.TodaySignActivity
import com.pelmebex.voaenglish.collect.LectureCollectorStarter
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Navigation that the screens ask of the app (ProjectParameters.mainCompose). Every member has a
 * default, since the application installs an object that overrides none.
 */
interface MainCompose {

    /** Opens the article screen (MorningReadingActivity) on the article these arguments describe. */
    fun gotoAudioActivity(activity: Activity, title: String, imageUrl: String, imageUrlThumb: String,
                          audioUrl: String, text: String, info: VoaInfo, isPlaying: Boolean, position: Int) {
        val sumInfo = VoaMediaSumInfo(title, imageUrl, imageUrlThumb, audioUrl, text, info, isPlaying, position)
        // LectureCollectorStarter clears the callback held for an earlier article; this one is set after it.
        if (!LectureCollectorStarter.start(activity, sumInfo)) MorningReadingActivity.newInstance(activity, sumInfo)
        // The page hands back the seconds studied when a signed-in user leaves an article not yet
        // checked in: the check-in goes to the lecture API.
        CallbackHolder.onResult = { seconds ->
            AVUser.currentUser()?.let { user ->
                HttpClient.api.checkinPost(TrackArticleRequest(user.objectId, info.data.post.objectId, seconds.toLong()))
                    .enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) {}
                        override fun onFailure(call: Call<Any>, t: Throwable) {}
                    })
            }
        }
    }

    /** Opens today's check-in page. */
    fun gotoTodaySign(activity: Activity) {
        TodaySignActivity.newInstance(activity)
    }

    /** Opens the ditch-subtitle course, as MainActivity sets it up. */
    fun gotoDitchSubtitleActivity() {
        ProjectParameters.gotoDitchSubtitle?.invoke()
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
