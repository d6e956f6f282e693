package com.pelmebex.voaenglish

/** Audio cannot be downloaded now: no network, or (mobileNet) only mobile data, so ask the user. */
class DownloadGEvent(val mobileNet: Boolean = false)
