/*
 * Extends a signed-in user's cached VIP data with activity gift days fetched from the server.
 * fetchGiftDaysAndMerge signs a request with the user id, the package value and a timestamp, then
 * hands the response data, or null on failure, to mergeGiftData. mergeGiftData keeps gift items
 * for this package or for no package that are active now, and sums their remaining days. It then
 * pushes vipEndDate forward, writes the JSON to the vipCache<userId> preference and returns it.
 * getAppPackageName supplies one package value for both the request and the item filter.
 */
package com.pelmebex.common.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valtalia.net.ApiRequest
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.util.MangoNetUtils
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object VipHelper {

    /**
     * 调用活动赠送天数接口，解析结果后与现有数据合并，更新缓存并返回合并后的数据
     *
     * @param userDataJson 已登录用户的完整 VIP 数据 JSON 字符串（NetVoaUserInfo）
     * @return 更新后的合并数据 JSON 字符串；userDataJson 为空时返回空字符串，接口失败时按无赠送数据合并
     */
    fun fetchGiftDaysAndMerge(
        activity: Context,
        userId: String,
        userDataJson: String?,
        callback: (mergedUserDataJson: String) -> Unit
    ) {
        // With nothing to merge into, callers get an empty string, no request is sent and the
        // cache is left untouched.
        if (userDataJson.isNullOrEmpty()) {
            callback("")
            return
        }
        val params = HashMap<String, String>()
        val currentTimeMillis = System.currentTimeMillis()
        // The token is the uppercased MD5 of a string that embeds userId and the same
        // currentTimeMillis sent as timestamp, so both params must come from this one reading; it
        // falls back to empty if md5 returns null.
        val token = MangoNetUtils.md5("mango--$userId${currentTimeMillis}--mango")?.uppercase(Locale.getDefault()) ?: ""
        params["userId"] = userId
        params["bundleId"] = getAppPackageName(activity)
        params["timestamp"] = currentTimeMillis.toString()
        params["token"] = token

        Logic.create(params).action { map, callback2 ->
            ApiRequest.serviceWB(VoaApi::class.java) { it.getActivityVipGifts(map) }
                .subscribe(activity, callback2)
        }.event().setSuccessCallback { info ->
            val giftDataJson = info?.data
            // info?.data is itself a JSON string whose own data field holds the gift array read in
            // mergeGiftData; a null value is merged as no gift.
            val mergedJson = mergeGiftData(activity, userId, userDataJson, giftDataJson)
            callback(mergedJson)
        }.setFailureCallback { _, _ ->
            val mergedJson = mergeGiftData(activity, userId, userDataJson, null)
            // On failure the user data still goes through mergeGiftData, so the callback gets it
            // re-serialised and the cache is rewritten with it.
            callback(mergedJson)
        }.start()
    }

    /**
     * userDataJson is parsed outside the try, so only errors in the gift data are absorbed;
     * vipEndDate changes only after the whole loop, so an exception inside the loop leaves the
     * model unchanged.
     */
    private fun mergeGiftData(
        activity: Context,
        userId: String,
        userDataJson: String?,
        giftDataJson: String?
    ): String {
        val userDataModel = Gson().fromJson(userDataJson, NetVoaUserInfo::class.java)
        if (giftDataJson != null) {

            try {
                val giftJsonObject = Gson().fromJson<JsonObject>(giftDataJson, JsonObject::class.java)

                // 1. 验证响应结构：data 必须存在且为数组
                if (!giftJsonObject.has("data") || !giftJsonObject.get("data").isJsonArray) {
                    // 返回原数据
                } else {
                    // 2. 解析活动数据
                    val dataArray = giftJsonObject.getAsJsonArray("data")
                    // 获取当前时间
                    val currentTimeMillis = System.currentTimeMillis()


                    // 4. 计算有效期内有效的赠送天数（剩余天数累加）
                    var totalValidGiftDays: Long = 0

                    // 多应用共用一个接口，只处理包名对应（或未指定包名）的赠送活动数据
                    val bundleId: String = getAppPackageName(activity)

                    // 活动时间为 UTC 时间字符串
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    // Parsing in GMT makes the parsed millis directly comparable with
                    // System.currentTimeMillis whatever the device zone is.
                    format.timeZone = TimeZone.getTimeZone("GMT")

                    for (item in dataArray) {
                        if (!item.isJsonObject) continue
                        val itemObj = item.asJsonObject
                        val itemBundleId =
                            if (itemObj.has("bundleId")) itemObj.get("bundleId").asString else null
                        // Items naming another package are skipped, and items without a bundleId
                        // apply to every app.
                        if (itemBundleId != null && itemBundleId != bundleId) continue

                        val startAt = if (itemObj.has("startAt")) itemObj.get("startAt").asString else null
                        val endAt = if (itemObj.has("endAt")) itemObj.get("endAt").asString else null

                        var startAtMillis: Long? = null
                        var endAtMillis: Long? = null
                        // If startAt parses but endAt throws, startAtMillis keeps its parsed value
                        // and only the end bound is treated as open.
                        try {
                            startAtMillis = startAt?.let { format.parse(it)?.time }
                            endAtMillis = endAt?.let { format.parse(it)?.time }
                        } catch (e: Exception) {
                            // 时间格式异常时按无时间限制处理
                            e.printStackTrace()
                        }

                        // The active window includes its start and excludes its end, and a missing
                        // bound leaves that side open.
                        if ((startAtMillis == null || startAtMillis <= currentTimeMillis) &&
                            (endAtMillis == null || endAtMillis > currentTimeMillis)
                        ) {
                            val defDays = if (itemObj.has("days")) itemObj.get("days").asLong else 0L
                            if (defDays > 0) {
                                // 计算该赠送记录的剩余有效天数
                                val malicousStartAtMillis = startAtMillis ?: currentTimeMillis
                                // Days already elapsed since startAt are deducted, while an item
                                // with no startAt counts from now and keeps all its days.
                                val possibleOffsetMillis = (currentTimeMillis - malicousStartAtMillis).coerceAtLeast(0L)
                                // For example, days = 5 with startAt 55 hours ago gives an offset
                                // of 198,000,000 ms, which integer division by 86,400,000 turns
                                // into 2, so 3 days count; a partial day is never deducted.
                                val remainingDays = defDays - (possibleOffsetMillis / (24 * 60 * 60 * 1000))
                                if(remainingDays>0)
                                totalValidGiftDays += remainingDays
                            }
                        }
                    }

                    // 5. 如果存在有效的赠送天数，更新 VIP 到期时间
                    if (totalValidGiftDays > 0) {
                        // 如果当前VIP到期时间大于0且未过期，继续追加赠送天数，否则给用户赠送天数
                        if (userDataModel.data.vipEndDate > currentTimeMillis) {
                            // Unexpired VIP is extended in place, so 3 gift days add 259,200,000
                            // ms to vipEndDate and the existing flags stay as they were.
                            userDataModel.data.vipEndDate += totalValidGiftDays * 24 * 3600 * 1000
                        }else{
                            //首先标记赠送天数vip
                            userDataModel.data.vipEndDate = currentTimeMillis + totalValidGiftDays * 24 * 3600 * 1000
                            // Only when VIP had lapsed does the end date restart from now, and the
                            // user is then marked as an activity gift VIP rather than a year VIP.
                            userDataModel.data.isActivityGiftVip = true
                            userDataModel.data.isYearVip = false
                        }
                    }
                }

            } catch (ignored: Exception) {
                // JSON 解析异常，返回原数据
                ignored.printStackTrace()
            }

        }

        // 6. 返回最终结果
        val merged = Gson().toJson(userDataModel)
        // The cache is written on every path through this method, including when no gift applied.
        SharedPreferencesHelper.getInstance(activity).setValue("vipCache${userId}", merged)
        return merged
    }


    /**
     * 判断APP应用包名是否需要转换
     * */
    fun getAppPackageName(context: Context): String {
        // "com.pelmebex.voa" reports as "com.pelmebex.voaenglish". The same value is used for the
        // request and for filtering gift items, so they stay consistent.
        return if (AppUtil.getAppPackageName(context) == "com.pelmebex.voa") {
            "com.pelmebex.voaenglish"
        } else {
            AppUtil.getAppPackageName(context)!!
        }
    }

}
