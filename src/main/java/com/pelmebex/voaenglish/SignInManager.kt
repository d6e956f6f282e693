/*
 * Keeps one process-wide sign-in state: the local list of signed days, the server's SignBean with
 * the time it was fetched, and today's read-word count, all persisted in SharedPreferences. On
 * first use, the constructor reuses a SignBean cached earlier today or else asks the server. sign,
 * checkSign and getSignData later send the device and user identifiers to the attendance API.
 * Every successful server reply goes through analyseData, which alone updates the cached bean, its
 * timestamp and the stored copy.
 */
package com.pelmebex.voaenglish

import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimeUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID

/**
 * The private constructor plus the holder object means only the instance field can create it. The
 * JVM runs the holder's initializer once, on first access.
 */
class SignInManager private constructor() {
    var signDayList = ArrayList<CalendarDay>()
    private var signBean: SignBean? = null
    private var signDate: Date? = null
    /**
     * Stored under today's date string plus "rwc", so each day reads and writes its own key and a
     * new day starts again at 0.
     */
    var readWordCount: Int

    init {
        // The cached SignBean is reused only when "signDate" holds a timestamp from today and
        // "signStr" parses to a non-null bean. Every other case, including a missing date,
        // requests fresh data.
        val date = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("signDate")
        if (!TextUtils.isEmpty(date)) {
            if (DateUtils.isToday(date!!.toLong())) {
                val signStr = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("signStr")
                if (TextUtils.isEmpty(signStr)) {
                    getSignDataFromNet()
                } else {
                    val signBean = Gson().fromJson(signStr, SignBean::class.java)
                    if (null == signBean) {
                        getSignDataFromNet()
                    } else {
                        this.signBean = signBean
                        signDate = Date(date.toLong())
                    }
                }
            } else {
                getSignDataFromNet()
            }
        } else {
            getSignDataFromNet()
        }
        this.readWordCount =
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getIntValue(TimeUtils.getTodayStr() + "rwc", 0)
        signDayList.addAll(signDays)
        // 只保留最近 31 天的签到记录
        if (signDayList.size > 31) {
            signDayList = arrayListOf<CalendarDay>().apply {
                signDayList.takeLast(31).forEach(::add)
            }
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("SignDays", Gson().toJson(signDayList.toTypedArray()), true)
        }
    }

    /**
     * Reads the JSON array stored under "SignDays" on every access and returns a fresh list.
     * Nothing is stored yet yields an empty list.
     */
    private val signDays: MutableCollection<CalendarDay>
        get() {
            val str = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("SignDays")
            if (TextUtils.isEmpty(str)) {
                return ArrayList()
            }
            val signDays = ArrayList<CalendarDay>()
            val array: Array<CalendarDay> = Gson().fromJson(str, Array<CalendarDay>::class.java)

            signDays.addAll(array)
            return signDays
        }

    fun saveReadWordCount() {
        SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue(TimeUtils.getTodayStr() + "rwc", readWordCount)
    }

    /**
     * Builds a new parameter map per call. userObjectId is added only when a logged-in user record
     * exists. The udid is made once from a random UUID with dashes removed and cut to its first 16
     * characters, then stored so later calls send the same value.
     */
    private val checkMap: HashMap<String, String>
        get() {
            val params = HashMap<String, String>()
            val userInfo = DbUtil.getUserInfo(ProjectParameters.appContext)
            if (userInfo != null) {
                params["userObjectId"] = userInfo.userOpenId
            }
            var udid = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("udid")
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString()
                udid = udid.replace("-", "").substring(0, 16)
                SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("udid", udid)
            }
            params["udid"] = udid
            return params
        }

    /**
     * Replies with null or empty data, or with a status other than 200, change nothing. On 200,
     * the parsed bean and the current time are kept in memory and the raw JSON and timestamp go to
     * preferences, so a launch later the same day can skip the network.
     */
    private fun analyseData(baseInfo: BaseInfo<String>?) {
        baseInfo?.data?.takeIf { !TextUtils.isEmpty(it) }?.let {
            val signBean = Gson().fromJson(it, SignBean::class.java)
            if (signBean.status == 200) {
                this@SignInManager.signBean = signBean
                val tempTime = System.currentTimeMillis()
                this@SignInManager.signDate = Date(tempTime)
                SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("signStr", it)
                SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("signDate", tempTime.toString())
            }
        }
    }

    fun isSignToday(): Boolean = signDayList.contains(CalendarDay.today())

    /**
     * Today is added to the local list and saved before the server call, so isSignToday becomes
     * true whatever the request's result. A failure is only logged. A success refreshes the cached
     * bean through analyseData.
     */
    fun sign() {
        if (!signDayList.contains(CalendarDay.today())) {
            signDayList.add(CalendarDay.today())
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("SignDays", Gson().toJson(signDayList.toTypedArray()), true)
        }
        Logic.create(checkMap)
            .action { map, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.dailyAttendance(map) }
                    .subscribe(ProjectParameters.appContext, callback)
            }
            .event()
            .setFailureCallback { _, s -> Log.e("SignInManager", "sign error:: $s") }
            .setSuccessCallback { baseInfo -> analyseData(baseInfo) }
            .start()
    }

    private fun getSignDataFromNet() {
        Logic.create(checkMap)
            .action { map, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.getDailyAttendance(map) }
                    .subscribe(ProjectParameters.appContext, callback)
            }
            .event()
            .setFailureCallback { _, s -> Log.e("SignInManager", "getSignData error:: $s") }
            .setSuccessCallback { baseInfo -> analyseData(baseInfo) }
            .start()
    }

    @Synchronized
    fun checkSign() {
        // A null signDate becomes time 0, which is never today, so a bean without a timestamp
        // still causes a fetch. A bean fetched on an earlier day also triggers a fetch.
        if (signBean != null && DateUtils.isToday(if (signDate == null) 0 else signDate!!.time)) {
            return
        }
        getSignDataFromNet()
    }

    @Synchronized
    fun getSignData(): SignBean? {
        if (signBean == null) {
            getSignDataFromNet()
        }
        return signBean
    }

    companion object {
        val instance: SignInManager = SignInManagerHolder.holder
    }

    private object SignInManagerHolder {
        val holder = SignInManager()
    }
}
