/*
 * Fetches an audit status from the server and keeps it on a shared singleton. getAuditStatus picks
 * an app name from the build flavor and sends it through Logic with AuditStatusAction. On success
 * it parses the returned JSON string and updates auditStatus, which other code reads afterwards.
 */
package com.pelmebex.voaenglish.manager

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.voaenglish.BuildConfig
import com.valtalia.net.BaseInfo
import com.valtalia.net.logic.Logic
import org.json.JSONObject

class StatusManager private constructor() {
    val S_ON = 1
    val S_OFF: Int
    /**
     * Starts at 1, the same value as S_ON, and keeps that value until a successful response with a
     * parseable status arrives.
     */
    var auditStatus: Int = 1
    fun getAuditStatus(context: Context) {
        val maps: MutableMap<String, String> = HashMap()
        val oem: String = BuildConfig.FLAVOR
        // A flavor other than these four leaves the map without an "app" entry.
        if (oem == "common") {
            maps["app"] = "voaspecialandroid"
        } else if (oem == "huawei") {
            maps["app"] = "voaandroid"
        } else if (oem == "six") {
            maps["app"] = "6minuteandroid"
        }
        else if (oem == "lecture") {
            maps["app"] = "tedandroid"
        }
        Logic.create(maps).action(AuditStatusAction(context))
            .event()
            .setFailureCallback(AuditStatusFailureCallback())
            .setSuccessCallback { info ->
                if (info != null) {
                    val detail = (info as BaseInfo<*>).data as String?
                    if (detail != null) {
                        // A malformed body or a missing "status" field is reported to Crashlytics
                        // and leaves auditStatus unchanged.
                        try {
                            val obj = JSONObject(detail)
                            auditStatus = obj.getInt("status")
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            FirebaseCrashlytics.getInstance().sendUnsentReports()
                            e.printStackTrace()
                        }
                    }
                }
            }
            .start()
    }

    private object StatusManagerHolder {
        val holder = StatusManager()
    }

    companion object {
        val instance: StatusManager = StatusManagerHolder.holder
    }

    init {
        S_OFF = 0
    }
}
