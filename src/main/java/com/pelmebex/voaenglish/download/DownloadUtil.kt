/*
 * Saves downloads into a "download" folder under the app's external files directory, or under its
 * internal files directory when there is no external one. Files are deleted by name from the same
 * place. startDownload hands the URL and target path to FileDownloader and maps its listener
 * callbacks to a percent callback and a Success or Failure result. Both methods build the path
 * with getDownloadedFilePath, so they always agree on the location.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/** Articles the user downloads are kept under one folder; the audio service plays them from there. */
class DownloadUtil(private val context: Context) {

    /**
     * Success carries the path the downloader wrote to; Failure carries the error, which may be
     * null.
     */
    abstract class DownloadResult {
        class Success(val path: String) : DownloadResult()
        class Failure(val error: Throwable?) : DownloadResult()
    }

    fun deleteFileByName(fileName: String) {
        // The result of delete is ignored, so a missing file is not reported.
        File(getDownloadedFilePath(context, fileName)).delete()
    }

    /** Downloads [url] into the folder as [fileName]; [onProgress] gets whole percents, [onResult] the outcome. */
    fun startDownload(url: String, fileName: String, onProgress: (Int) -> Unit, onResult: (DownloadResult) -> Unit) {
        FileDownloader.getImpl().create(url).setPath(getDownloadedFilePath(context, fileName))
            .setListener(object : FileDownloadListener() {
                // Pending, paused and warn report nothing to the caller.
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Progress is skipped while the total size is unknown (0 or less). Multiplying
                    // as Long keeps large byte counts from overflowing: 1,500,000 of 3,000,000
                    // bytes gives 50.
                    if (totalBytes > 0) onProgress((soFarBytes * 100L / totalBytes).toInt())
                }

                override fun completed(task: BaseDownloadTask) = onResult(DownloadResult.Success(task.targetFilePath))

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) = onResult(DownloadResult.Failure(e))

                override fun warn(task: BaseDownloadTask?) {}
            }).start()
    }

    companion object {
        /**
         * For a fileName of a.mp3, the path ends in download/a.mp3 under the chosen base
         * directory.
         */
        fun getDownloadedFilePath(context: Context, fileName: String): String =
            File(context.getExternalFilesDir(null) ?: context.filesDir, "download").path + File.separator + fileName
    }
}
