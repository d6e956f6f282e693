package com.pelmebex.common.ui.dialog

import android.app.Activity

import com.pelmebex.lecture.R

class LoadingDialog(context: Activity) : BaseDialog(context) {

    override fun initDialog() {
        super.initDialog()
        setContentView(R.layout.dialog_loading)
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true)
    }
}
