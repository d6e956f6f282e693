/*
 * Lists downloaded articles. Each row is an item_download binding in a DownloadViewHolder, bound
 * to its VoaMediaSumInfo together with the adapter's click listener.
 * DownloadAdapterViewClickListener turns a row tap into opening that article's audio screen
 * through ProjectParameters.mainCompose.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.valtalia.net.model.VoaMediaSumInfo

/** Rows of item_download for the download list. */
class DownloadAdapter(context: Context) : KtAdapter<VoaMediaSumInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadViewHolder(binding).setBinding(binding)
    }

    /**
     * The holder gets the item, context and listener on every bind, so a recycled row shows the
     * current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DownloadViewHolder).onBind(getItem(position), mContext, viewClickListener)
    }
}

/** A tapped download opens its article. */
class DownloadAdapterViewClickListener(adapter: DownloadAdapter, val view: DownloadView) :
    KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo> {

    override fun onViewClick(v: android.view.View, item: VoaMediaSumInfo) {
        // Missing text fields are passed as empty strings. A missing voaInfo returns before the
        // call, so no screen opens. Nothing happens either when mainCompose is null.
        ProjectParameters.mainCompose?.gotoAudioActivity(view.mActivity, item.title ?: "", item.audioImg ?: "",
            item.audioImgThumb ?: "", item.audioPath ?: "", item.text ?: "", item.voaInfo ?: return, false, 0)
    }
}
