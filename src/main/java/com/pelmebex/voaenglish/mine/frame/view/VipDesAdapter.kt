/*
 * RecyclerView adapter for the VIP page's benefits grid. Each VipDesBean fills one layout_vip_des
 * row with its icon resource and name. The list passed in is read on every bind and count, so its
 * size decides the number of cells.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R

/** The VIP page's benefits grid (layout_vip_des rows). */
class VipDesAdapter(private val data: List<VipDesBean>) : RecyclerView.Adapter<VipDesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder instead of on every bind.
         */
        val icon: ImageView = view.findViewById(R.id.vip_des_iv)
        val text: TextView = view.findViewById(R.id.vip_des_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_vip_des, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // icon must be a drawable resource id, as VipDesBean's annotation requires.
        holder.icon.setImageResource(data[position].icon)
        holder.text.text = data[position].text
    }

    override fun getItemCount() = data.size
}
