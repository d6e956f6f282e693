/*
 * Looks up one word at a time on the content server through the Logic event chain. Each call
 * cancels any earlier unfinished event before starting a new one, then forwards failure and
 * success to the caller's lambdas.
 */
package com.pelmebex.voaenglish.manager

import android.app.Activity
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

/** Looks a word up in the content server's dictionary (VoaApi.translate); one look-up at a time. */
class TranslateHelper {
    private var event: Event<BaseInfo<String>>? = null

    fun translate(activity: Activity, word: String, onFailure: (Int, String?) -> Unit, onSuccess: (BaseInfo<String>?) -> Unit) {
        // Cancels the previous look-up first; on the first call event is null and nothing is
        // cancelled.
        event?.cancel()
        // The word becomes the action's input w. The request is subscribed with the activity, and
        // start sends it.
        event = Logic.create(word).action { w, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.translate(w) }.subscribe(activity, callback)
        }.event().setFailureCallback { code, message -> onFailure(code, message) }
            .setSuccessCallback { info -> onSuccess(info) }.start()
    }
}
