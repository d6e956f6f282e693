/*
 * Drives the VIP purchase screen for VipActivity: it sets up the toolbar and buy button, renders
 * price or expiry details from the user-info JSON, and launches WeChat Pay. The flow runs from a
 * buy tap to presenter.getPreOrder, then setData, then payWechat. A payment result then reaches
 * paySucessFull, which shows the status as a toast. It also asks the presenter for user data
 * again, so setUserData repaints the screen.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.ui.activity.VipActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.PayPreInfo
import com.valtalia.net.model.PaySuccessFullyInfo
import com.valtalia.net.model.VoaUserInfo
import java.util.Date

class VipView(var mActivity: VipActivity) : BaseMvpView {
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        val topBar = (mActivity.binding as ActivityVipBinding).includeToolbar as QMUITopBar
        // Each time the view is set up, the stored "playtime" value is reset to 0.
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)
        topBar.setTitle("VIP").setTextColor(mActivity.resources.getColor(R.color.color_s))
        topBar.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        topBar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back).setOnClickListener {
            mActivity.finish()
        }
        (mActivity.binding as ActivityVipBinding).tvBuy.setOnClickListener {
            mActivity.presenter.getPreOrder(mActivity)
        }
    }

    /**
     * 显示提示信息
     *
     * @param message
     */
    fun showMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }

    /**
     * 客户信息
     *
     * @param it
     */
    fun setUserData(it: BaseInfo<String>?) {
        val gson = Gson()
        // The non-null assertion throws if the presenter passes null. The parsed VIP fields are
        // written to the database before any view is changed.
        val user = gson.fromJson(it!!.data, VoaUserInfo::class.java)
        if (user != null) {
            if (user.data != null) {
                val binding = mActivity.binding as ActivityVipBinding
                DbUtil.updateVipInfo(
                    mActivity,
                    user.data.userId, user.data.isIsFirstTime, user.data.serverTime, user.data.vipEndDate
                )
                binding.tvBuy.visibility = View.VISIBLE
                // First-time buyers see both prices: tvPrices shows price struck through, tvPrice
                // shows origin_price, and tvFirst shows their difference. For example, an
                // origin_price of 98 and a price of 68 give 30.
                if (user.data.isIsFirstTime) {
                    binding.tvFirst.visibility = View.VISIBLE
                    binding.tvDay.visibility = View.VISIBLE
                    binding.tvPrices.text = user.data.price.toString()
                    binding.tvPrice.text = user.data.origin_price.toString()
                    binding.tvPrices.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    binding.tvFirst.text =
                        "新课立减" + (user.data.origin_price - user.data.price) + "元"
                } else {
                    binding.tvDay.visibility = View.VISIBLE
                    binding.tvFirst.visibility = View.GONE
                    binding.tvPrices.visibility = View.GONE
                    binding.tvPrice.text = user.data.origin_price.toString()
                    // Shows the day gap between now and vipEndDate, read as epoch milliseconds,
                    // with a day suffix, plus the month and day of that end date.
                    binding.tvDays.text = DateTimeUtil.getGapCount(
                        Date(System.currentTimeMillis()), Date(user.data.vipEndDate)
                    ).toString() + "天"
                    binding.tvOver.text =
                        DateTimeUtil.strMD(Date(user.data.vipEndDate)) + "到期"
                }
            }
        }
    }

    fun payWechat(payInfo: PayPreInfo) {
        val msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
        // The app is registered with the WeChat API before the request is sent.
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        // Every field except the fixed app id, the package value and the empty extData comes from
        // the server's pre-order response.
        request.partnerId = payInfo.data.partnerid
        request.prepayId = payInfo.data.prepayid
        request.nonceStr = payInfo.data.noncestr
        request.timeStamp = payInfo.data.timestamp.toString()
        request.packageValue = "Sign=WXPay"
        request.sign = payInfo.data.sign
        request.extData = ""
        msgApi.sendReq(request)
    }

    /**
     * 下单成功后发起微信支付
     *
     * @param it
     */
    fun setData(it: BaseInfo<String>?) {
        val gson = Gson()
        val payOrder = gson.fromJson(it!!.data, PayPreInfo::class.java)
        // The order id is kept on the activity, since the WeChat request built below does not
        // carry it.
        val orderId = payOrder.data.orderId
        mActivity.payOrderId = orderId
        payWechat(payOrder)
    }

    fun paySucessFull(it: BaseInfo<String>?) {
        val gson = Gson()
        val paysuccess = gson.fromJson(
            it!!.data, PaySuccessFullyInfo::class.java
        )
        val status = paysuccess.data.status
        var s = ""
        // Any other status leaves s empty, so showMessage returns without a toast. User data is
        // refreshed in every case.
        when (status) {
            "PROCESSING" -> s = "支付中"
            "FINISHED" -> s = "支付完成了"
            "CANCELLED" -> s = "支付取消了"
        }
        showMessage(s)
        mActivity.presenter.getUserData(mActivity)
    }
}
