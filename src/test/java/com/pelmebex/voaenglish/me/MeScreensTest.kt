/*
 * Covers screens reached from the personal menu. Choosing dark mode stores the colour flags and
 * finishes the page after a delay, and logging out in settings removes the stored user and hides
 * the logout button. The collection lists favourites and opens one through
 * ProjectParameters.mainCompose, and the words book merges repeated lookups. Several tests set
 * static state (isLight, appContext, mainCompose) that outlives them.
 */
package com.pelmebex.voaenglish.me

import android.app.Activity
import cn.leancloud.AVOSCloud
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.FavoriteManager
import com.pelmebex.voaenglish.MainCompose
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.WordsActivity
import com.pelmebex.voaenglish.collect.CollectActivity
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeActivity
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.setting.SettingActivity
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.TranslateInfo
import com.valtalia.net.model.VoaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun darkModeIsStoredAndTheAppRestartsIntoIt() {
        val activity = Robolectric.setupActivity(ColorModeActivity::class.java)
        activity.findViewById<View>(R.id.rb_dark).performClick()
        val sp = SharedPreferencesHelper.getInstance(app)
        // Both reads default to true, so false means the page wrote the value.
        assertFalse(sp.getBoolean("openFollowSys", true))
        assertFalse(sp.getBoolean("isLight", true))
        assertFalse(MvpBaseActivity.isLight)
        // After 1.5 s of looper time the page has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(activity.isFinishing)
        // Resets the static flag so that later tests start in light mode.
        MvpBaseActivity.isLight = true
    }

    @Test
    fun settingsLogOutTheLoggedInUser() {
        LocalServer.start()
        AVOSCloud.initialize(app, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", "https://lcapi.example")
        // A user row with id u1 makes the settings page show its logout button.
        DbUtil.insertUser(app, "Ann", null, "token", "u1")
        val activity = Robolectric.setupActivity(SettingActivity::class.java)
        activity.findViewById<View>(R.id.btn_logout).performClick()
        assertNull(DbUtil.getUserInfo(app))
        assertTrue(activity.isFinishing)
        val again = Robolectric.setupActivity(SettingActivity::class.java)
        // A new settings page, with no user stored, hides the button.
        assertEquals(View.GONE, again.findViewById<View>(R.id.btn_logout).visibility)
    }

    @Test
    fun collectionShowsTheFavouritesAndOpensOne() {
        ProjectParameters.appContext = app
        var opened: VoaInfo? = null
        // Records the VoaInfo that the collection passes when a row is opened, instead of starting
        // an audio page.
        ProjectParameters.mainCompose = object : MainCompose {
            override fun gotoAudioActivity(activity: Activity, title: String, imageUrl: String, imageUrlThumb: String,
                                           audioUrl: String, text: String, info: VoaInfo, isPlaying: Boolean, position: Int) {
                opened = info
            }
        }
        FavoriteManager.getInstance().addFavorited(VoaInfo().apply { id = "en-01"; data = VoaInfo.Data().apply { title = "Small steps"; post = VoaInfo.Post() } })
        val activity = Robolectric.setupActivity(CollectActivity::class.java)
        assertEquals(listOf("en-01"), activity.adapter.items.map { it.id })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_empty).visibility)
        // Calls the adapter's listener directly with a detached view, so no layout is needed.
        activity.adapter.viewClickListener.onViewClick(View(activity), activity.adapter.items[0])
        assertEquals("en-01", opened?.id)
    }

    private fun word(name: String, vararg means: String) =
        TranslateInfo(name, listOf(TranslateInfo.Symbol(parts = listOf(TranslateInfo.Part("n.", means.toList())))))

    @Test
    fun wordsBookListsLookedUpWordsLatestFirst() {
        // step is added twice and bed once, which gives two rows with the latest lookup, step,
        // first; its meanings follow its part of speech in one string.
        WordsActivity.addWord(app, word("step", "脚步", "步骤"))
        WordsActivity.addWord(app, word("bed", "床"))
        WordsActivity.addWord(app, word("step", "脚步", "步骤"))
        val rows = Robolectric.setupActivity(WordsActivity::class.java).findViewById<ListView>(R.id.words_lv).adapter
        assertEquals(2, rows.count)
        assertEquals(mapOf("word" to "step", "means" to "n. 脚步，步骤"), rows.getItem(0))
    }
}
