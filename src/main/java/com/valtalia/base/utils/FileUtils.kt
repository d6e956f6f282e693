/*
 * File checks that accept null. A null or empty path always gives false.
 */
package com.valtalia.base.utils

import java.io.File

object FileUtils {

    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** True when [path] is a directory afterwards. */
    fun createOrExistsDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        // An existing directory passes without mkdirs; a plain file at the path gives false.
        return dir.isDirectory || dir.mkdirs()
    }
}
