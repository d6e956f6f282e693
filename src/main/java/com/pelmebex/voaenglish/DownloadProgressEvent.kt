package com.pelmebex.voaenglish

/** Audio download progress: start is true when it begins; progress in percent. */
class DownloadProgressEvent(val start: Boolean, val progress: Float)
