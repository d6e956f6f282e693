package com.pelmebex.voaenglish.audio.frame.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import java.io.File

/** The lecture page: the title, then the pages of the lecture file once LecturePresenter has fetched it. */
class LectureView(val mActivity: LectureActivity) {

    /** The fetched lecture file (what the share button opens), null until it has arrived. */
    var path: String? = null

    fun initView(lectureUrl: String, title: String) {
        mActivity.binding.titleTv.text = title
        mActivity.binding.stateTv.text = "讲义加载中..."
        mActivity.presenter.loadLecture(File(mActivity.cacheDir, "lectures"))
    }

    /**
     * Shows every page of the PDF file, each as wide as the screen. A file the platform renderer
     * cannot open (damaged, locked) leaves a hint to open it elsewhere with the share button.
     */
    fun showLecture(file: File) {
        path = file.path
        val pdf = try {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        } catch (e: Exception) {
            showFailure("讲义无法在此显示，请点分享用其他应用打开")
            return
        }
        pdf.use {
            val width = mActivity.resources.displayMetrics.widthPixels
            for (i in 0 until pdf.pageCount) {
                pdf.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    mActivity.binding.pagesLl.addView(ImageView(mActivity).apply {
                        adjustViewBounds = true
                        setImageBitmap(bitmap)
                    })
                }
            }
            mActivity.binding.stateTv.text = "共 ${pdf.pageCount} 页"
        }
    }

    fun showFailure(message: String) {
        mActivity.binding.stateTv.text = message
    }
}
