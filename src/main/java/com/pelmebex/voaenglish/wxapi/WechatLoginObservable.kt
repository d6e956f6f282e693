package com.pelmebex.voaenglish.wxapi

import java.util.Observable

/** The one observable through which a WeChat login result (a WeChatInfo) reaches the screens. */
class WechatLoginObservable private constructor() : Observable() {
    companion object {
        private val instance = WechatLoginObservable()

        fun getInstance(): WechatLoginObservable = instance
    }
}
