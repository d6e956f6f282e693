/*
 * Shows invite VIP gifts handed over through submitList. ListAdapter diffs each new list against
 * the old one off the main thread, and each row shows the gift's days and its date range.
 */
package com.pelmebex.voaenglish.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R

/** The invite page's gift records (item_invite_vip_friend rows). */
class InviteVipGiftAdapter : ListAdapter<InviteVipGift, InviteVipGiftAdapter.Holder>(object : DiffUtil.ItemCallback<InviteVipGift>() {
    /**
     * Items count as the same only when every field is equal. A changed gift is therefore removed
     * and inserted rather than updated, and two identical gifts cannot be told apart.
     */
    override fun areItemsTheSame(oldItem: InviteVipGift, newItem: InviteVipGift) = oldItem == newItem

    override fun areContentsTheSame(oldItem: InviteVipGift, newItem: InviteVipGift) = oldItem == newItem
}) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val days: TextView = view.findViewById(R.id.gift_days_tv)
        val time: TextView = view.findViewById(R.id.gift_time_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_vip_friend, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val gift = getItem(position)
        holder.days.text = "获赠 ${gift.days} 天 VIP"
        // take(10) keeps the yyyy-MM-dd part of each UTC ISO time, with no conversion to local
        // time. A missing end leaves only the start date, and with neither date the text is empty.
        holder.time.text = listOfNotNull(gift.startAt?.take(10), gift.endAt?.take(10)).joinToString(" 至 ")
    }
}
