/*
 * Tests the follow-read panel, a FollowReadAlertFragment the article page of en-01 places in its
 * container. setUp binds the audio service, logs in a new account named with System.nanoTime so
 * each test has its own user, and opens the page. tearDown destroys the page, clears the
 * microphone source and logs out. The model reading lands in tts.mp3 in the cache dir, and the
 * tests read it back as samples and feed them to ShadowAudioRecord as the learner's voice. A
 * recording of the model reading is expected to score high, and silence to score 0. Panel state is
 * read through the fragment's binding and presenter.
 */
package com.pelmebex.voaenglish.article

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.leancloud.AVQuery
import cn.leancloud.AVUser
import com.iflytek.cloud.SpeechError
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.FollowReadAlertFragment
import com.pelmebex.voaenglish.MorningReadingActivity
import com.pelmebex.voaenglish.MorningReadingAdapter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.login.awaitMain
import com.pelmebex.voaenglish.login.awaitResult
import com.pelmebex.voaenglish.login.signUp
import com.pelmebex.voaenglish.main.databinding.FragmentFollowReadAlertBinding
import com.pelmebex.voaenglish.manager.PlayerManager
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.service.AudioPlayService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The follow-read panel as the article page of the morning sentence en-01 opens it. */
@RunWith(RobolectricTestRunner::class)
class FollowReadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tts = File(app.cacheDir, "tts.mp3")
    private lateinit var page: ActivityController<MorningReadingActivity>
    private val service = Robolectric.buildService(AudioPlayService::class.java)

    @Before
    fun setUp() {
        setUpArticlePage(service)
        val name = "reader" + System.nanoTime()
        signUp(name, "pw")
        awaitResult(AVUser.logIn(name, "pw"))
        page = openArticlePage(article("englishnews", "en-01"))
    }

    @After
    fun tearDown() {
        if (::page.isInitialized) page.pause().stop().destroy()
        service.destroy()
        ShadowAudioRecord.clearSource()
        AVUser.logOut()
    }

    /**
     * Null once no fragment is in the container, which is how closing is detected.
     */
    private fun panel() = page.get().supportFragmentManager.findFragmentById(R.id.container) as? FollowReadAlertFragment

    /** Taps the follow-read button and hears the first reading out. */
    private fun openPanel(): FragmentFollowReadAlertBinding {
        page.get().findViewById<View>(R.id.btn_follow_read).performClick()
        // Opening reads the sentence aloud while the volume icon animates; the animation having
        // stopped means that first reading is over.
        awaitMain { panel()?.view != null && !(panel()!!.binding.volume.drawable as AnimationDrawable).isRunning }
        return panel()!!.binding
    }

    /** The learner reads [voice] into the microphone (then silence) and the panel scores it. */
    private fun record(b: FragmentFollowReadAlertBinding, voice: ShortArray) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // at indexes into voice across reads; once voice runs out the source returns zeros, so the
        // microphone gives silence after it.
        var at = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, blocking: Boolean): Int {
                for (i in 0 until n) a[off + i] = if (at < voice.size) voice[at++] else 0
                // Every requested sample is reported as read, so reads never come back short.
                return n
            }
        })
        b.rlRecord.performClick()
        // The result container turns visible once scoring has finished.
        awaitMain { b.resultContainer.visibility == View.VISIBLE }
    }

    /** The model reading, as the learner repeats it. */
    private fun modelReading() = tts.readBytes().let { bytes ->
        ShortArray(bytes.size / 2).also { ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
    }

    /**
     * The set of distinct foreground colours in the scored text, one entry per colour used.
     */
    private fun wordColours(b: FragmentFollowReadAlertBinding) = (b.tvContent.text as Spanned).let { text ->
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { it.foregroundColor }.toSet()
    }

    @Test
    fun openShowsMarkedTextAndLegendOnceAndReadsAloud() {
        val b = openPanel()
        assertEquals("Small steps every day / lead to big changes.", b.tvContent.text.toString())
        assertTrue(tts.length() > 0)
        // 200 ms of looper time lets the legend dialog appear. Reopening adds no newer dialog, so
        // the latest dialog stays this same object: the legend shows only once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val legend = ShadowDialog.getLatestDialog()
        assertTrue(legend.isShowing)
        legend.dismiss()
        b.ivClose.performClick()
        awaitMain { panel() == null }
        openPanel()
        assertSame(legend, ShadowDialog.getLatestDialog())
    }

    @Test
    fun teacherReplaysTheReadingTheChosenNumberOfTimes() {
        val b = openPanel()
        b.cycle.performClick()
        // The "3次" text sits inside a clickable item, so the loop climbs to it.
        var item = find(ShadowDialog.getLatestDialog().window!!.decorView, "3次")!!
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        // The choice is saved under followReadCycleCount, whose default here is 1.
        assertEquals(3, SharedPreferencesHelper.getInstance(app).getIntValue("followReadCycleCount", 1))
        assertEquals("3", b.cycleCount.text.toString())
        var played = 0L
        // Counts the bytes handed to AudioTrack; three full readings are expected to total three
        // times the file's length.
        ShadowAudioTrack.addAudioDataListener { _, audio, _ -> played += audio.size }
        b.aiTipContainer.performClick()
        awaitMain { played == 3 * tts.length() && !(b.volume.drawable as AnimationDrawable).isRunning }
    }

    @Test
    fun recordingIsScoredAndEachWordColoured() {
        val b = openPanel()
        record(b, modelReading())
        // The score text ends in 分; the number before it must be at least 80, as must liuli's.
        assertTrue(b.scoreText.text.toString().removeSuffix("分").toInt() >= 80)
        assertTrue(b.liuli.text.toString().toInt() >= 80)
        // A good reading leaves every word in the single colour 0xFF34C759.
        assertEquals(setOf(0xFF34C759.toInt()), wordColours(b))
    }

    @Test
    fun silenceScoresNothingAndEveryWordIsRed() {
        val b = openPanel()
        record(b, ShortArray(0))
        assertEquals("0分", b.scoreText.text.toString())
        // Silence leaves every word in the single colour 0xFFFF3B30.
        assertEquals(setOf(0xFFFF3B30.toInt()), wordColours(b))
    }

    @Test
    fun ownRecordingReplaysAndPublishesWithItsScore() {
        val b = openPanel()
        record(b, modelReading())
        b.playbackBox.performClick()
        // The shared player's own thread does not outlive the Robolectric test that made it: its
        // state on this thread shows the recording handed to it and playing.
        assertTrue(PlayerManager.player.playWhenReady)
        assertTrue(PlayerManager.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith(".mp3"))
        b.btnPublish.performClick()
        // Publishing closes the panel and shows the success toast.
        awaitMain { panel() == null }
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast())
        // single() also proves exactly one comment was stored with both audio and score.
        val comment = awaitResult(AVQuery.getQuery(Comment::class.java).whereExists("audio").whereExists("score").findInBackground()).single()
        // The stored score equals the one on screen.
        assertEquals(b.scoreText.text.toString().removeSuffix("分").toInt(), comment.getInt("score"))
        // The page's list, empty before, holds it.
        val list = page.get().binding.recyclerView.adapter as MorningReadingAdapter
        awaitMain { list.comments.any { it.objectId == comment.objectId } }
    }

    @Test
    fun reRecordResetsTheResult() {
        val b = openPanel()
        record(b, modelReading())
        // Re-recording hides the result and puts the status text back to its first prompt.
        b.btnReRecord.performClick()
        assertEquals(View.GONE, b.resultContainer.visibility)
        assertEquals("点击录音", b.recordStatusText.text.toString())
    }

    @Test
    fun closeReleasesTheSpeechParts() {
        val b = openPanel()
        b.aiTipContainer.performClick()
        // The presenter's AudioTrack exists only once the replay has started.
        awaitMain { panel()!!.presenter.audioTrack != null }
        val track = panel()!!.presenter.audioTrack!!
        b.ivClose.performClick()
        awaitMain { panel() == null }
        // Closing the panel releases the track, leaving it uninitialised.
        assertEquals(android.media.AudioTrack.STATE_UNINITIALIZED, track.state)
        // Closed while recording (the microphone gives silence in real time): neither the replay's end
        // nor the evaluation reaches the closed panel.
        val again = openPanel()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, blocking: Boolean): Int {
                // Each read of n samples takes n/16 ms of wall time, so a read of 1600 samples
                // takes 100 ms.
                Thread.sleep(n / 16L)
                a.fill(0, off, off + n)
                return n
            }
        })
        again.rlRecord.performClick()
        again.ivClose.performClick()
        awaitMain { panel() == null }
        // Six seconds of looper and wall time give any late replay end or evaluation result the
        // chance to arrive; none of them may leave a loading dialog showing.
        val end = System.currentTimeMillis() + 6_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertFalse(ShadowDialog.getLatestDialog().let { it is LoadingDialog && it.isShowing })
    }

    @Test
    fun anEvaluationErrorAfterTheSpeechLetsTheLearnerRecordAgain() {
        val b = openPanel()
        val presenter = panel()!!.presenter
        // The evaluator heard the speech end, then could not reach its server.
        presenter.onEndOfSpeech()
        presenter.onError(SpeechError(10114, "网络连接超时"))
        // After the error no loading dialog is left showing, and a full record and score still
        // works after it.
        assertFalse(presenter.mLoadingDialog!!.isShowing)
        record(b, modelReading())
    }

    @Test
    fun aReadingThatNeverArrivesGivesUpAfterThirtySecondsAndCanBeAskedForAgain() {
        val b = openPanel()
        val presenter = panel()!!.presenter
        // With the cached reading deleted, the replay waits for a reading that does not arrive in
        // this test.
        tts.delete()
        b.aiTipContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(presenter.mLoadingDialog!!.isShowing)
        // Thirty more seconds of looper time make the wait give up with a timeout toast and hide
        // the loading dialog; a new tap starts the wait again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("网络请求超时", ShadowToast.getTextOfLatestToast())
        assertFalse(presenter.mLoadingDialog!!.isShowing)
        b.aiTipContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(presenter.mLoadingDialog!!.isShowing)
    }
}
