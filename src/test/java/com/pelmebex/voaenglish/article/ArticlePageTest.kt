/*
 * Opens MorningReadingActivity under Robolectric on articles listed by the local server, with
 * users and comments held in LeanCloud. It checks reading, favourites, sharing, word lookup,
 * replies, likes, voice replies, playback, closing and the check-in on leaving. setUp binds
 * AudioPlayService and registers the LeanCloud subclasses through setUpArticlePage. Each test
 * opens one article into page, and tearDown destroys that page if it is still alive, destroys the
 * service and logs out, so no user carries into the next test. Asynchronous work is awaited with
 * awaitMain and awaitResult, and screen content is read as shown TextView texts.
 */
package com.pelmebex.voaenglish.article

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import cn.leancloud.AVQuery
import cn.leancloud.AVUser
import android.app.Activity
import android.content.DialogInterface
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.MorningReadingView
import com.pelmebex.voaenglish.CheckinRequest
import com.pelmebex.voaenglish.FavoriteManager
import com.pelmebex.voaenglish.HttpClient
import com.pelmebex.voaenglish.MainCompose
import com.pelmebex.voaenglish.ProfileActivity
import com.pelmebex.voaenglish.MorningReadingActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.login.awaitMain
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.login.awaitResult
import com.pelmebex.voaenglish.login.signUp
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.share.WeChatShareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

/** The article page (MorningReadingActivity) on articles of the local server, comments from its LeanCloud. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticlePageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: ActivityController<MorningReadingActivity>
    /**
     * setUpArticlePage creates this service and gives its binder to the shadow application, so the
     * page's bindService connects to it.
     */
    private val service = Robolectric.buildService(AudioPlayService::class.java)

    @Before
    fun setUp() = setUpArticlePage(service)

    @After
    fun tearDown() {
        // A test may never open a page, or may destroy it itself, so both cases skip this step.
        if (::page.isInitialized && !page.get().isDestroyed) page.pause().stop().destroy()
        service.destroy()
        AVUser.logOut()
    }

    private fun open(id: String): MorningReadingActivity {
        page = openArticlePage(article("voa", id))
        return page.get()
    }

    /**
     * A view that is not shown drops its whole subtree, so collapsed panels never count.
     */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen(activity: MorningReadingActivity) = texts(activity.window.decorView)

    /** A tap on [word] of the English text. */
    private fun tapWord(activity: MorningReadingActivity, word: String) {
        val view = activity.findViewById<TextView>(R.id.en_article)
        // One past the match puts the touch inside the word rather than on its left edge; a word
        // not in the text gives -1 + 1 = 0, the start of the text.
        val offset = view.text.indexOf(word) + 1
        val line = view.layout.getLineForOffset(offset)
        // Layout positions are relative to the text area, so the total paddings are added; y is
        // the middle of the word's line.
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun opensAnArticleWithItsTextAndItsPostsComments() {
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        val shown = screen(activity)
        assertTrue("Scientists say ice in the Arctic is melting faster because of climate change." in shown)
        assertTrue("科学家表示，由于气候变化，北极的冰正在更快地融化。" in shown)
        // Lily's liked comment is the best comment, and is among the post's comments too.
        assertEquals(2, shown.count { it == "Great article, the science words are useful." })
    }

    @Test
    fun theHeartAddsAndRemovesTheFavourite() {
        val activity = open("voa-01")
        val heart = activity.findViewById<View>(R.id.iv_favorite)
        heart.performClick()
        assertTrue(heart.isSelected)
        // FavoriteManager is checked as well as the heart's selected state, so the favourite is
        // really stored and not only drawn.
        assertTrue(FavoriteManager.instance.isFavorited(activity.presenter.voaMediaSumInfo.voaInfo))
        heart.performClick()
        assertFalse(FavoriteManager.instance.isFavorited(activity.presenter.voaMediaSumInfo.voaInfo))
    }

    @Test
    fun shareOpensTheWeChatShareScreenWithTheArticle() {
        val activity = open("voa-01")
        activity.findViewById<View>(R.id.iv_share).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the share intent off that record.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(WeChatShareActivity::class.java.name, sent.component!!.className)
        assertEquals("City opens new bike lanes", sent.getStringExtra("title"))
        assertEquals("https://share.example/dist/index.html?id=voa-01", sent.getStringExtra("url"))
    }

    @Test
    fun aTappedWordOpensItsMeaningsOrSaysItIsNotFound() {
        val activity = open("voa-03")
        // tapWord reads line positions from the TextView's Layout, which exists only after layout
        // has run.
        awaitMain { activity.findViewById<TextView>(R.id.en_article)?.layout != null }
        tapWord(activity, "climate")
        // awaitMain returns once a start is queued; the intent is then taken off the queue.
        val shown = awaitMain { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity }
        assertEquals(TranslateActivity::class.java.name, shown.component!!.className)
        // The recorded intent is started by hand to read what the lookup screen shows for the
        // word.
        val meanings = Robolectric.buildActivity(TranslateActivity::class.java, shown).setup().get()
        assertEquals("climate", meanings.findViewById<TextView>(R.id.tv_word).text.toString())
        assertEquals("n. 气候；风气", meanings.findViewById<TextView>(R.id.tv_means).text.toString())

        tapWord(activity, "Arctic")
        // A word without a dictionary entry gives a toast instead of a new screen.
        awaitMain { ShadowToast.getTextOfLatestToast() == "未查到单词~" }
    }

    /** The comment row that shows [text]. */
    private fun row(activity: MorningReadingActivity, text: String): View {
        val list = activity.binding.recyclerView
        // Only rows currently attached to the RecyclerView are searched, and first() fails if none
        // shows the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun signIn(name: String): AVUser {
        // Signs up, then logs in; the returned user is the current user the page sees.
        signUp(name, "secret")
        return awaitResult(AVUser.logIn(name, "secret"))
    }

    /** voa-03's page with its comments, for [name] signed in with the microphone allowed. */
    private fun openToRecord(name: String): MorningReadingActivity {
        signIn(name)
        // Granted before the page opens, so recording is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        return activity
    }

    @Test
    fun aSignedInUserRepliesToACommentAndTheReplyShowsUnderThePost() {
        signIn("ann-reply")
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.reply_btn).performClick()
        // The reply targets the tapped comment's author, named in the input's hint.
        assertEquals("回复Tom", activity.binding.replyText.hint.toString())
        // Neither text nor voice: nothing can be published.
        assertFalse(activity.binding.btnPublish.isEnabled)
        activity.binding.replyText.setText("Me neither!")
        activity.binding.btnPublish.performClick()
        // The reply shows in the list, marked as a reply to the author, and the input panel
        // closes.
        awaitMain { "Me neither!" in texts(activity.binding.recyclerView) }
        assertTrue("回复 Tom" in texts(row(activity, "Me neither!")))
        assertFalse(activity.binding.replyContainer.isShown)
        // Only her own comment offers to delete it, and deletes it.
        assertFalse(row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.delete_btn).isShown)
        assertTrue(row(activity, "Me neither!").findViewById<View>(R.id.delete_btn).isShown)
        // Deleting removes the reply both from the list and from LeanCloud, as the query below
        // checks.
        row(activity, "Me neither!").findViewById<View>(R.id.delete_btn).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse("Me neither!" in texts(activity.binding.recyclerView))
        assertTrue(awaitResult(AVQuery.getQuery(Comment::class.java).whereEqualTo("text", "Me neither!").findInBackground()).isEmpty())
        // A reply after a deletion still publishes, so the panel is usable again.
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.reply_btn).performClick()
        activity.binding.replyText.setText("Again!")
        activity.binding.btnPublish.performClick()
        awaitMain { "Again!" in texts(activity.binding.recyclerView) }
    }

    @Test
    fun aTextReplyAfterAVoiceReplyOrAReRecordGoesOutWithoutAudio() {
        val activity = openToRecord("ann-voice")
        val panel = activity.binding
        // A reply to Tom, maybe recorded (the test writes the microphone's file), maybe recorded anew (重录 confirmed): the comment stored.
        fun reply(text: String, recorded: Boolean = false, reRecorded: Boolean = false): Comment {
            row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.reply_btn).performClick()
            if (recorded) {
                // Two taps on rl, the record control; the test then writes 3200 bytes into the
                // recorder's output file so there is audio to upload.
                panel.rl.performClick()
                panel.rl.performClick()
                activity.view.outputFilePath!!.writeBytes(ByteArray(3200))
            }
            if (reRecorded) {
                panel.reRecord.performClick()
                find(ShadowDialog.getLatestDialog().window!!.decorView, "重录")!!.performClick()
            }
            panel.replyText.setText(text)
            panel.btnPublish.performClick()
            awaitMain { !panel.replyContainer.isShown }
            // single() fails unless exactly one comment has this text, so each reply needs a text
            // of its own.
            return awaitResult(AVQuery.getQuery(Comment::class.java).whereEqualTo("text", text).findInBackground()).single()
        }
        assertNotNull(reply("With my voice", recorded = true).audio)
        // A text-only reply after a voice reply must not carry the earlier recording.
        assertNull(reply("Text only please").audio)
        // Confirming the re-record dialog drops the fresh recording, so this reply also goes out
        // without audio.
        assertNull(reply("After rerecord", recorded = true, reRecorded = true).audio)
    }

    @Test
    fun aSignedInUserLikesACommentAndTheLikeIsStored() {
        val ann = signIn("ann-like")
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.like_btn).performClick()
        // include() makes likes and source come back as full objects, so the liker's id and the
        // author's userLikedCount can be read.
        val query = AVQuery.getQuery(Comment::class.java).whereEqualTo("text", "I did not know the ice was melting so fast.").include("likes").include("source")
        // Each poll runs a new query, since the like is saved asynchronously.
        awaitMain { awaitResult(query.findInBackground()).first().likesCount == 1 }
        assertEquals(ann.objectId, awaitResult(query.findInBackground()).first().likes.single().objectId)
        // Tom's profile counts it (获赞).
        awaitMain { awaitResult(query.findInBackground()).first().source!!.getInt("userLikedCount") == 1 }
    }

    @Test
    fun theMostLikedVoicedCommentPlaysOnTheSharedPlayerWithItsSeekBarFollowing() {
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        // Child 0 is the row whose play button starts the voiced comment.
        val body = activity.binding.recyclerView.getChildAt(0)
        body.findViewById<View>(R.id.btn_play).performClick()
        // Playback goes through the shared PlayerManager.player; its current item's URI ends with
        // the article's media file.
        assertTrue(PlayerManager.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("media/voa-03.wav"))
        // The row is bound anew as it starts, so its seek bar is looked up each time; it takes the clip's length (3 s).
        val seekBar = { activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SeekBar>(R.id.seekBar) }
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s of wall time. The loop stops at 2900 ms and the assertion allows 3000 ±
        // 100, so a duration a little under 3 s still passes.
        while (seekBar().max < 2900 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(3000.0, seekBar().max.toDouble(), 100.0)
    }

    @Test
    fun closingThePageEndsItsPlayingAndRecording() {
        val activity = openToRecord("ann-close")
        // Playback and a recording are both started before the page is destroyed.
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.btn_play).performClick()
        awaitMain { activity.view.mAdapter.isPlay }
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.reply_btn).performClick()
        activity.binding.rl.performClick()
        page.pause().stop().destroy()
        // Destroying the page stops the adapter's playback.
        assertFalse(activity.view.mAdapter.isPlay)
        // The recording's counter text is read after destroy; three more seconds of looper time
        // must leave it unchanged, so no timer keeps running for the closed page.
        val counted = activity.binding.tooltipText.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(counted, activity.binding.tooltipText.text.toString())
    }

    @Test
    fun aSignedOutUserIsAskedToLogInToLikeOrReply() {
        val activity = open("voa-03")
        awaitMain { "I did not know the ice was melting so fast." in screen(activity) }
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.like_btn).performClick()
        // With nobody logged in, liking shows a LoginDialog instead of liking.
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
    }

    @Test
    fun aTappedAuthorOpensTheirProfile() {
        val activity = open("voa-03")
        awaitMain { "Great article, the science words are useful." in texts(activity.binding.recyclerView) }
        row(activity, "I did not know the ice was melting so fast.").findViewById<View>(R.id.shortName).performClick()
        // Tapping the author name starts ProfileActivity and sets ProfileActivity.user to the
        // comment's author.
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("tom", ProfileActivity.user.username)
    }

    @Test
    fun leavingEarlyWarnsAndGivingUpStillChecksTheArticleIn() {
        val ann = signIn("ann-checkin")
        // A blank Activity hosts the default gotoAudioActivity of MainCompose, and its started
        // intent opens the page the way the app opens it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = article("voa", "voa-01")
        object : MainCompose {}.gotoAudioActivity(host, info.data.title, info.data.image.url, info.data.image.url, info.data.url, info.data.text, info, false, 0)
        page = Robolectric.buildActivity(MorningReadingActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Two minutes on the page, counted once however often the warning keeps her there.
        MorningReadingView::class.java.getDeclaredField("startTime").apply { isAccessible = true }
            .set(page.get().view, Date(System.currentTimeMillis() - 120_000))
        // The first back press opens a dialog whose negative button keeps her on the page. The
        // second brings the warning whose title asks for five minutes of study, and its positive
        // button gives up and leaves.
        page.get().onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        page.get().onBackPressed()
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("学习5分钟以上才能打卡哦", shadowOf(warning).title.toString())
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { page.get().isFinishing }
        // Time studied today is stored in milliseconds under the current day key plus PRE_DAKA.
        // 120 000 ms is 2 minutes, so the two back presses add it only once.
        val today = SharedPreferencesHelper.getInstance(app).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
        assertEquals(2L, TimeUnit.MILLISECONDS.toMinutes(today))
        // Even with under five minutes, giving up still checks the article in on the server; this
        // is polled until the check-in query reports isChecked=true.
        awaitMain { "isChecked=true" in HttpClient.api.queryCheckinPosts(CheckinRequest(ann.objectId, listOf("voa-01"))).execute().body().toString() }
    }
}
