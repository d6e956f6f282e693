/*
 * Asks the user to confirm opening a PDF. initDialog sets the app_name_lecture string as the
 * heading and a message naming the given title, and makes the close image and the cancel button
 * dismiss the dialog. On confirm the dialog dismisses and then opens path with AppUtil.openPdf.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.common.ui.widget.BaseDialog
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.R

class PdfOutDialog(context: Activity, val path: String, val title: String) : BaseDialog(context) {

    override fun initDialog() {
        super.initDialog()
        setContentView(R.layout.dialog_pdf_out)
        findViewById<TextView>(R.id.dialog_title_tv)?.apply {
            this.text = this@PdfOutDialog.mContext.getString(R.string.app_name_lecture)
        }
        dialog_content_tv = findViewById(R.id.dialog_content_tv)
        // The message is set in a posted runnable, so it is applied after the view's
        // already-queued work rather than during initDialog.
        dialog_content_tv.post {
            dialog_content_tv.text =
                this@PdfOutDialog.mContext.getString(R.string.pdf_content, title)
        }
        click_iv = findViewById(R.id.click_iv)
        cancel_btn = findViewById(R.id.cancel_btn)
        confirm_btn = findViewById(R.id.confirm_btn)
        cancel_btn.setOnClickListener { dismiss() }
        click_iv.setOnClickListener { dismiss() }

        confirm_btn.setOnClickListener {
            dismiss()
            AppUtil.openPdf(mContext, path)
        }
    }

    /**
     * These views are assigned in initDialog; reading them before it runs throws.
     */
    lateinit var dialog_content_tv: TextView
    lateinit var cancel_btn: Button
    lateinit var confirm_btn: Button
    lateinit var click_iv: ImageView
}
