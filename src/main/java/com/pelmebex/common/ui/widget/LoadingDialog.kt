/*
 * Shows a dialog built from the loading layout, with a message that callers can set now or later;
 * setMessage needs the layout that initDialog sets.
 */
package com.pelmebex.common.ui.widget

import android.content.Context
import android.widget.TextView

import com.pelmebex.lecture.R

class LoadingDialog(context: Context, message: String? = null) : BaseDialog(context) {

    init {
        // A null message leaves the layout's default text in place.
        message?.let { setMessage(it) }
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.dialog_loading_message).text = message
    }

    override fun initDialog() {
        super.initDialog()
        setContentView(R.layout.dialog_loading)
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true)
    }
}
