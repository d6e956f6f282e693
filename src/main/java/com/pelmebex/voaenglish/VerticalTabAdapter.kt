/*
 * Shows a vertical list of tabs, highlights the selected row and reports taps to an optional click
 * listener. Selection is kept in each item's isSelect flag together with lastPosition and
 * lastSelectedItem. Binding records these fields and taps update them. A tap on a new row rebinds
 * the old and new rows through notifyItemChanged with a payload, so all drawing runs through the
 * payload overload of onBindViewHolder.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ItemVerticalTabBinding

class VerticalTabAdapter() : RecyclerView.Adapter<DataBindingViewHolder<SecondaryTabListBeanItem>>() {
    /**
     * Starts at 0, so until a selected row is bound or another row is tapped, a tap on row 0 is
     * treated as a re-tap of the current selection.
     */
    var lastPosition: Int = 0
    var mData: SecondaryTabListBean = SecondaryTabListBean()
    var lastSelectedItem: SecondaryTabListBeanItem? = null
    var viewClickListener: KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem>? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<SecondaryTabListBeanItem> {
        var binding = DataBindingUtil.inflate<ItemVerticalTabBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_vertical_tab,
            parent,
            false
        )
        return DataBindingViewHolder<SecondaryTabListBeanItem>(binding.root).apply {
            this.setBinding(binding)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * RecyclerView calls this overload on every bind, with or without a payload, so both branches
     * go to onBind and the two-argument overload stays empty.
     */
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<SecondaryTabListBeanItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            onBind(holder, position)
        } else {
            onBind(holder, position)
        }
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<SecondaryTabListBeanItem>,
        position: Int
    ) {

    }

    fun onBind(holder: DataBindingViewHolder<SecondaryTabListBeanItem>, position: Int) {

        var item: SecondaryTabListBeanItem = mData.get(position)
        var binding = holder.binding
        (binding as ItemVerticalTabBinding)?.apply {
            root.clearFocus()
            holder.itemView.clearFocus()
            // Binding a selected row also records it as the current selection, so an isSelect flag
            // already set in the data is picked up without a click.
            if (item.isSelect) {
                rootView.setBackgroundResource(R.color.color_primary_0_5)
                labelView.visibility = View.VISIBLE
                tabNameTv.setTextColor(
                    ContextCompat.getColor(tabNameTv.getContext(), R.color.colorPrimaryDark)
                )
                lastSelectedItem = item
                lastPosition = position
            } else {
                rootView.setBackgroundResource(R.color.white)
                labelView.visibility = View.GONE
                tabNameTv.setTextColor(Color.BLACK)
            }
            binding.vipText.visibility = if (item.isVipCourse) View.VISIBLE else View.GONE
            tabNameTv.text = item.tagName
            rootView.setOnClickListener {
                // Example: with lastPosition 0 and a tap on row 2, row 0 loses isSelect and is
                // rebound white, and row 2 gains it and is rebound highlighted. lastPosition then
                // becomes 2, and the listener receives item 2.
                if (lastPosition != position) {
                    lastSelectedItem?.isSelect = false
                    notifyItemChanged(lastPosition, "change")
                    item.isSelect = true
                    lastSelectedItem = item
                    lastPosition = position
                    notifyItemChanged(position, "change")
                    item.setPosition(position)
                    viewClickListener?.apply {
                        onViewClick(rootView, item)
                    }
                } else {
                    // 当前已经被选中后，再次选中的时候
                    if(item.tagId=="ditchSubtitle"){
                        // A re-tap on the already selected row reaches the listener only when the
                        // item's tagId is ditchSubtitle, and other re-taps do nothing.
                        item.setPosition(position)
                        viewClickListener?.apply {
                            onViewClick(rootView, item)
                        }
                    }
                }

            }

        }
    }


    /**
     * Clears and refills the existing mData instance instead of replacing it, and the selection
     * fields keep their previous values.
     */
    fun setData(data: SecondaryTabListBean) {
        this.mData?.clear()
        this.mData?.addAll(data)
    }
}
