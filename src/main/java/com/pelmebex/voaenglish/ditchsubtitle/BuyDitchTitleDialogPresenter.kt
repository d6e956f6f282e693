package com.pelmebex.voaenglish.ditchsubtitle

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.voaenglish.ProjectParameters

/** The buy dialog's orders and the user's VIP data, paid with the app's WeChat key. */
class BuyDitchTitleDialogPresenter : BaseBuyPresenter<BuyDitchTitleDialogView>() {
    override fun getAppWechatKey(): String = ProjectParameters.APP_WECHAT_KEY
}
