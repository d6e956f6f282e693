/*
 * Extends VoaEnglishAdapter to choose row layouts by view type. Each branch inflates a data-bound
 * item layout, wraps its root in a KtDataBindingViewHolder and stores the binding on that holder.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBigBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBinding

class HomeListAdapter(mContext: Context): VoaEnglishAdapter(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type 1 gets the lec layout; every other type, including 0, gets the big layout.
        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ItemVoaEnglishLecBinding>(
                LayoutInflater.from(mContext),
                R.layout.item_voa_english_lec,
                parent, false
            )
            return KtDataBindingViewHolder.create(binding.root).apply {
                this.binding =binding
            }
        } else {
            val binding = DataBindingUtil.inflate<ItemVoaEnglishBigBinding>(
                LayoutInflater.from(mContext),
                R.layout.item_voa_english_big,
                parent, false
            )
            return KtDataBindingViewHolder.create(binding.root).apply {
                this.binding = binding
            }
        }
    }
}
