package com.pelmebex.voaenglish

/**
 * The WeChat account a WeChat login returned: its openid and access token (the LeanCloud
 * "weixin" auth data) and the profile shown for the user.
 */
data class WeChatInfo(
    val openid: String,
    val accessToken: String,
    val nickname: String?,
    val headimgurl: String?
)
