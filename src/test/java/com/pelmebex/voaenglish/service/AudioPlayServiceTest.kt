/*
 * Plays articles through the real audio service against a local HTTP server and checks playback,
 * the notification, the play-list bar and its dialog, the downloads screen and the daily listening
 * tally. Each test puts the list in the static voainfos and calls play, then builds the service
 * from the intent play started, because Robolectric records started services instead of running
 * them. Waiting is done by idleUntil, which advances the main looper in 50 ms steps while download
 * and player threads run in real time. setUp must run first: it starts the server, reports Wi-Fi
 * and starts the downloader's service.
 */
package com.pelmebex.voaenglish.service

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.download.DownloadActivity
import com.pelmebex.voaenglish.download.DownloadViewHolder
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.pelmebex.voaenglish.main.frame.dialog.PlaylistDialog
import com.pelmebex.voaenglish.main.ui.PlayListView
import com.pelmebex.voaenglish.playlist.PlayListMvpView
import com.pelmebex.voaenglish.server.LocalServer
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioPlayServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val list by lazy { listOf(article("en-01", "Small steps every day"), article("en-02", "Reading before bed")) }

    private fun article(id: String, title: String) = VoaInfo().apply {
        this.id = id
        // Each article's audio URL points at the local server, so the service downloads it from
        // there, and the id names the file under media/.
        data = VoaInfo.Data().apply { this.title = title; url = LocalServer.baseUrl() + "media/$id.wav" }
    }

    /** Runs the main looper (and so the player's clock) until [done]; other threads run in real time. */
    private fun idleUntil(done: () -> Boolean) {
        // The 20-second wall-clock cap ends a hung wait, and the assert after the loop turns a
        // timeout into a failure instead of a silent pass.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 50 ms, then sleeps 5 ms of real time, so posted
            // player callbacks and background downloads both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /** The service as the system runs it for the intent an opened article (or the play list) sends. */
    private fun startService(): AudioPlayService =
        Robolectric.buildService(AudioPlayService::class.java, handedList()).create().startCommand(0, 1).get()

    /**
     * Pops recorded service starts until one carries the set-data action; any earlier starts are
     * discarded, and first throws if none is queued.
     */
    private fun handedList() = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "audioSetDataAction" }

    /**
     * Counts as playing only when the player runs, the notification data names this title and
     * progress has moved past zero, so a player that is merely prepared does not count.
     */
    private fun playing(service: AudioPlayService, title: String) =
        service.mMediaPlayer!!.isPlaying && service.mCurNotifyData?.title == title && service.getCurProgress() > 0

    /**
     * Makes this binder the answer to any bindService for type, so code that binds the service
     * reaches this very instance.
     */
    private fun bindGives(type: Class<*>, binder: IBinder?) = shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(Intent(app, type), ComponentName(app, type), binder)

    @Before
    fun setUp() {
        LocalServer.start()
        // On Wi-Fi the service downloads without asking.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED))
        // Robolectric runs no started service by itself: run FileDownloader's (in the app's process, filedownloader.properties).
        Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java).create().startCommand(0, 1)
        FileDownloader.setup(app)
        // The service takes its list from this static field: the first test expects both entries
        // although play names only one article.
        AudioPlayService.voainfos = list
    }

    @Test
    fun playsTheOpenedArticleInItsListUntilOtherAudioStopsIt() {
        // play only records a start intent; startService replays it into a freshly built service.
        AudioPlayService.play(app, list[1])
        val service = startService()
        idleUntil { playing(service, "Reading before bed") }
        assertEquals(2, service.mNotifyDataList!!.size)
        // Downloaded once into the cache, then played from there.
        assertTrue(File(service.mMediaPlayer!!.currentMediaItem!!.localConfiguration!!.uri.path!!).length() > 10)
        val notification = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        assertEquals("Reading before bed", notification.findViewById<TextView>(R.id.audio_notify_title).text)

        // A stop event carrying the playing article is ignored, since the player still runs after
        // 500 ms of looper time; one carrying any other article stops it.
        EventBus.getDefault().post(StopPlayEvent(list[1]))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(service.mMediaPlayer!!.isPlaying)
        EventBus.getDefault().post(StopPlayEvent(VoaInfo()))
        idleUntil { !service.mMediaPlayer!!.isPlaying }
        assertFalse(service.isMediaPlaying())

        // The notification's play/pause button.
        service.onStartCommand(Intent("audioChannelName").putExtra("btnIndex", 4098), 0, 2)
        idleUntil { service.mMediaPlayer!!.isPlaying }
    }

    @Test
    fun barShowsThePlayingArticleAndItsListPlaysATappedOne() {
        AudioPlayService.play(app, list[0])
        val service = startService()
        // The bar binds the service, and this routes that bind to the running instance.
        bindGives(AudioPlayService::class.java, service.onBind(Intent()))
        // A plain ComponentActivity hosts the bar, so only PlayListView and its
        // lifecycle-observing presenter are exercised.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bar = PlayListView(activity)
        activity.setContentView(bar)
        val host = PlayListMvpView(activity)
        activity.lifecycle.addObserver(host)
        host.initView(bar)
        // Both sides must agree: the service plays this article and the bar's title shows it.
        idleUntil { playing(service, "Small steps every day") && bar.titleTv.text == "Small steps every day" }
        assertEquals(View.VISIBLE, bar.visibility)

        bar.list_iv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as PlaylistDialog
        // Idling lets the dialog's list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = dialog.findViewById<RecyclerView>(R.id.play_list_rv)
        assertEquals(2, rows.childCount)
        // Tapping the second row only records a new start intent; the test delivers it to the
        // service by hand.
        rows.getChildAt(1).performClick()
        service.onStartCommand(handedList(), 0, 2)
        idleUntil { playing(service, "Reading before bed") && bar.titleTv.text == "Reading before bed" }

        // clickTime is set two seconds back so this tap does not count as coming too soon after
        // the row tap.
        bar.clickTime = System.currentTimeMillis() - 2000
        bar.list_play_iv.performClick()
        idleUntil { !service.mMediaPlayer!!.isPlaying }
    }

    @Test
    fun aPlayedArticleIsListedInTheDownloadsWithItsTime() {
        AudioPlayService.play(app, list[0])
        val service = startService()
        idleUntil { playing(service, "Small steps every day") }
        // Playing alone is enough to list the article: the downloads screen shows exactly one row.
        val rows = Robolectric.setupActivity(DownloadActivity::class.java).binding.downloadRv.adapter!!
        assertEquals(1, rows.itemCount)
        // The first row is created and bound directly, so its time text is read without waiting
        // for layout.
        val row = rows.createViewHolder(FrameLayout(app), 0).also { rows.bindViewHolder(it, 0) } as DownloadViewHolder
        assertEquals(DateTimeUtil.getCurrentDayTime(), (row.viewBinding as ItemDownloadBinding).tvTime.text)
    }

    /**
     * Counts the TodayStudyQualifiedEvent posts it receives while registered with the default
     * EventBus.
     */
    class StudyEvents {
        var count = 0

        @Subscribe
        fun onQualified(event: TodayStudyQualifiedEvent) {
            count++
        }
    }

    @Test
    fun listeningPastFifteenMinutesTodayPostsTheStudyEventOnce() {
        val service = Robolectric.buildService(AudioPlayService::class.java).create().get()
        val events = StudyEvents()
        EventBus.getDefault().register(events)
        // 14, then 2, then 1 minutes: the running total crosses fifteen at the second record (16),
        // and the third (17) must not post again.
        for (minutes in listOf(14L, 2L, 1L)) {
            // Each record adds the time from lastResetMediaTime to now, so backdating it sets how
            // many minutes are added.
            service.lastResetMediaTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes)
            service.recordUsedTimeData()
        }
        EventBus.getDefault().unregister(events)
        assertEquals(1, events.count)
        // The day's total is kept in milliseconds under today's date string followed by PRE_DAKA.
        val today = SharedPreferencesHelper.getInstance(app).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
        assertEquals(17L, TimeUnit.MILLISECONDS.toMinutes(today))
    }
}
