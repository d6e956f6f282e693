/*
 * Keeps a per-user list of downloaded items as one JSON array in shared preferences, and deletes
 * the local files that belong to an item. Every list change reads the whole array through
 * getDownloadList, edits it in memory, then writes the whole array back under the key from
 * UserManger.getSpNameWithUserId. File deletion derives names from the item itself.
 * resolveDownloadUrl picks a URL, getMd5Name hashes it and adds an extension, and the two
 * audio-cache helpers rebuild paths under Util.getRootPath.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.Util
import com.valtalia.net.model.VoaMediaSumInfo
import com.valtalia.net.util.MangoNetUtils
import java.io.File

class DownloadPresenter : BasePresenter<DownloadView>() {

    companion object {

        @JvmStatic
        fun getDownloadList(context: Context): ArrayList<VoaMediaSumInfo>? {
            val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
            val jsonData = sharedPreferencesHelper.getStringValue(
                UserManger.getSpNameWithUserId(context, "downloadFileList"), "")
            val gson = Gson()
            val type = object : TypeToken<ArrayList<VoaMediaSumInfo?>?>() {}.type
            return gson.fromJson(jsonData, type)
        }

        @JvmStatic
        fun addDownloadList(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            if (voaMediaSumInfo != null) {
                val downloadList = getDownloadList(context)
                if (downloadList != null) {
                    addAndSaveVoaMediaSumInfoData(context, downloadList, voaMediaSumInfo)
                } else {
                    addAndSaveVoaMediaSumInfoData(context, ArrayList(), voaMediaSumInfo)
                }
            }
        }

        @JvmStatic
        fun replaceDownloadList(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            if (voaMediaSumInfo != null) {
                val downloadList = getDownloadList(context)
                if (downloadList != null) {
                    downloadList.remove(voaMediaSumInfo)
                    addAndSaveVoaMediaSumInfoData(context, downloadList, voaMediaSumInfo)
                } else {
                    addAndSaveVoaMediaSumInfoData(context, ArrayList(), voaMediaSumInfo)
                }
            }
        }

        @JvmStatic
        fun removeDownloadList(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            if (voaMediaSumInfo != null) {
                // Copying into a new list, or starting from an empty one, means a missing stored
                // value is still rewritten as an empty array rather than skipped.
                val newList = ArrayList(getDownloadList(context) ?: emptyList())
                newList.remove(voaMediaSumInfo)
                val sp = SharedPreferencesHelper.getInstance(context)
                sp.setValue(UserManger.getSpNameWithUserId(context, "downloadFileList"), Gson().toJson(newList))
            }
        }

        @JvmStatic
        fun deleteDownloadFiles(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            // Deletes the downloaded file only when a URL resolves, but the two audio-cache
            // deletions run in every case.
            val downloadUrl = resolveDownloadUrl(voaMediaSumInfo)
            if (!downloadUrl.isNullOrBlank()) {
                val downLoadUtil = DownloadUtil(context)
                downLoadUtil.deleteFileByName(getMd5Name(downloadUrl))
            }
            deleteAudioCacheFile(context, voaMediaSumInfo)
            deleteLegacyAudioCacheFile(context, voaMediaSumInfo)
        }

        @JvmStatic
        fun addAndSaveVoaMediaSumInfoData(context: Context, data: ArrayList<VoaMediaSumInfo>, voaMediaSumInfo: VoaMediaSumInfo) {
            data.add(voaMediaSumInfo)
            val sp = SharedPreferencesHelper.getInstance(context)
            sp.setValue(UserManger.getSpNameWithUserId(context, "downloadFileList"), Gson().toJson(data))
        }

        @JvmStatic
        fun resolveDownloadUrl(voaMediaSumInfo: VoaMediaSumInfo?): String? {
            val info = voaMediaSumInfo ?: return null
            val voaInfo = info.voaInfo
            val videoUrl = voaInfo?.data?.post?.videoUrl
            val audioUrl = if (info.audioPath.isNullOrBlank()) voaInfo?.data?.url ?: "" else info.audioPath
            return when {
                !videoUrl.isNullOrBlank() -> videoUrl
                !audioUrl.isNullOrBlank() -> audioUrl
                !info.downloadUrl.isNullOrBlank() -> info.downloadUrl
                else -> null
            }
        }

        @JvmStatic
        fun getMd5Name(downloadUrl: String?): String {
            // Falls back to "noName" when md5 returns null. For example, a URL ending in
            // "/talk.MP3" gives the hash followed by ".mp3".
            return (MangoNetUtils.md5(downloadUrl) ?: "noName") + getDownloadExtension(downloadUrl)
        }

        private fun getDownloadExtension(downloadUrl: String?): String {
            if (downloadUrl.isNullOrBlank()) {
                return ".mp4"
            }
            // The last path segment excludes any query string from the extension.
            val path = Uri.parse(downloadUrl).lastPathSegment ?: ""
            val dotIndex = path.lastIndexOf('.')
            // Blank input, no dot, or a trailing dot fall back to ".mp4". For example, "file."
            // gives ".mp4" and "clip.m3u8" gives ".m3u8".
            if (dotIndex < 0 || dotIndex == path.lastIndex) {
                return ".mp4"
            }
            return path.substring(dotIndex).let {
                // A suffix longer than 10 characters, dot included, is not treated as an
                // extension.
                if (it.length > 10) ".mp4" else it.lowercase()
            }
        }

        private fun deleteAudioCacheFile(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            // Chooses the audio URL the same way resolveDownloadUrl does but never looks at the
            // video URL. So an item with both a video and an audio source has both files removed.
            val audioUrl = if (voaMediaSumInfo?.audioPath.isNullOrBlank()) {
                voaMediaSumInfo?.voaInfo?.data?.url ?: ""
            } else {
                voaMediaSumInfo?.audioPath
            }
            if (audioUrl.isNullOrBlank()) {
                return
            }
            val audioFile = File(buildAudioCachePath(context, MangoNetUtils.md5(audioUrl), getDownloadExtension(audioUrl)))
            if (audioFile.exists()) {
                audioFile.delete()
            }
        }

        private fun deleteLegacyAudioCacheFile(context: Context, voaMediaSumInfo: VoaMediaSumInfo?) {
            val title = voaMediaSumInfo?.title
            if (title.isNullOrBlank()) {
                return
            }
            // This name is keyed by the title's hash with a fixed ".mp3", not by any URL.
            val legacyFile = File(buildAudioCachePath(context, MangoNetUtils.md5(title), ".mp3"))
            if (legacyFile.exists()) {
                legacyFile.delete()
            }
        }

        private fun buildAudioCachePath(context: Context, fileName: String?, extension: String): String {
            // Plain concatenation adds no separator between the root path and the file name.
            return Util.getRootPath(context) + (fileName ?: "noName") + extension
        }

    }

}
