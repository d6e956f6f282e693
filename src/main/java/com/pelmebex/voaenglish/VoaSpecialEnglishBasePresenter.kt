package com.pelmebex.voaenglish

import android.content.Context
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

/** Loads the home page's tab list (event is that request) and keeps the tabs the user subscribed to. */
open class VoaSpecialEnglishBasePresenter<V> : BasePresenter<V>() {
    var event: Event<BaseInfo<String>>? = null

    val isViewAttached: Boolean
        get() = view != null

    /** Hands the server's tab list to [view], or its failure message. */
    fun checkTabList(context: Context, view: IVoaSpecialEnglishView) {
        loadTabList(context, view::onGetTabList) { view.showMessage(it) }
    }

    /** Requests the server's tab list; a request still running is cancelled first. */
    fun loadTabList(context: Context, onTabs: (TabListBean) -> Unit, onFailure: (String) -> Unit) {
        event?.cancel()
        event = Logic.create(HashMap<String, String>()).action { _, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { it.tabList }.subscribe(context, callback)
        }.event().setSuccessCallback {
            onTabs(Gson().fromJson(it.data, TabListBean::class.java))
        }.setFailureCallback { _, message -> onFailure(message ?: "") }.start()
    }

    /** The tabs of [data] the user subscribed to (SubscribeActivity), in the server's order; all while no choice is stored. */
    fun filterData(data: TabListBean): TabListBean {
        val chosen = SubscribeActivity.subscribedTabs() ?: return data
        return data.filterTo(TabListBean()) { it.name in chosen }
    }
}
