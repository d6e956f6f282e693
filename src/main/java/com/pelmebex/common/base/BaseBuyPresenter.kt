/*
 * Buys VIP through WeChat Pay and keeps the user's VIP data current. getPreOrder sends a signed
 * create-order request, and its success callback passes the response to payWechat, which parses
 * it, stores payOrderId and sends a PayReq to WeChat. queryOrderStatus checks an order with the
 * server and gives the result to the view's paySuccessful. getUserData shows cached VIP data
 * first, then fetches privileges, merges gift days, updates the view and posts UpdateUserEvent.
 * Each request's Event is kept in a field so that cancel can stop it, and subclasses supply the
 * WeChat key.
 */
package com.pelmebex.common.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.UserManger
import com.pelmebex.common.utils.VipHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.PayPreInfo
import com.valtalia.net.util.MangoNetUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

abstract class BaseBuyPresenter<V : BaseBuyView> : BasePresenter<V>(), LifecycleObserver {
    /**
     * Holds the order id from the latest pre-pay response, or an empty string when the parsed
     * response has none.
     */
    var payOrderId = ""
    /**
     * Used three times per payment: to create the WXAPI, to register the app and as the PayReq
     * appId.
     */
    abstract fun getAppWechatKey(): String

    /**
     * Each request method overwrites its field, so cancel reaches only the most recent request of
     * each kind.
     */
    var eventUser: Event<BaseInfo<String>?>? = null
    var eventPrePay: Event<BaseInfo<String>?>? = null
    var eventOrderStatus: Event<BaseInfo<String>?>? = null
    companion object {
        const val YEAR_VIP = "yearVip"
        const val MONTH_VIP = "monthVip"

        // Stores a temporary VIP period locally while the user's VIP end time has not caught up with the purchase
        fun handlePaySuccess(type: String, mActivity: Activity) {
            val mCalendar = Calendar.getInstance()
            val mUserInfo = UserManger.getUserInfo(mActivity)
            // Nothing is stored when no user is logged in or the VIP end time is still in the
            // future.
            if (mUserInfo != null && mUserInfo.userVipEndTime < mCalendar.timeInMillis) {
                val userOpenId = mUserInfo.userOpenId
                // Every key ends with the open id, so each user on the device keeps separate
                // temporary values.
                SharedPreferencesHelper.getInstance(mActivity as Context).setValue(
                    "TemporaryVipTime$userOpenId",
                    TimeUtils.plusOneDay(mCalendar)
                )
                // Any type other than these two constants stores only TemporaryVipTime.
                when (type) {
                    MONTH_VIP -> {
                        // A monthly purchase adds one extra day in milliseconds to the month's
                        // end. A yearly purchase adds no extra day but also sets the IsVipYear
                        // flag.
                        SharedPreferencesHelper.getInstance(mActivity as Context).setValue(
                            "TemporaryVipEndTime$userOpenId",
                            TimeUtils.plusOneMonth(mCalendar) + TimeUnit.DAYS.toMillis(1L)
                        )
                    }
                    YEAR_VIP -> {
                        SharedPreferencesHelper.getInstance(mActivity as Context).setValue(
                            "TemporaryVipEndTime$userOpenId",
                            TimeUtils.plusOneYear(mCalendar)
                        )

                        SharedPreferencesHelper.getInstance(mActivity as Context).setValue("IsVipYear$userOpenId", true)
                    }
                }
            }
        }
    }

    open fun cancel() {
        eventUser?.cancel()
        eventPrePay?.cancel()
        eventOrderStatus?.cancel()
    }

    private fun getAppPackageName(context: Context): String {
        // One package name is reported to the server as another. Every other name passes through,
        // and the !! throws if AppUtil returns null.
        return if (AppUtil.getAppPackageName(context) == "com.pelmebex.voa") {
            "com.pelmebex.voaenglish"
        } else {
            AppUtil.getAppPackageName(context)!!
        }
    }

    fun getPreOrder(mActivity: Activity, productId: String, useYearVipCoupon: Boolean = false) {
        val map = java.util.HashMap<String, String>()
        val info = DbUtil.getUserInfo(mActivity as Context)
        val currentTimeMillis = System.currentTimeMillis()
        // The same millisecond reading goes into the token hash and the timestamp parameter, so
        // both must come from this one variable.
        val token = MangoNetUtils.md5("mango--" + info.userOpenId + currentTimeMillis + "--mango")
        map["token"] = token
        map["userid"] = info.userOpenId
        map["timestamp"] = currentTimeMillis.toString()
        map["app"] = getAppPackageName(mActivity)
        map["productId"] = productId
        // The coupon flag is sent only for YEAR_VIP. For a monthly product, a true
        // useYearVipCoupon is ignored.
        if (productId == YEAR_VIP && useYearVipCoupon) {
            map["useYearVipCoupon"] = "1"
        }
        // The action runs createOrder. A failure shows the server message, and a success hands the
        // raw response to payWechat.
        eventPrePay = Logic.create(map)
            .action { map1, callback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api: VoaApi -> api.createOrder(map1) }.subscribe(
                    mActivity as Context,
                    callback
                )
            }.event().setFailureCallback { _, msg -> showMessage(msg!!, mActivity as Context) }
            .setSuccessCallback { it: BaseInfo<String>? ->
                payWechat(mActivity, it)
            }.start()
    }


    /**
     * Throws if the response is null or its data parses to null. In the second case payOrderId is
     * set to empty before the throw.
     */
    fun payWechat(mActivity: Activity, it: BaseInfo<String>?) {
        val gson = Gson()
        val info: PayPreInfo? =
            gson.fromJson(it!!.data, PayPreInfo::class.java)
        payOrderId = info?.data?.orderId ?: ""
        payWechat(mActivity, info!!)
    }

    private fun payWechat(mActivity: Activity, payInfo: PayPreInfo) {
        // Registers the app with the key before filling the request. packageValue is the fixed
        // "Sign=WXPay", and the timestamp number becomes a string.
        val api = WXAPIFactory.createWXAPI(mActivity as Context, getAppWechatKey())
        api.registerApp(getAppWechatKey())
        val request = PayReq()
        request.appId = getAppWechatKey()
        request.partnerId = payInfo.data.partnerid
        request.prepayId = payInfo.data.prepayid
        request.nonceStr = payInfo.data.noncestr
        request.timeStamp = payInfo.data.timestamp.toString()
        request.packageValue = "Sign=WXPay"
        request.sign = payInfo.data.sign
        request.extData = ""
        api.sendReq(request)
    }


    fun queryOrderStatus(mContext: Context, orderId: String) {
        val map = java.util.HashMap<String, String>()
        val info = DbUtil.getUserInfo(mContext)
        val currentTimeMillis = System.currentTimeMillis()
        // Unlike the other tokens, this hash puts the order id between the open id and the
        // timestamp.
        val token =
            MangoNetUtils.md5("mango--" + info.userOpenId + orderId + currentTimeMillis + "--mango")
        map["userId"] = info.userOpenId
        map["timestamp"] = currentTimeMillis.toString()
        map["token"] = token
        map["orderId"] = orderId
        map["app"] = getAppPackageName(mContext)
        eventOrderStatus = Logic.create(map)
            .action { map1, callback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api: VoaApi -> api.queryOrderStatus(map1) }.subscribe(
                    mContext,
                    callback
                )
            }.event().setFailureCallback { _, msg -> showMessage(msg!!, getView()?.getActivity()) }
            .setSuccessCallback { it: BaseInfo<String>? -> getView()?.paySuccessful(it) }.start()
    }

    fun getUserData(activity: Context) {
        // Stays empty when no user is stored. The map is then empty too, but the privilege request
        // still starts.
        var userOpenId = ""
        val map = HashMap<String, String?>()
        val userInfo = UserManger.getUserInfo(activity)
        if (userInfo != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val token =
                MangoNetUtils.md5("mango--" + userInfo.userOpenId + currentTimeMillis + "--mango")
            userOpenId = userInfo.userOpenId
            map["userid"] = userInfo.userOpenId
            map["timestamp"] = currentTimeMillis.toString()
            map["token"] = token
            map["app"] = getAppPackageName(activity)
        }

        if (!TextUtils.isEmpty(userOpenId) && getView() != null) {
            // The cached value is shown before the network reply, so the view has data at once.
            // The empty default is passed when nothing is cached.
            val vipCache = SharedPreferencesHelper.getInstance(activity).getStringValue("vipCache$userOpenId", "")
            getView()?.setUserData(vipCache)
        }
        
        eventUser = Logic.create(map)
            .action { streamMap, callback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api: VoaApi -> api.userPrivilege(streamMap) }.subscribe(
                    activity,
                    callback
                )
            }.event()
            .setFailureCallback { _, msg ->  showMessage(msg!!, getView()?.getActivity()) }
            .setSuccessCallback { it ->
                VipHelper.fetchGiftDaysAndMerge(activity as Context, userOpenId, it?.getData()) { newJson ->
                    getView()?.setUserData(newJson)
                    // Posted after the view update, in the same merge callback.
                    EventBus.getDefault().post(UpdateUserEvent())
                }
            }.start()
    }
}
