package com.pelmebex.voaenglish.article

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.leancloud.AVObject
import com.google.gson.Gson
import com.pelmebex.voaenglish.MorningReadingActivity
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.login.startLeanCloud
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.model.Post
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.net.URL

/**
 * What the article page finds when the app opens it: LeanCloud with its Comment and Post, the app context, and
 * [service]'s binder to bind (Robolectric binds no service by itself).
 */
fun setUpArticlePage(service: ServiceController<AudioPlayService>) {
    val app = RuntimeEnvironment.getApplication()
    startLeanCloud()
    AVObject.registerSubclass(Comment::class.java)
    AVObject.registerSubclass(Post::class.java)
    ProjectParameters.appContext = app
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AudioPlayService::class.java),
        ComponentName(app, AudioPlayService::class.java), service.create().get().onBind(Intent()))
}

/** Article [id] of [publisher] as the local server lists it. */
fun article(publisher: String, id: String): VoaInfo = Gson().fromJson(
    URL(LocalServer.baseUrl() + "voa/posts?publisher=$publisher&limit=100").readText(), Array<VoaInfo>::class.java).first { it.id == id }

/** The article page of [info], started with the VoaMediaSumInfo a list hands it. */
fun openArticlePage(info: VoaInfo): ActivityController<MorningReadingActivity> = Robolectric.buildActivity(MorningReadingActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MorningReadingActivity::class.java).putExtra("VoaMediaSumInfo",
        VoaMediaSumInfo(info.data.title, info.data.image.url, info.data.image.url, info.data.url, info.data.text, info, false, 0))).setup()

/** The first text view in [view] that shows [text] (a dialog's item or action). */
fun find(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}
