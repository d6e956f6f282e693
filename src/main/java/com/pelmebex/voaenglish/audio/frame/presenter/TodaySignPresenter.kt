package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.voaenglish.SignInManager

class TodaySignPresenter {

    /** Fetches today's sign-in data from the server unless it was fetched today already. */
    fun initData() {
        SignInManager.instance.checkSign()
    }
}
