/*
 * Shows the stored download list in a RecyclerView and deletes an entry after a left swipe and a
 * confirming dialog. initView builds the adapter, loads the list once from DownloadPresenter, and
 * attaches both the adapter and the swipe helper. Confirming deletes the files, then the stored
 * record, then the adapter row. Cancelling rebinds the row so it slides back, and tapping the back
 * icon finishes the activity.
 */
package com.pelmebex.voaenglish.download

import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.net.model.VoaMediaSumInfo

class DownloadView(val mActivity: DownloadActivity) : BaseMvpView, View.OnClickListener {

    /**
     * Assigned only in initView, which must run before any swipe callback uses it.
     */
    lateinit var downloadAdapter: DownloadAdapter

    override fun initView() {
        downloadAdapter = DownloadAdapter(mActivity)
        downloadAdapter.setViewClickListener(DownloadAdapterViewClickListener(downloadAdapter, this))
        // When nothing is stored the list is null and the adapter is left without items.
        DownloadPresenter.getDownloadList(mActivity)?.let {
            downloadAdapter.setItemList(it)
        }
        mActivity.binding.downloadRv.adapter = downloadAdapter
        attachSwipeDelete()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ic_back) {
            mActivity.finish()
        }
    }

    private fun attachSwipeDelete() {
        // Zero drag flags and LEFT as the only swipe direction, so rows can only be swiped left.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT
        ) {
            // Created once per callback and reused on every frame instead of per draw.
            private val backgroundPaint = Paint().apply {
                color = Color.parseColor("#F25555")
                isAntiAlias = true
            }

            private val textPaint = Paint().apply {
                color = Color.WHITE
                textSize = PixelsUtil.dp2px(14f).toFloat()
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                isFakeBoldText = true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // NO_POSITION means the holder is no longer bound, so a full refresh redraws the
                // swiped-away row.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    downloadAdapter.notifyDataSetChanged()
                    return
                }

                val item = downloadAdapter.getItem(position)
                if (item == null) {
                    // Rebinding brings the row back, since ItemTouchHelper otherwise leaves a
                    // swiped view off-screen.
                    downloadAdapter.notifyItemChanged(position)
                    return
                }

                // The position captured at swipe time is used by both buttons. The left button
                // cancels and the right button deletes.
                AlertDialogUtils.showTwoButtonDialog(mActivity,
                    "取消", "删除", "确认删除",
                    "删除后将移除该离线记录，并清除本地缓存文件。", R.color.color_999, R.color.white,
                    object : AlertDialogUtils.DialogTwoListener {
                        override fun onClickLeft(dialog: Dialog) {
                            dialog.dismiss()
                            downloadAdapter.notifyItemChanged(position)
                        }

                        override fun onClickRight(dialog: Dialog) {
                            dialog.dismiss()
                            // Files go first while the item still carries its URLs and title. The
                            // stored list is updated next, and the adapter row last, so the screen
                            // matches storage.
                            DownloadPresenter.deleteDownloadFiles(mActivity, item)
                            DownloadPresenter.removeDownloadList(mActivity, item)
                            downloadAdapter.removeItem(position)
                            AlertUtil.showSuccessToast(mActivity, "已删除")
                        }
                    })
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemView = viewHolder.itemView
                // A negative dX means a leftward drag. With right = 1080 and dX = -200, the red
                // rectangle spans from 880 to 1080.
                if (dX < 0) {
                    c.drawRect(
                        itemView.right + dX,
                        itemView.top.toFloat(),
                        itemView.right.toFloat(),
                        itemView.bottom.toFloat(),
                        backgroundPaint
                    )

                    // ascent is negative, so subtracting half of descent+ascent moves the baseline
                    // to centre the text vertically. With ascent -30 and descent 8, that adds 11
                    // to the row's midpoint.
                    val textY = itemView.top + itemView.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
                    c.drawText(
                        "删除",
                        itemView.right - PixelsUtil.dp2px(36f).toFloat(),
                        textY,
                        textPaint
                    )
                }

                // The base call translates the item by dX, sliding the row over the background
                // just drawn.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        })

        itemTouchHelper.attachToRecyclerView(mActivity.binding.downloadRv)
    }

}
