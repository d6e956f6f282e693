package com.pelmebex.voaenglish.share

/** An invite API answer: code 200 means done, otherwise msg says why not. */
data class InviteVipResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
