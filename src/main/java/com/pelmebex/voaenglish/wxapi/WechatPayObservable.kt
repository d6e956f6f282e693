package com.pelmebex.voaenglish.wxapi

import java.util.Observable

/** The one observable through which a WeChat pay result code (0 = paid) reaches the buy screens. */
class WechatPayObservable private constructor() : Observable() {

    fun payResult(errCode: Int) {
        setChanged()
        notifyObservers(errCode)
    }

    companion object {
        private val instance = WechatPayObservable()

        fun getInstance(): WechatPayObservable = instance
    }
}
