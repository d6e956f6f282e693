package com.pelmebex.common.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * A dialog without a title bar on a transparent window. [initDialog] runs from this constructor,
 * so a subclass's own constructor properties are not yet set when it runs.
 */
abstract class BaseDialog(protected val mContext: Context) : Dialog(mContext) {

    init {
        initDialog()
    }

    open fun initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
