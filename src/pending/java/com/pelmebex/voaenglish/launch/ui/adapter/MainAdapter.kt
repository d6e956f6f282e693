/*
 * RecyclerView adapter over a TabListBean list with two row types. Items that have at least one
 * tag get a MainHolder built from layout_main_list. All other items get an OldMainHolder built
 * from the secondary layout. OldMainHolder rows are told through refresh when they attach to or
 * detach from the window. The most recently bound MainHolder is kept in currentMainHolder so that
 * code outside the adapter can reach it.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.OldMainHolder
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBinding

class MainAdapter : RecyclerView.Adapter<KtDataBindingViewHolder>() {
    var mData: TabListBean = TabListBean()
    /**
     * Set on each MainHolder bind and never cleared, so it can refer to a holder that has scrolled
     * away.
     */
    var currentMainHolder: MainHolder? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtDataBindingViewHolder {
        // 1 is the only type returned for tagged items by getItemViewType. Every other type falls
        // through to the OldMainHolder branch.
        if (viewType == 1) {
            var binding: LayoutMainListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_main_list,
                parent,
                false
            )!!
            return MainHolder(binding)
        }
        var binding: LayoutMainSecondaryListBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_main_secondary_list, parent, false)!!

        return OldMainHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        var tags = mData[position].tags
        var size = if (tags == null) 0 else tags.size
        // For example, null tags give size 0, and the base class then returns its default of 0, so
        // the row is an OldMainHolder. Tags of size 2 give 1, so the row is a MainHolder.
        return if (size > 0) 1 else super.getItemViewType(position)
    }


    override fun onViewAttachedToWindow(holder: KtDataBindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is OldMainHolder) {
            // true on attach and false on detach. Only the old row type takes part.
            holder.refresh(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: KtDataBindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is OldMainHolder) {
            holder.refresh(false)
        }
    }

    override fun onBindViewHolder(holder: KtDataBindingViewHolder, position: Int) {
        if (holder is OldMainHolder) {
            holder.bindData(position, mData[position])
            return
        }
        if (holder is MainHolder) {
            // Recorded before the bind so that currentMainHolder follows the row bound last.
            currentMainHolder=holder
            holder.bindData(position, mData[position])
            return
        }

    }


    /**
     * Copies into the existing mData list instead of replacing it, and then rebinds every row.
     */
    fun setData(data: TabListBean) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
