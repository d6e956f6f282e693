package com.pelmebex.voaenglish.service

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.liulishuo.filedownloader.FileDownloader
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.liulishuo.filedownloader.services.FileDownloadService
import com.pelmebex.voaenglish.server.LocalServer
import com.valtalia.net.model.VoaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioPlayServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun article(id: String, title: String) = VoaInfo().apply {
        this.id = id
        data = VoaInfo.Data().apply { this.title = title; url = LocalServer.baseUrl() + "media/$id.wav" }
    }

    /** Runs the main looper (and so the player's clock) until [done]; other threads run in real time. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Before
    fun setUp() {
        LocalServer.start()
        // On Wi-Fi the service downloads without asking.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED))
        // Robolectric binds no service by itself: hand FileDownloader its own service's binder.
        val downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), downloader.onBind(Intent()))
        FileDownloader.setup(app)
    }

    @Test
    fun playsTheOpenedArticleOfItsListAndPausesFromTheNotification() {
        val list = listOf(article("en-01", "Small steps every day"), article("en-02", "Reading before bed"))
        AudioPlayService.voainfos = list
        AudioPlayService.play(app, list[1])
        val service = Robolectric.buildService(AudioPlayService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()

        idleUntil { service.isMediaPlaying() && service.getCurProgress() > 1000 }
        assertEquals("Reading before bed", service.mCurNotifyData!!.title)
        assertEquals(2, service.mNotifyDataList!!.size)
        assertTrue(service.mMediaPlayer!!.isPlaying)
        assertTrue(service.getCurProgress() in 1000..3000)
        // Downloaded once into the cache, then played from there.
        assertTrue(File(service.mCurNotifyData!!.playPath).length() > 10)

        service.onStartCommand(Intent("audioChannelName").putExtra("btnIndex", 4098), 0, 2)
        idleUntil { !service.mMediaPlayer!!.isPlaying }
        val paused = service.getCurProgress()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(paused, service.getCurProgress())
    }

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
        for (minutes in listOf(14L, 2L, 1L)) {
            service.lastResetMediaTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes)
            service.recordUsedTimeData()
        }
        EventBus.getDefault().unregister(events)
        assertEquals(1, events.count)
        val today = SharedPreferencesHelper.getInstance(app).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
        assertEquals(17L, TimeUnit.MILLISECONDS.toMinutes(today))
    }
}
