package com.pelmebex.common.utils

import android.content.res.Resources

object PixelsUtil {

    /** dp to whole pixels on the device's display. */
    fun dp2px(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
