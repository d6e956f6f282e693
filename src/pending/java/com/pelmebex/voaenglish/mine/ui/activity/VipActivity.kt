/*
 * Activity that reloads user data on every resume and reacts to payment results. It observes
 * WechatPayObservable from onCreate until onDestroy. When a result arrives, it either asks the
 * presenter to check payOrderId's status or shows a message.
 */
package com.pelmebex.voaenglish.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.presenter.VipPresenter
import com.pelmebex.voaenglish.mine.frame.view.VipView
import com.pelmebex.voaenglish.wxapi.WechatPayObservable

import java.util.Observable
import java.util.Observer

class VipActivity : MvpBaseActivity<VipView, VipPresenter, ActivityVipBinding>(), Observer {

    /**
     * Starts empty, and update passes whatever value it holds when a result arrives.
     */
    var payOrderId = ""

    companion object {
        fun newInstance(context: Context){
            val intent = Intent()
            intent.setClass(context,VipActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WechatPayObservable.getInstance().addObserver(this)
        mvpView.initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just at creation.
        presenter.getUserData(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer stops the shared observable from calling update on a destroyed
        // activity.
        WechatPayObservable.getInstance().deleteObserver(this)
        presenter.cancel()
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable){
            // A null or non-Int argument makes this cast throw. Zero leads to the order-status
            // query, and any other code shows the message.
            val error = arg as Int
            if (error==0){
                presenter.queryOrderStatus(this,payOrderId)
            }else{
                mvpView.showMessage("支付失败")
            }
        }
    }
}
