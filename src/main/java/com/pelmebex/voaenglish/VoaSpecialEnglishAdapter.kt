/*
 * Creates the rows for the channel's article list and leaves binding to VoaEnglishAdapter.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBinding

/** The article rows of the "common" channel: item_voa_english, bound by VoaEnglishAdapter. */
class VoaSpecialEnglishAdapter(activity: Activity) : VoaEnglishAdapter(activity) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type inflates the same layout.
        val binding = DataBindingUtil.inflate<ItemVoaEnglishBinding>(LayoutInflater.from(mContext), R.layout.item_voa_english, parent, false)
        // The binding is set on the holder so that VoaEnglishAdapter's onBind can fill it.
        return KtDataBindingViewHolder(binding).setBinding(binding)
    }
}
