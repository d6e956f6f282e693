package com.pelmebex.voaenglish

import android.content.Context
import java.io.File

object Util {
    /** Directory for downloaded audio, ending with a separator so a file name can be appended. */
    fun getRootPath(context: Context): String =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "audio").path + File.separator
}
