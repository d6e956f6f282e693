package com.pelmebex.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short toasts of the message text (default, failure and success alike); empty messages show
 * nothing. Safe to call off the main thread.
 */
object AlertUtil {

    fun showDefaultToast(context: Context, message: String?) = show(context, message)

    fun showFailedToast(context: Context, message: String?) = show(context, message)

    fun showSuccessToast(context: Context, message: String?) = show(context, message)

    private fun show(context: Context, message: String?) {
        if (message.isNullOrEmpty()) return
        val toast = Runnable { Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run()
        else Handler(Looper.getMainLooper()).post(toast)
    }
}
