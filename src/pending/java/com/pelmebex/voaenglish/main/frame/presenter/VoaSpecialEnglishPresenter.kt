/*
 * Loads the user's privilege data from the server and passes the merged result to the view.
 * getUserData signs its parameters from the locally stored user and builds a Logic event that
 * calls VoaApi.userPrivilege. The event is kept in eventUser so cancel can stop it along with the
 * base presenter's event. Success merges gift days through VipHelper before setUserData and
 * UpdateUserEvent, and failure shows the message but still posts UpdateUserEvent.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context

import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.VipHelper
import com.pelmebex.voaenglish.VoaSpecialEnglishBasePresenter
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishView
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.util.MangoNetUtils

import org.greenrobot.eventbus.EventBus

class VoaSpecialEnglishPresenter : VoaSpecialEnglishBasePresenter<VoaSpecialEnglishView>() {
    /**
     * Replaced on each getUserData call, so cancel stops only the most recent request.
     */
    var eventUser: Event<BaseInfo<String>>? = null

    fun getUserData(activity: Context) {
        val map: MutableMap<String, String> = HashMap()
        val localUserInfo: VoaUserInfo = DbUtil.getUserInfo(activity)
        val timestamp = System.currentTimeMillis()
        // The token must use the same timestamp value that goes into the map, so both are taken
        // from one reading.
        val token = MangoNetUtils.md5("mango--" + localUserInfo.userOpenId + timestamp + "--mango")
        map["userid"] = localUserInfo.userOpenId
        map["timestamp"] = timestamp.toString() + ""
        map["token"] = token
        map["app"] = AppUtil.getAppPackageName(activity)
        // The action casts the callback to the response type and subscribes the request with the
        // activity as context.
        eventUser = Logic.create(map)
            .action { params: Map<String?, String?>?, callback: DataCallback<*>? ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api: VoaApi -> api.userPrivilege(params) }.subscribe(
                    activity,
                    callback as DataCallback<BaseInfo<String?>?>
                )
            }
            .event()
            .setFailureCallback { code, message ->
                if (view != null) {
                    // The view may be detached by the time the request fails, so it is
                    // null-checked before use.
                    view!!.showMessage(message)
                }
                // 即使API失败，也发送用户信息更新事件
                EventBus.getDefault()
                    .post(UpdateUserEvent())
            }
            .setSuccessCallback { dataBeanBaseInfo: BaseInfo<String> ->
                if (activity != null) {
                    // The raw data is replaced by the merged string before the view sees it, and
                    // nothing reaches the view until the merge callback runs.
                    VipHelper.fetchGiftDaysAndMerge(
                        activity,
                        localUserInfo.userOpenId,
                        dataBeanBaseInfo.data
                    ) { mergedData: String ->
                        dataBeanBaseInfo.data = mergedData
                        if (view != null) {
                            view!!.setUserData(dataBeanBaseInfo)
                        }
                        // On success the event is posted only from the merge callback, after
                        // setUserData.
                        EventBus.getDefault()
                            .post(UpdateUserEvent())
                    }
                }
            }
            .start()
    }

    fun cancel() {
        // Each event is cancelled only if it exists; event comes from the base presenter.
        if (this.event != null) {
            this.event!!.cancel()
        }
        if (this.eventUser != null) {
            this.eventUser!!.cancel()
        }
    }
}
