/*
 * Checks the downloads list against the local server. Two entries are stored: one already dated
 * and one whose media URL points at the server, and the list shows both. It rebinds a row from the
 * undated entry to the dated one to check that views are reset. It then taps restart on the
 * undated row and polls until the download completes, expecting the saved date in the row and a
 * file on disk.
 */
package com.pelmebex.voaenglish.me

import android.os.Looper
import android.view.View
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import com.pelmebex.voaenglish.download.DownloadActivity
import com.pelmebex.voaenglish.download.DownloadPresenter
import com.pelmebex.voaenglish.download.DownloadUtil
import com.pelmebex.voaenglish.download.DownloadViewHolder
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.pelmebex.voaenglish.server.LocalServer
import com.valtalia.net.model.VoaMediaSumInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheDownloadsAndRetriesAFailedOne() {
        LocalServer.start()
        // Creates and starts the downloader's in-process service under Robolectric before
        // FileDownloader is set up.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java).create().startCommand(0, 1)
        FileDownloader.setup(app)
        val url = LocalServer.baseUrl() + "media/voa-06.wav"
        DownloadPresenter.addDownloadList(app, VoaMediaSumInfo("Small steps", null, null, "x.wav", "", null, false, 0)
            .apply { downloadTime = "2026-01-01" })
        DownloadPresenter.addDownloadList(app, VoaMediaSumInfo("Reading before bed", null, null, url, "", null, false, 0))

        val activity = Robolectric.setupActivity(DownloadActivity::class.java)
        val rv = activity.binding.downloadRv
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create the view holders
        // that findViewHolderForAdapterPosition returns.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        assertEquals(2, rv.adapter!!.itemCount)
        val failed = (rv.findViewHolderForAdapterPosition(1) as DownloadViewHolder).viewBinding as ItemDownloadBinding
        assertEquals("2026-01-01", ((rv.findViewHolderForAdapterPosition(0) as DownloadViewHolder).viewBinding as ItemDownloadBinding).tvTime.text)
        // The second entry has no download time, so its row shows the restart button.
        assertEquals(View.VISIBLE, failed.restart.visibility)
        // A row that showed the unfinished download, bound again to the finished one, shows only its date.
        val recycled = rv.adapter!!.createViewHolder(rv, 0).also { rv.adapter!!.bindViewHolder(it, 1); rv.adapter!!.bindViewHolder(it, 0) }
        val row = (recycled as DownloadViewHolder).viewBinding as ItemDownloadBinding
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(row.tvTime, row.tvState, row.restart).map { it.visibility })

        failed.restart.performClick()
        val end = System.currentTimeMillis() + 20_000
        // Stops when restart is hidden or after 20 s, advancing the looper 50 ms per turn so
        // download callbacks reach the row.
        while (failed.restart.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, failed.tvTime.visibility)
        val saved = DownloadPresenter.getDownloadList(app)!!.single { it.title == "Reading before bed" }.downloadTime
        assertTrue(saved.isNotEmpty())
        assertEquals(saved, failed.tvTime.text.toString())
        // The path is built from getMd5Name of the URL, and more than 10 bytes shows that media
        // content was written.
        assertTrue(File(DownloadUtil.getDownloadedFilePath(app, DownloadPresenter.getMd5Name(url))).length() > 10)
    }
}
