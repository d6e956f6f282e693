package com.pelmebex.voaenglish

import androidx.lifecycle.LifecycleObserver
import com.valtalia.net.BaseInfo

/**
 * The home page's view: its fragment observes it as a lifecycle observer, and
 * VoaSpecialEnglishBasePresenter.checkTabList hands it the tab list.
 */
interface IVoaSpecialEnglishView : LifecycleObserver {
    fun initView()

    fun loginLeanCloud(wechatUser: WeChatInfo)

    fun onGetTabList(data: TabListBean)

    fun showMessage(message: String)

    fun setUserData(it: BaseInfo<String>?)
}
