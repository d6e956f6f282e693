/*
 * Fetches two things for the subject in mName: its subscriber list and its paid published lesson
 * count. Each reply's data field is a JSON string that is parsed with Gson and handed to the view.
 * The lesson count is also posted on EventBus together with the subject name. Each request is kept
 * in a field so cancel can stop both, and mName must be set before either call.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.content.Context
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import org.greenrobot.eventbus.EventBus

class LessonIntroductionPresenter : BasePresenter<LessonIntroductionView>() {

    var mName = ""
    /**
     * Each call overwrites its field, so cancel reaches only the latest request of each kind.
     */
    var eventGetSubscribedUsers: Event<BaseInfo<String?>>? = null
    var eventGetLessonNumber: Event<BaseInfo<String?>>? = null
    fun getSubscribedUsers(context: Context) {
        // The name is captured when the call is made and reaches the action as subjectName, so
        // later changes to mName don't affect a request already in flight.
        eventGetSubscribedUsers = Logic.create(mName)
                .action { subjectName, successCallback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        it.getSubscribedUsers(subjectName)
                    }.subscribe(context, successCallback)
                }.event().setFailureCallback { apiFailure, message ->

                }.setSuccessCallback {
                    // Nothing happens if the reply, its data or the parsed object is null. A view
                    // that is already gone makes the update a no-op.
                    it?.data?.let {
                        val response = Gson().fromJson(it, SubscribedUsersResponse::class.java)
                        response?.let {
                            view?.setSubscribedUsers(it.data)
                        }
                    }
                }.start()
    }
    fun getLessonNumber(context: Context) {
        eventGetLessonNumber = Logic.create(mName)
                .action { subjectName, successCallback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        it.getPaidPublishedCount(subjectName)
                    }.subscribe(context, successCallback)
                }.event().setFailureCallback { apiFailure, message ->

                }.setSuccessCallback {
                    it?.data?.let {
                        val response = Gson().fromJson(it, LessonNumberResponse::class.java)
                        response?.let {
                            view?.setLessonNumber(it.data)
                            // Posted after the view update. Carrying mName lets subscribers tell
                            // which subject the count belongs to.
                            EventBus.getDefault().post(LessonNumberEvent(it.data, mName))
                        }
                    }
                }.start()
    }
    fun cancel() {
        eventGetSubscribedUsers?.cancel()
        eventGetLessonNumber?.cancel()
    }
}
