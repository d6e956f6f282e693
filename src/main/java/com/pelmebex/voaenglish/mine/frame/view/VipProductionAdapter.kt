/*
 * RecyclerView adapter for the VIP plans, one item_vip_production_info row per VipBean. A row
 * shows the plan's name, its promotion price and a struck-through original price. The selected
 * state lives on the beans themselves. A tap marks only the tapped bean as selected and rebinds
 * every row, so exactly that row shows as selected. The buying code can read the choice from
 * mData.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.net.model.NetVoaUserInfo

/** The VIP page's plans (item_vip_production_info rows); a tap selects that plan alone. */
class VipProductionAdapter(val mData: MutableList<NetVoaUserInfo.VipBean>) :
    RecyclerView.Adapter<VipProductionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.vip_name_tv)
        val price: TextView = view.findViewById(R.id.vip_price_tv)
        val originPrice: TextView = view.findViewById(R.id.vip_origin_price_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_production_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = mData[position]
        // Any type other than YEAR_VIP is shown as a monthly card.
        holder.name.text = if (bean.type == BaseBuyPresenter.YEAR_VIP) "年卡VIP" else "月卡VIP"
        // Two decimals in the default locale; for example 98.0 becomes ¥98.00.
        holder.price.text = "¥%.2f".format(bean.promtionPrice)
        holder.originPrice.text = "¥%.2f".format(bean.originPrice)
        // OR keeps the view's other paint flags, and repeating it on a recycled row changes
        // nothing.
        holder.originPrice.paintFlags = holder.originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Taken from the bean, so a recycled row shows the state of its own plan.
        holder.itemView.isSelected = bean.selected
        holder.itemView.setOnClickListener {
            // Identity comparison with ===, so only the tapped bean becomes selected even if
            // another bean equals it.
            mData.forEach { it.selected = it === bean }
            // Every row's selection can change on a tap, so all of them are rebound.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = mData.size
}
