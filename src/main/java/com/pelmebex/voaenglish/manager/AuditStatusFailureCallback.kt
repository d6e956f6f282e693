package com.pelmebex.voaenglish.manager

import android.util.Log
import com.valtalia.net.logic.callback.FailureCallback

/** A failed audit-status request keeps the last status; it is only logged. */
class AuditStatusFailureCallback : FailureCallback {
    override fun onFailure(state: Int, message: String?) {
        Log.w("StatusManager", "audit status failed: $state $message")
    }
}
