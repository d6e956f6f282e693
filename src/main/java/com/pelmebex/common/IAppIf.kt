package com.pelmebex.common

/** What the application offers the shared code: a place to report errors. */
interface IAppIf {
    fun onError(eMsg: String)
}
