/*
 * Wraps a context so callers can show the app's default toast through a builder chain; each
 * showToast call hands that context and the message to AlertUtil.showDefaultToast.
 */
package com.pelmebex.common.utils

import android.content.Context

/** Builder-style toast: `ToastUtil.newBuild().build(context).showToast(text)`. */
class ToastUtil private constructor(private val context: Context) {

    fun showToast(message: String?) = AlertUtil.showDefaultToast(context, message)

    class Builder {
        fun build(context: Context) = ToastUtil(context)
    }

    companion object {
        @JvmStatic
        fun newBuild() = Builder()
    }
}
