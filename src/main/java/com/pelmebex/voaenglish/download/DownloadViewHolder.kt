/*
 * Binds one download row in a RecyclerView from a VoaMediaSumInfo, showing its cover, its title
 * and either its download time or a state label with a restart button. The binding has to be given
 * through setBinding before onBind, and onBind acts only on an ItemDownloadBinding. Pressing
 * restart resolves the download address and derives a file name from it. It then deletes any file
 * with that name and starts the download. On success it stores the current time, saves the item
 * through DownloadPresenter and switches the row to its finished look.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.net.model.VoaMediaSumInfo

class DownloadViewHolder : RecyclerView.ViewHolder {
    /**
     * Read by onBind through getBinding; it stays null until setBinding assigns it.
     */
    var viewBinding: ViewDataBinding? = null

    constructor(itemView: View) : super(itemView)
    constructor(viewBinding: ViewDataBinding) : super(viewBinding.root)

    /**
     * Returns this so that creating the holder and attaching its binding can be chained.
     */
    fun setBinding(viewBinding: ViewDataBinding): DownloadViewHolder {
        this.viewBinding = viewBinding
        return this
    }

    fun getBinding(): ViewDataBinding? = viewBinding

    fun onBind(
        info: VoaMediaSumInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo>?
    ) {
        // With no binding, or a binding of another type, the row is left untouched.
        getBinding()?.let { binding ->
            if (binding is ItemDownloadBinding) {
                setData(binding, info, mContext, viewClickListener)
            }
        }
    }

    private fun setData(
        binding: ItemDownloadBinding,
        info: VoaMediaSumInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo>?
    ) {
        if (info.voaInfo?.data != null && info.voaInfo?.data?.image != null) {
            GlideUtils.loadImage(mContext, info.voaInfo?.data?.image?.url, binding.ivIcon)
        }
        if (!TextUtils.isEmpty(info.voaInfo?.data?.title)) {
            binding.tvTitle.text = info.voaInfo?.data?.title
        }
        if (!TextUtils.isEmpty(info.downloadTime)) {
            binding.tvTime.text = info.downloadTime
            // A recycled row may come from an unfinished item.
            binding.tvTime.visibility = View.VISIBLE
            binding.tvState.visibility = View.GONE
            binding.restart.visibility = View.GONE
        } else {
            // Not downloaded yet: offer a retry button instead of the download time
            binding.tvTime.visibility = View.GONE
            binding.tvState.visibility = View.VISIBLE
            binding.restart.visibility = View.VISIBLE
            binding.restart.setOnClickListener {
                val util = DownloadUtil(mContext)
                // The address comes from DownloadPresenter; the item's own downloadUrl is
                // overwritten only once a usable address is found.
                val resolvedTarget = DownloadPresenter.resolveDownloadUrl(info)
                // A null or blank address ends the click with a failure toast, and no download is
                // started.
                if (resolvedTarget.isNullOrBlank()) {
                    AlertUtil.showFailedToast(mContext, "下载地址为空")
                    return@setOnClickListener
                }
                info.downloadUrl = resolvedTarget
                // The file name is derived from the resolved address, so a retry of the same
                // address reuses the same name.
                val fileName: String = DownloadPresenter.getMd5Name(resolvedTarget)
                // Removes any earlier file under that name so the new download does not meet an
                // old copy.
                util.deleteFileByName(fileName)
                // The first callback is empty; only a Success result changes anything here, and
                // any other result leaves the row as it was.
                util.startDownload(resolvedTarget, fileName, { }, {
                    when (it) {
                        is DownloadUtil.DownloadResult.Success -> {
                            val time = DateTimeUtil.getCurrentDayTime()
                            info.downloadTime = time
                            // The time is set on info before the list is updated, so the stored
                            // record carries it.
                            DownloadPresenter.replaceDownloadList(mContext, info)
                            AlertUtil.showSuccessToast(mContext, "下载已完成")
                            binding.tvState.visibility = View.GONE
                            binding.restart.visibility = View.GONE
                            binding.tvTime.text = time
                            binding.tvTime.visibility = View.VISIBLE
                        }
                    }
                })
                // Shown as soon as the download is started, before it has finished.
                AlertUtil.showSuccessToast(mContext, "已加入下载列表")
            }
        }
        binding.root.setOnClickListener {
            // Nothing happens on a row tap when no listener was passed.
            viewClickListener?.onViewClick(binding.root, info)
        }
    }
}
