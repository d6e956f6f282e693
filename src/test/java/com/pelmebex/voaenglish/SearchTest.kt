/*
 * Drives SearchActivity under Robolectric against the local server. setUp starts the server and
 * sets the app context on ProjectParameters and AppUtil. It then replaces mainCompose with an
 * object that only records what the screen asks for: the VoaInfo it would open, or a flag for the
 * course screen. The tests read the screen by walking the shown view tree for TextView texts, tap
 * by text, and wait with idleUntil, which advances the main looper in steps. History is read back
 * both from shared preferences and from historyRv after reopening the activity.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.VoaInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The search screen against the local server: hot words, keyword search, history, opening a result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SearchTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<SearchActivity>
    /**
     * Set by the replacement mainCompose when the screen opens an article; null until then.
     */
    private var opened: VoaInfo? = null
    /**
     * Turns true only when the screen calls gotoDitchSubtitleActivity.
     */
    private var course = false

    @Before
    fun setUp() {
        LocalServer.start()
        ProjectParameters.appContext = app
        AppUtil.appContext = app
        ProjectParameters.mainCompose = object : MainCompose {
            override fun gotoAudioActivity(activity: Activity, title: String, imageUrl: String, imageUrlThumb: String,
                                           audioUrl: String, text: String, info: VoaInfo, isPlaying: Boolean, position: Int) {
                opened = info
            }

            override fun gotoDitchSubtitleActivity() {
                course = true
            }
        }
        open()
    }

    @After
    fun tearDown() {
        // Only the current controller is torn down; the history test destroys and reopens the
        // screen itself, leaving its last one for here.
        screen.pause().stop().destroy()
    }

    private fun open() {
        screen = Robolectric.buildActivity(SearchActivity::class.java).setup()
    }

    private val binding get() = screen.get().binding

    /**
     * Polls for up to 10 s of wall time. Each round lets 100 ms of looper time pass so posted UI
     * work and server replies run, then sleeps briefly for background threads. On timeout the
     * assertion fails with the visible texts as its message.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        assertTrue(texts().toString(), done())
    }

    /**
     * Depth first in child order; a view that is not shown drops its whole subtree, so hidden
     * parts of the screen never match.
     */
    private fun texts(v: View = screen.get().window.decorView): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Exact text match on the first shown TextView in child order; hidden views and their children
     * are skipped.
     */
    private fun find(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing [text]: its nearest ancestor that takes clicks. */
    private fun tap(text: String, root: View = screen.get().window.decorView) {
        idleUntil { find(root, text) != null }
        var v = find(root, text)!!
        // Climbs from the matched text to its nearest ancestor with a click listener, so a text
        // inside a clickable row taps the row.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Ids of the items the result adapter holds, in adapter order.
     */
    private fun results() = (binding.searchResultRv.adapter as HomeListAdapter).itemList!!.map { it.id }

    private fun search(word: String) = binding.searchInput.setText(word)

    /** [word] typed and sent with the keyboard's search key. */
    private fun submit(word: String) {
        search(word)
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aHotWordOpensItsArticleAndTheCourseWordsTheCourse() {
        tap("睡眠")
        assertEquals("voa-06", opened!!.id)
        tap("30天甩掉字幕")
        assertTrue(course)
    }

    @Test
    fun aWordListsTheArticlesWhoseTitleOrTextHasItAndNothingShowsNoList() {
        // "sleep" is in two articles, listed as en-02 then voa-06.
        search("sleep")
        idleUntil { texts(binding.searchResultRv).containsAll(listOf("Reading before bed", "Why sleep matters")) }
        assertEquals(listOf("en-02", "voa-06"), results())
        // A word no article contains hides the result list rather than showing it empty.
        search("zebra")
        idleUntil { !binding.searchResultRv.isShown }
    }

    @Test
    fun historyIsKeptPerUserSearchesAgainAndIsClearedAfterConfirming() {
        // Typing searches as it goes; only a word sent with the search key is kept.
        for (typed in listOf("t", "te", "tea")) search(typed)
        idleUntil { "The habit of drinking tea" in texts(binding.searchResultRv) }
        // Typing alone has saved nothing under SP_KEY_HISTORY.
        assertEquals("", SharedPreferencesHelper.getInstance(app).getStringValue("SP_KEY_HISTORY", ""))
        submit("tea")
        submit("sleep")
        submit("tea")
        // History is one string joined with "*", newest first, and a repeated word moves to the
        // front instead of being added twice: tea, sleep, tea gives "tea*sleep".
        assertEquals("tea*sleep", SharedPreferencesHelper.getInstance(app).getStringValue("SP_KEY_HISTORY", ""))
        screen.pause().stop().destroy()
        // A fresh activity reads the saved history back into historyRv.
        open()
        assertEquals(listOf("tea", "sleep"), texts(binding.historyRv))
        // Tapping a history word searches it again and moves it to the front, which is why the
        // list reads sleep, tea below.
        tap("sleep", binding.historyRv)
        idleUntil { "Why sleep matters" in texts(binding.searchResultRv) }
        binding.deleteIv.performClick()
        // Cancelling the confirmation dialog leaves the history as it was.
        tap("取消", ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("sleep", "tea"), texts(binding.historyRv))
        binding.deleteIv.performClick()
        tap("确定", ShadowDialog.getLatestDialog().window!!.decorView)
        idleUntil { texts(binding.historyRv).isEmpty() }
        // searchHistoryTv stays shown after the history is cleared.
        assertTrue(binding.searchHistoryTv.isShown)
        // Another user has a history of their own.
        submit("tea")
        screen.pause().stop().destroy()
        // With this user row inserted, the reopened screen shows an empty history, so the "tea"
        // just saved belongs to the previous user only.
        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        open()
        assertEquals(emptyList<String>(), texts(binding.historyRv))
    }

    @Test
    fun aResultOpensItsArticleWithTheResultListAndCancelCloses() {
        search("city")
        tap("Making friends in a new city", binding.searchResultRv)
        assertEquals("bbc-01", opened!!.id)
        // AudioPlayService.voainfos holds the whole result list, not just the tapped article.
        assertEquals(listOf("fp-01", "bbc-01", "voa-01"), AudioPlayService.voainfos!!.map { it.id })
        tap("取消")
        assertTrue(screen.get().isFinishing)
    }
}
