/*
 * Lists plain strings in the search-history item layout. Tapping a row passes its text view, and
 * the text that view currently shows, to viewClickListener.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ItemSearchHistoryBinding

class LectureMainPageItemAdapter(mContext: Context) : KtAdapter<String>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: DataBindingViewHolder<ViewDataBinding>?
        val binding = DataBindingUtil.inflate<ItemSearchHistoryBinding>(
            LayoutInflater.from(mContext),
            R.layout.item_search_history, parent, false
        )
        binding.root.setOnClickListener { v ->
            val viewClickListener = viewClickListener
            if (viewClickListener != null) {
                viewClickListener.onViewClick(binding.historyTv, binding.historyTv.text.toString())
            }
        }
        holder = DataBindingViewHolder(binding.root)
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val name = getItem(position)
        // Relies on every holder coming from onCreateViewHolder above, which always attaches an
        // ItemSearchHistoryBinding.
        val binding = (holder as DataBindingViewHolder<*>).binding as ItemSearchHistoryBinding?
        binding!!.historyTv.text = name
    }
}
