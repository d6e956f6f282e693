package com.pelmebex.voaenglish.wxapi

import java.util.Observable

/** The one observable through which a WeChat pay result (the Int errCode, 0 = paid) reaches the screens. */
class WechatPayObservable private constructor() : Observable() {
    companion object {
        private val instance = WechatPayObservable()

        fun getInstance(): WechatPayObservable = instance
    }
}
