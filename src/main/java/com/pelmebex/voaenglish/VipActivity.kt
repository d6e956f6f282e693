/*
 * Hosts a VIP purchase screen that observes WechatPayObservable for WeChat pay results,
 * registering in onCreate and unregistering in onDestroy. A result of 0 counts as success: the
 * purchase is handled for the last clicked type, user data is reloaded and the order status is
 * queried. Any other result shows a failure message. The companion starts the screen and holds a
 * one-time firstTimeFree flag.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.presenter.VipPresenter
import com.pelmebex.voaenglish.wxapi.WechatPayObservable
import java.util.Observable
import java.util.Observer

class VipActivity : MvpBaseActivity<VipView, VipPresenter, ActivityVipBinding>(), Observer {
    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatPayObservable.getInstance().addObserver(this)
        mvpView.initView()
        presenter.getUserData(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WechatPayObservable.getInstance().deleteObserver(this)
        presenter.cancel()
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable) {
            // The paying state is cleared on every result, successful or not, before the branch.
            mvpView.setPaying(false)
            if (arg as Int == 0) {
                BaseBuyPresenter.handlePaySuccess(mvpView.lastClickType, this)
                presenter.getUserData(this)
                presenter.queryOrderStatus(this, presenter.payOrderId)
            } else {
                mvpView.showMessage("支付失败")
            }
        }
    }

    fun shouldUseYearVipCoupon(): Boolean = YearVipCouponManager.canUseCoupon(this)

    companion object {
        private const val EXTRA_USE_YEAR_VIP_COUPON = "extra_use_year_vip_coupon"
        // Starts the activity directly instead of returning an instance, and passes the coupon
        // choice as a boolean extra.
        fun newInstance(context: Context, useYearVipCoupon: Boolean = false) {
            val intent = Intent()
            intent.setClass(context, VipActivity::class.java)
            intent.putExtra(EXTRA_USE_YEAR_VIP_COUPON, useYearVipCoupon)
            context.startActivity(intent)
        }

        var firstTimeFree: Boolean? = null
            get() {
                // Read once per process with a default of true, and a true read writes false back.
                // So on first use, later processes read false while this one keeps returning the
                // cached true.
                if (field == null) {
                    field = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getBoolean("firstTimeFree", true) as Boolean
                    if (field == true) {
                        SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("firstTimeFree", false)
                    }
                }
                return field
            }

    }
}
