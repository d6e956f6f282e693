/*
 * Loads the signed-in user's privilege data and keeps the running request so that cancel can stop
 * it. getUserData signs the request with an MD5 token built from the user id and a millisecond
 * timestamp, then sends it through ApiRequest. On success it merges gift days from VipHelper
 * before handing the result to the view. A failure always posts UpdateUserEvent, and a success
 * posts it after the merge.
 */
package com.pelmebex.voaenglish

import android.content.Context
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.VipHelper
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.util.MangoNetUtils
import org.greenrobot.eventbus.EventBus

class LectureMainPresenter : VoaSpecialEnglishBasePresenter<LectureMainView?>() {
    // 英音和美音
    var accentType = ""
    // 初中高级难度
    var levelType = ""
    var eventUser: Event<BaseInfo<String>>? = null

    fun cancel() {
        // Cancels both the inherited event and the user request; either one may be null if it was
        // never started.
        if (event != null) {
            event!!.cancel()
        }
        if (eventUser != null) {
            eventUser!!.cancel()
        }
    }

    fun getUserData(activity: Context?) {
        val keyValue: MutableMap<String?, String?> = HashMap<String?, String?>()
        val userInfo = DbUtil.getUserInfo(activity)
        // Throws if no user is stored, so call this only once a user is logged in.
        val userId = userInfo!!.userOpenId
        // Read once, so the signed token and the timestamp field carry the same value.
        val timestamp = System.currentTimeMillis()
        // 生成签名
        val tokenStr = "YOUR_SIGN_PREFIX" + userId + timestamp + "YOUR_SIGN_SUFFIX"
        val token = MangoNetUtils.md5(tokenStr)
        keyValue["userid"] = userId
        keyValue["timestamp"] = timestamp.toString()
        keyValue["token"] = token
        keyValue["app"] = AppUtil.getAppPackageName(activity)
        eventUser = Logic.create(keyValue).action { params, callback ->
            ApiRequest.serviceWB<VoaApi>(VoaApi::class.java) { api ->
                api.userPrivilege(
                    params
                )
            }.subscribe(activity, callback)
        }
            .event().setFailureCallback { code, message ->
                if (null != view) {
                    view!!.showMessage(message)
                }
                EventBus.getDefault().post(UpdateUserEvent())
            }
            .setSuccessCallback { stringVoaInfo ->
                if (null == activity) {
                    return@setSuccessCallback
                }
                VipHelper.fetchGiftDaysAndMerge(activity, userId, stringVoaInfo?.data) { merged ->
                    if (stringVoaInfo != null) {
                        stringVoaInfo.data = merged
                    }
                    if (view != null) {
                        view!!.setUserData(stringVoaInfo)
                    }
                    EventBus.getDefault().post(UpdateUserEvent())
                }
            }.start()
    }
}
