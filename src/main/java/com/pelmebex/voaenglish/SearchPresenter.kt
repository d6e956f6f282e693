/*
 * Backs the search screen: loads hot recommendation tags, runs keyword searches and keeps a search
 * history saved in SharedPreferences. `event` holds the most recently started request and cancel
 * stops only that one. Answers come back as JSON strings in `data`, which are parsed with Gson and
 * passed to the view through setTags, getSearchResult and setLoading. History lives in
 * `histories`, newest first, and is saved as one '*'-joined string under a key tied to the user.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.RecommendInfoBean
import com.valtalia.net.model.SearchInfoBean

import java.util.LinkedList

class SearchPresenter : BasePresenter<SearchView>() {

    /**
     * Replaced on each new request.
     */
    var event: Event<BaseInfo<String>>? = null

    val limit = "10"
    var skip = 0

    /**
     * Computed once when the presenter is built, so with user id "42" the key is
     * "SP_KEY_HISTORY42"; other users' history stays apart.
     */
    val SP_KEY_HISTORY = "SP_KEY_HISTORY" + UserManger.getUserId()

    /** 历史关键字. */
    var histories = LinkedList<String>()

    fun cancel() {
        event?.cancel()
    }

    /**
     * Splits the stored string on '*' and drops empty pieces, so "cat**dog" gives ["cat", "dog"],
     * appended after any entries already in the list.
     */
    fun getSearchHistory(mActivity: Activity) {
        val history =
            SharedPreferencesHelper.getInstance(mActivity).getStringValue(SP_KEY_HISTORY, "")
        // With nothing stored the view is not refreshed.
        if (!TextUtils.isEmpty(history)) {
            val h = history.split("*").filter {
                it.isNotEmpty()
            }
            histories.addAll(h)
            view?.refreshHistory()
        }
    }

    /**
     * Sends no parameters; the tag list sits in the nested data.data of the parsed answer, and a
     * null list leaves the tags unchanged.
     */
    fun getHotRecommendData(context: Context) {
        event = Logic.create(HashMap<String, Any>())
            .action { params, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.recommendPost(params!!)
                }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, msg ->
                view?.showMessage("请求超时，请检查网络后重试")
            }
            .setSuccessCallback { data ->
                val content = data?.data

                // A null or non-String payload is ignored with no message.
                if (content != null && content is String) {
                    if (!TextUtils.isEmpty(content)) {
                        val responseBean = Gson().fromJson(content, RecommendInfoBean::class.java)
                        val tagArray = responseBean?.data?.data
                        if (tagArray != null) {
                            view?.setTags(tagArray)
                        }
                    } else {
                        Log.e("searchWord", "ERROR!!! content:$content")
                    }
                }
            }
            .start()
    }

    fun searchWord(context: Activity, keyword: String, keepHistory: Boolean = true) {
        // A search still under way is dropped, so its late answer cannot replace this one's.
        cancel()
        // An empty keyword still cancels the pending search but starts none and adds nothing to
        // history.
        if (TextUtils.isEmpty(keyword)) return
        val params = HashMap<String, Any>()
        params["keyword"] = keyword

        event = Logic.create(params)
            .action { params, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.searchWord(params!!)
                }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, msg ->
                view?.setLoading(false)
                view?.showMessage("请求超时，请检查网络后重试")
            }
            .setSuccessCallback { data ->
                view?.setLoading(false)

                val content = data?.data

                if (content != null && content is String) {
                    if (!TextUtils.isEmpty(content)) {
                        val responseBean = Gson().fromJson(content, SearchInfoBean::class.java)
                        // Covers a null bean, null data, null post and an empty list alike; the
                        // view then gets null and shows the no-result message.
                        if (responseBean?.data?.post.isNullOrEmpty()) {
                            view?.showMessage("没有找到相关内容")
                            view?.getSearchResult(null)
                        } else {
                            view?.getSearchResult(responseBean)
                        }
                    } else {
                        view?.showMessage("没有找到相关内容")
                        view?.getSearchResult(null)

                        Log.e("searchWord", "ERROR!!! content:$content")
                    }
                }
            }
            .start()

        // Runs right after the request starts, whatever its outcome, unless the search came from
        // typing (keepHistory false). The keyword moves to the front with no duplicate, and the
        // list has no size cap.
        if (!keepHistory) return
        // Drops any earlier copy before putting the keyword first, so [b, a, c] and "a" give [a,
        // b, c].
        histories.remove(keyword)
        histories.add(0, keyword)
        view?.refreshHistory()
        // Saved at once, before the search answers.
        saveHistories(context)
    }

    /**
     * [a, b] is saved as "a*b"; empty entries are skipped, and an empty list writes an empty
     * string.
     */
    fun saveHistories(mActivity: Activity) {
        if (histories.isEmpty()) {
            SharedPreferencesHelper.getInstance(mActivity).setValue(SP_KEY_HISTORY, "")
            return
        }
        val sb = StringBuilder()
        for (history in histories) {
            if (history.isNotEmpty()) {
                sb.append(history)
                sb.append("*")
            }
        }
        // Removes the trailing '*'; if every entry was empty, nothing is removed and an empty
        // string is saved.
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
        SharedPreferencesHelper.getInstance(mActivity).setValue(SP_KEY_HISTORY, sb.toString())
    }

}
