package com.pelmebex.voaenglish.mine.frame.presenter

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.VipView

/** The VIP page's presenter: orders, WeChat pay and the user's VIP data, all from BaseBuyPresenter. */
class VipPresenter : BaseBuyPresenter<VipView>() {
    override fun getAppWechatKey(): String = ProjectParameters.APP_WECHAT_KEY
}
