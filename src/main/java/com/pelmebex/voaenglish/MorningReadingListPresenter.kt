/*
 * Loads pages of VoaInfo for the current publisher tab, tracking progress in skip and noMoreData.
 * Each page goes to the view after the signed-in user's check-in state is merged in. A page
 * request goes through Logic and its JSON body is parsed into a list. When a user is present, a
 * second Retrofit call fills isChecked and checkInCount before delivery. cleanIndicatePoint must
 * run before reloading from the start, as onRefreshEvent does. EventBus registration follows the
 * owner's create and destroy events, and on resume the favorites tab is refilled from
 * FavoriteManager when it reports a change.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import cn.leancloud.AVUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.AppUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

class MorningReadingListPresenter : BasePresenter<MorningReadingListView>() {

    // 当前顶级分类
    var tabData: TabListBeanItem? = null
    // 当前底部二级分类
    var tabSecondaryData: SecondaryTabListBeanItem? = null

    // 已加载的条数
    var skip = 0
    /**
     * Kept as a string because request parameters are passed as a string map.
     */
    val limit = "20"
    // 没有更多数据了
    var noMoreData: Boolean = false

    var map = HashMap<String, String>()

    init {
        map["limit"] = limit
        map["platform"] = "android"
    }

    /**
     * Handles kept so cancel() can stop a request in flight.
     */
    var event: Event<BaseInfo<String>>? = null
    var eventUser: Event<BaseInfo<String>>? = null
    var position = -1
    /**
     * Resets paging so the next load starts again from the first page.
     */
    fun cleanIndicatePoint() {
        maxId = -1
        skip = 0
        noMoreData = false
    }

    private fun getData(context: Context) {
        // Once an empty page has come back, further loads only end the view's loading state until
        // paging is reset.
        if (noMoreData) {
            view?.finishLoad()
            return
        }
        val map = HashMap<String, String>()

        // 加载顶部tab的数据(包括美国之音/英国之音等显示数据)
        map.put("publisher", tabData!!.name)

        // The first page sends only the publisher, while later pages ask for 10 items after skip.
        // After a first page of 20, the next request sends skip 20, and if 10 come back the one
        // after sends skip 30.
        if (skip > 0) {
            map["syncText"] = "1"
            map["limit"] = "10"
            map["skip"] = skip.toString()
        }
        // On failure the view gets a null list and an empty tag, then a timeout message.
        event = Logic.create(map).action { params: HashMap<String, String>, callback: DataCallback<BaseInfo<String>> ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.getVoaInfoList(params) }
                    .subscribe(context, callback)
        }.event().setFailureCallback { i, s ->
            view?.setData(null, "")
            view?.showMessage("请求超时，请检查网络后重试")
        }.setSuccessCallback { t ->
            val content = t?.data ?: return@setSuccessCallback
            // An empty body, or one containing a "status" key, is taken as an error answer rather
            // than a list and only ends loading.
            if (TextUtils.isEmpty(content) || content.contains("\"status\":")) {
                Log.e("GetTabList", "ERROR!!! content:$content")
                view?.finishLoad()
                return@setSuccessCallback
            }
            var list: MutableList<VoaInfo>? = Gson().fromJson(content, Array<VoaInfo>::class.java)?.toMutableList()
            // An empty page marks the end of data and is still delivered to the view.
            if (list != null && list.isEmpty()) {
                noMoreData = true
                view?.setData(list, tabSecondaryData?.tagId
                        ?: "")
                return@setSuccessCallback
            }
            skip += list!!.size

            // 遍历list，向后端请求POST列表的checkIn状态
            // 查询check状态
            val ids = list.map { it -> it.data.post.objectId }
            // With no current user, the page goes to the view at once without check-in state.
            // Otherwise delivery waits for the check-in query, whatever its outcome.
            AVUser.currentUser()?.apply {
                HttpClient.api.queryCheckinPosts(CheckinRequest(objectId, ids)).enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (response.isSuccessful) {
                            // The body is expected to be a map whose data entry maps each post
                            // objectId to its isChecked and checkInCount.
                            val data = response.body() as Map<String, Map<String, Any>>
                            val responseData = data["data"] as MutableMap<String, Map<String, Any>>
                            // Posts the answer does not name keep their parsed check-in fields.
                            for (entry in responseData) {
                                for (voaInfo in list) {
                                    if (voaInfo.data.post.objectId == entry.key) {
                                        val bean = entry.value
                                        voaInfo.data.post.isChecked = bean["isChecked"] as Boolean?
                                        voaInfo.data.post.checkInCount = bean["checkInCount"] as Double
                                    }
                                }
                            }
                        }
                        // Without an answer the page still shows, without check-in state.
                        view?.setData(list, tabSecondaryData?.tagId ?: "")
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        view?.setData(list, tabSecondaryData?.tagId ?: "")
                    }

                })
            } ?: view?.setData(list, tabSecondaryData?.tagId
                ?: "")
        }.start()
    }

    var maxId = -1
    /**
     * Restores a cached list for tagId from the database; a parse failure is reported to
     * Crashlytics and the view receives an empty list.
     */
    private fun getDbData(context: Context, tagId: String) {
        val list: MutableList<VoaInfo> = ArrayList()
        val gson = Gson()
        val listType: Type = object : TypeToken<List<VoaInfo>>() {}.type
        try {
            list.addAll(gson.fromJson(DbUtil.getVoaInfoListBean(context, tagId), listType))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
        view?.setData(list, tagId)
    }

    fun getData(context: Context, maxId: Int) {
        getData(context)
    }

    fun cancel() {
        if (null != event) {
            event!!.cancel()
        }
        if (null != eventUser) {
            eventUser!!.cancel()
        }
    }

    /**
     * A RefreshEvent reloads from the first page, but only while the view has an activity to use
     * as context.
     */
    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
        view?.let {
            it.mActivity?.apply {
                cleanIndicatePoint()
                getData(this, maxId)
            }
        }
    }

    /**
     * Registering on create and unregistering on destroy limits refresh events to the owner's
     * lifetime.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only the favorites tab reacts, and only after FavoriteManager flags a change; clearing
        // the flag afterwards stops the list being reset on every resume.
        if (ProjectParameters.VOAF == tabData?.name &&
                FavoriteManager.instance.isChanged) {
            cleanIndicatePoint()
            view?.setData(
                FavoriteManager.instance.infos,
                ProjectParameters.VOAF
            )
            FavoriteManager.instance.isChanged = false
        }
    }

    companion object {
        var levelType = ""
        var accentType = ""
    }
}
