package com.pelmebex.common.utils

import android.os.Build

object RomUtil {

    fun isVivo(): Boolean = "vivo".equals(Build.MANUFACTURER, ignoreCase = true)
}
