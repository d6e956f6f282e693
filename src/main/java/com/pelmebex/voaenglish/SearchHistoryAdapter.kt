/*
 * Shows search-history keywords as rows and reports a tapped row's text to `viewClickListener`.
 * Each row's binding is stored on its holder when created, and onBindViewHolder reuses it to show
 * the keyword.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter(mContext: Context) : KtAdapter<String>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemSearchHistoryBinding>(
            LayoutInflater.from(
                mContext
            ),
            R.layout.item_search_history,
            parent,
            false
        )


        // Set once per new holder; the text is read at click time, so a recycled row reports the
        // keyword bound to it most recently.
        binding.root.setOnClickListener {
            // Copied to a local because the property may change, which lets the null check hold
            // for the call.
            val listener = viewClickListener
            if (listener != null) {
                listener.onViewClick(binding.historyTv,
                    binding.historyTv.text.toString()
                )
            }
        }

        // The binding is kept on the holder so binding a row needs no new lookup.
        return DataBindingViewHolder<Any>(binding.root).apply {

            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = getItem(position)

        // This cast holds only because every holder comes from onCreateViewHolder above.
        with((holder as DataBindingViewHolder<*>).binding as ItemSearchHistoryBinding) {

            historyTv.text = bean
        }

    }

}
