/*
 * Adds lesson and subscription-status requests to the purchase flows from BaseBuyPresenter. Each
 * request builds a Logic chain whose action calls VoaApi, attaches failure and success callbacks,
 * and then starts. getLessons and uploadSubscriptionStatus keep their Event so cancel can stop
 * them. Results go to the attached view through safe calls, so nothing is delivered while no view
 * is attached.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.content.Context

import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ProjectParameters
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.VoaInfo

import java.util.HashMap

class DitchSubtitlePresenter : BaseBuyPresenter<DitchSubtitleView>() {

    /**
     * Each getLessons call replaces this field, so cancel stops only the latest request.
     */
    var eventGetLessons: Event<BaseInfo<String>>?=null


    /**
     * Cancels the base presenter's work first, then both requests. A field that was never started
     * is null and is skipped.
     */
    override fun cancel() {
        super.cancel()

        eventGetLessons?.cancel()

        eventUploadSubscriptionStatus?.cancel()
    }

    override fun getAppWechatKey(): String = ProjectParameters.APP_WECHAT_KEY


    fun getContent(context: Context){
        Logic.create("androidtedvip")
                .action { s,eventCallback :DataCallback<BaseInfo<String>>->
                    ApiRequest.serviceWB(VoaApi::class.java) { it.getPublisherInfo(s) }
                            .subscribe(context, eventCallback)
                }
                .event()
                .setFailureCallback { code, msg ->
                }
                .setSuccessCallback{ data  ->
                    data?.run {
                        val s = this.getData();
                    }
                }
                .start()
    }

    fun getLessons(context: Context,subject: String) {
        val map = HashMap<String, String>()
        // The query asks for up to 100 lessons of the subject with text sync in reverse order, and
        // every value is passed as a string.
        map["limit"] = "100"
        map["publisher"] = subject
        map["syncText"]="1"
        map["isReverseOrder"]="true"

        eventGetLessons = Logic.create(map)
                .action { map,eventCallback :DataCallback<BaseInfo<String>>->
                    ApiRequest.serviceWB(VoaApi::class.java) { it.getLessons(map) }
                            .subscribe(context, eventCallback)
                }
                .event()
                .setFailureCallback { code, msg ->
                    this@DitchSubtitlePresenter.view?.setLoading(false)
                    // On failure the loading state is cleared and a timeout message is shown.
                    this@DitchSubtitlePresenter.view?.showMessage("请求超时，请检查网络后重试")
                }
                .setSuccessCallback{ data  ->
                    data?.run {
                        val result = data.getData()
                        // A null or empty payload leaves the view unchanged. Otherwise the JSON
                        // array is parsed into a mutable list of VoaInfo.
                        if (!result.isNullOrEmpty()) {
                            val list = Gson().fromJson(result, Array<VoaInfo>::class.java)?.toMutableList()
                            this@DitchSubtitlePresenter.view?.setData(list)
                        }
                    }
                }
                .start()
    }

    /**
     * Holds the latest subscription upload so cancel can stop it.
     */
    var eventUploadSubscriptionStatus: Event<BaseInfo<String>>?=null

    fun uploadSubscriptionStatus(context: Context,subject: String) {
        // Nothing is sent unless the user info and its userOpenId both exist, and the open id is
        // sent as subscriberId. Both callbacks ignore the outcome.
        UserManger.getUserInfo(context)?.run {
            this.userOpenId?.run {
                val map = HashMap<String, String>()
                map["subscriberId"] = this
                map["publisher"] = subject

                eventUploadSubscriptionStatus = Logic.create(map)
                        .action { map,eventCallback :DataCallback<BaseInfo<String>>->
                            ApiRequest.serviceWB(VoaApi::class.java) { it.uploadSubscriptionStatus(map) }
                                    .subscribe(context, eventCallback)
                        }
                        .event()
                        .setFailureCallback { code, msg ->
                        }
                        .setSuccessCallback{ data  ->
                        }
                        .start()
            }
        }
    }
}
