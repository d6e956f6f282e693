package com.pelmebex.voaenglish

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.net.model.VoaInfo

/**
 * Article list adapter. The view type is the article's type (1 marks the first row of a list);
 * subclasses create the rows, and rows of the item_voa_english layouts are bound here.
 */
abstract class VoaEnglishAdapter(mContext: Context) : KtAdapter<VoaInfo>(mContext) {

    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = getItem(position) ?: return
        (holder as? KtDataBindingViewHolder)?.onBind(info, mContext, viewClickListener)
    }
}
