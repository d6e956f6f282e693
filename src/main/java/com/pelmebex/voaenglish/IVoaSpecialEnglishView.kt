package com.pelmebex.voaenglish

import com.pelmebex.common.ui.widget.BaseMvpView
import com.valtalia.net.BaseInfo

/** The home page's view logic, as VoaSpecialEnglishBasePresenter reports to it. */
interface IVoaSpecialEnglishView : BaseMvpView {
    /** Signs in to LeanCloud with the account a WeChat login returned. */
    fun loginLeanCloud(wechatUser: WeChatInfo)

    /** The server's tab list, before the user's choice is applied. */
    fun onGetTabList(data: TabListBean)

    fun showMessage(message: String)

    /** The user's VIP data from the server (NetVoaUserInfo JSON in data). */
    fun setUserData(it: BaseInfo<String>?)
}
