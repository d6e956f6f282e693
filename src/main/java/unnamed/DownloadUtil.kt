package unnamed

import android.content.Context
import java.io.File

/** Articles the user downloads are kept under one folder; the audio service plays them from there. */
class DownloadUtil {
    companion object {
        fun getDownloadedFilePath(context: Context, fileName: String): String =
            File(context.getExternalFilesDir(null) ?: context.filesDir, "download").path + File.separator + fileName
    }
}
