package com.pelmebex.voaenglish

import android.app.Activity
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

/**
 * The home page's presenter: loads the server's tab list (publishers with their tags).
 */
open class VoaSpecialEnglishBasePresenter<V> : BasePresenter<V>() {
    var event: Event<BaseInfo<String>>? = null

    val isViewAttached: Boolean
        get() = view != null

    /**
     * Asks the server for the tabs and hands them to [tabView]. On failure the tab list stays
     * flagged as changed, so the home page asks again when it next starts.
     */
    fun checkTabList(activity: Activity, tabView: IVoaSpecialEnglishView) {
        event?.cencel()
        event = Logic.create(Unit).action { _, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.tabList }.subscribe(activity, callback)
        }.event().setFailureCallback { _, message ->
            TabDataManager.getInstance().isChanged = true
            tabView.showMessage(message ?: "")
        }.setSuccessCallback { info ->
            tabView.onGetTabList(Gson().fromJson(info?.data, TabListBean::class.java) ?: TabListBean())
        }.start()
    }

    /**
     * The server's tabs that the home page shows: those with a publisher key and a title, except a
     * favourites tab, which the app adds itself from the local favourites.
     */
    fun filterData(data: TabListBean): TabListBean {
        val tabs = TabListBean()
        data.filterTo(tabs) {
            !it.name.isNullOrBlank() && !it.publisherName.isNullOrBlank() && it.name != ProjectParameters.VOAF
        }
        return tabs
    }
}
