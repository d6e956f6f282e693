/*
 * Answers whether a dialog may be shown by consuming a per-key flag in shared preferences, so each
 * key gives true only once. One instance is shared through a holder object.
 */
package com.pelmebex.voaenglish.manager

import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.application.VoaApplication

class PDialogManager private constructor() {
    /**
     * An unset key reads true and is then written false at once, so a second call that builds the
     * same key returns false.
     */
    fun isCanShow(end: String): Boolean {
        val show = SharedPreferencesHelper.getInstance(VoaApplication.appContext)
            .getBoolean(DateTimeUtil.getCurrentTime() + PRE_DIALOG + end, true)
        if (show) {
            SharedPreferencesHelper.getInstance(VoaApplication.appContext)
                .setValue(
                    DateTimeUtil.getCurrentTime() + PRE_DIALOG + end,
                    false
                )
        }
        return show
    }

    fun isCanShow(): Boolean {
        return isCanShow("")
    }

    private object PDialogManagerHolder {
        val holder = PDialogManager()
    }

    companion object {
        val PRE_DIALOG = "PRE_DIALOG"

        val instance: PDialogManager = PDialogManagerHolder.holder
    }
}
