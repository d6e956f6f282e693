package com.pelmebex.voaenglish

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.AppUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.Subscribe

/**
 * Loads the article list of one tab and tag, newest first, a page at a time below maxId (the
 * messageId of the last row shown), filtered by the level and accent chosen in the filter screen.
 * The favourites tab lists the local favourites instead.
 */
class VoaSpecialEnglishListPresenter : BasePresenter<VoaSpecialEnglishListView>() {
    // 当前顶级分类
    var tabData: TabListBeanItem? = null
    // 当前二级分类; null on the tab's "全部" page
    var tabSecondaryData: SecondaryTabListBeanItem? = null
    var firstTab = false
    var position = -1
    var maxId = -1
    // 没有更多数据了
    var noMoreData = false
    /** The page being loaded replaces the list (maxId < 0) instead of following it. */
    var isFirstData = true
    var event: Event<BaseInfo<String>>? = null

    fun cleanIndicatePoint() {
        maxId = -1
        noMoreData = false
    }

    fun getData(activity: Activity, maxId: Int) {
        val tab = tabData ?: return
        isFirstData = maxId < 0
        // The cache table of this list
        val tableName = tab.name + "/" + (tabSecondaryData?.tagId ?: "all")
        if (ProjectParameters.VOAF == tab.name) {
            noMoreData = true
            FavoriteManager.instance.isChanged = false
            view?.setData(FavoriteManager.instance.infos, tableName)
            return
        }
        if (noMoreData) {
            view?.finishLoad()
            return
        }
        val map = HashMap<String, String>()
        map["publisher"] = tab.name
        tabSecondaryData?.let { map["tag"] = it.tagId }
        if (levelType.isNotEmpty()) map["level"] = levelType
        if (accentType.isNotEmpty()) map["accent"] = accentType
        if (maxId >= 0) map["maxId"] = maxId.toString()
        event?.cancel()
        event = Logic.create(map).action { params, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.getVoaInfoList(params) }.subscribe(activity, callback)
        }.event().setFailureCallback { _, message ->
            // Without the server the first page comes from the cache.
            if (isFirstData) {
                DbUtil.getVoaInfoListBean(activity, tableName)?.let {
                    view?.setData(Gson().fromJson(it, Array<VoaInfo>::class.java).toList(), tableName)
                }
            }
            view?.showMessage(message ?: "")
        }.setSuccessCallback { info ->
            val list = Gson().fromJson(info?.data, Array<VoaInfo>::class.java)?.toList().orEmpty()
            // An empty page marks the end of the list.
            noMoreData = list.isEmpty()
            view?.setData(list, tableName)
        }.start()
    }

    /** The filter changed: the list loads again from its first page. */
    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
        view?.let {
            cleanIndicatePoint()
            getData(it.mActivity, -1)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
        event?.cancel()
    }

    /** Back on the screen, the favourites tab shows the favourites again if they changed. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (ProjectParameters.VOAF == tabData?.name && FavoriteManager.instance.isChanged) {
            view?.let { getData(it.mActivity, -1) }
        }
    }

    companion object {
        // 难度 and 口音 codes of the filter screen; empty for any
        var levelType = ""
        var accentType = ""
    }
}
