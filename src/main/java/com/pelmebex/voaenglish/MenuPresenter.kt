package com.pelmebex.voaenglish

import android.app.Activity

import cn.leancloud.AVUser

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.collect.CollectActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.database.utils.DbUtil

import org.greenrobot.eventbus.EventBus

class MenuPresenter : BasePresenter<BaseMvpView>() {

    /**
     * Asks the WeChat app to log the user in; its answer comes back through
     * WechatLoginObservable. Without the WeChat app installed, only says so.
     */
    fun weixinLogin(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, ProjectParameters.APP_WECHAT_KEY, true)
        if (!api.isWXAppInstalled) {
            AlertUtil.showDefaultToast(activity, "您还未安装微信客户端，请使用邮箱登录")
            return
        }
        api.registerApp(ProjectParameters.APP_WECHAT_KEY)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = activity.packageName
        })
    }

    /** Opens the favourite articles. */
    fun gotoCollection(activity: Activity) {
        CollectActivity.newInstance(activity)
    }

    /** Logs out of LeanCloud and forgets the stored user; UpdateUserEvent redraws the menu logged out. */
    fun unLogin(activity: Activity) {
        AVUser.logOut()
        DbUtil.deleteUser(activity)
        EventBus.getDefault().post(UpdateUserEvent())
    }
}
