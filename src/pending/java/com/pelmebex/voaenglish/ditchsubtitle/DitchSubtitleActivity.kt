package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityDitchSubtitleBinding
import com.pelmebex.voaenglish.wxapi.WechatPayObservable

import java.util.Observable
import java.util.Observer

import org.greenrobot.eventbus.Subscribe

/**
 * 除字幕
 */
class DitchSubtitleActivity : MvpBaseActivity<DitchSubtitleView,DitchSubtitlePresenter,ActivityDitchSubtitleBinding>(), Observer {

    override fun getLayoutId(): Int {
        return R.layout.activity_ditch_subtitle
    }

    companion object {
        const val SUBJECT_NAME_FIRST = "tedvip"
        const val SUBJECT_NAME_SECOND = "tedvip2"

        /**
         * The subject name travels as the "SubjectName" extra.
         */
        fun newInstance(context: Activity,subjectName:String) {
            val intent = Intent(context, DitchSubtitleActivity::class.java)
            intent.putExtra("SubjectName", subjectName )
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mvpView.initView()
        mvpView.initData()

        AppUtil.safeRegisterEventBus(this)

        WechatPayObservable.getInstance().addObserver(this)
    }

    /**
     * WechatPayObservable is a singleton and keeps its observers, so this activity must be removed
     * from it or it is leaked and updated after destruction. Requests still running are cancelled
     * too.
     */
    override fun onDestroy() {
        super.onDestroy()
        WechatPayObservable.getInstance().deleteObserver(this)
        AppUtil.safeUnregisterEventBus(this)
        presenter.cancel()
    }

    fun gotoSecondSubject(){
        newInstance(this, SUBJECT_NAME_SECOND)
    }

    @Subscribe
    fun onLessonNumberEvent(event: LessonNumberEvent) {
        // Events for another subject are ignored.
        if (event.mName == view.mName) {
            event.data?.run {
                mvpView.setLessonNumberData(this)
            }
        }
    }

    /**
     * arg must be an Int: 0 means success and any other value is a failure. A null or non-Int arg
     * throws on the cast.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable) {
            // The paying flag is cleared whatever the result.
            mvpView.setPaying(false)

            if (arg as Int == 0) {
                val lastClickType = mvpView.getLastClickType()
                BaseBuyPresenter.handlePaySuccess(lastClickType, this)
                presenter.queryOrderStatus(this, presenter.payOrderId)
                presenter.getUserData(this)
            } else {
                mvpView.showMessage("支付失败")
            }
        }
    }
}
