package com.pelmebex.voaenglish.manager

import android.content.Context
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import io.reactivex.disposables.Disposable

/** Asks the content server for the app's audit status ({"status"}) with the given parameters ("app"). */
class AuditStatusAction(private val context: Context) : Logic.Action<Map<String, String>, BaseInfo<String>> {
    override fun action(data: Map<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable =
        ApiRequest.serviceWB(VoaApi::class.java) { it.getAuditStatus(data) }.subscribe(context, callback)
}
