/*
 * Shows text tags in a RecyclerView with at most one selected, drawn in red on the selected
 * background. Tapping an unselected tag moves the selection there and redraws the old and new
 * rows. Tapping the selected tag clears it. Each change is reported to onTagClick with the new
 * index, or -1 when cleared.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ItemFilterTagBinding

/**
 * selectedIndex -1 means nothing is selected; callers pass indexOf results, so a label not found
 * in items also selects nothing.
 */
class FilterTagAdapter(
    private val items: List<String>,
    private var selectedIndex: Int = -1,
    private val onTagClick: (Int) -> Unit
) : RecyclerView.Adapter<FilterTagAdapter.TagViewHolder>() {

    inner class TagViewHolder(val binding: ItemFilterTagBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = ItemFilterTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tagText.text = item

        if (position == selectedIndex) {
            holder.binding.tagText.setTextColor(Color.parseColor("#D94A3A"))
            holder.binding.tagText.setBackgroundResource(R.drawable.bg_tag_selected)
        } else {
            holder.binding.tagText.setTextColor(Color.parseColor("#333333"))
            holder.binding.tagText.setBackgroundResource(R.drawable.bg_tag_unselected)
        }

        holder.binding.root.setOnClickListener {
            // The listener reads selectedIndex when tapped, not when bound, so it compares against
            // the current selection while using the position captured at bind time.
            val oldIndex = selectedIndex
            if (oldIndex != position) {
                selectedIndex = position
                // Redraw the previous row only if one was selected; e.g. moving from 2 to 5
                // redraws rows 2 and 5.
                if (oldIndex != -1) notifyItemChanged(oldIndex)
                notifyItemChanged(selectedIndex)
                // The callback gets the new selection, or -1 when the tag is cleared.
                onTagClick(position)
            } else {
                // Tapping the selected tag again clears the selection
                selectedIndex = -1
                notifyItemChanged(position)
                onTagClick(-1)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
