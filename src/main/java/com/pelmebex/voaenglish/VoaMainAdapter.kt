/*
 * Adapter with one fixed page per position: position 0 hosts the lecture fragment in a full-size
 * FrameLayout with id ifRoom, position 1 inflates the personal page, and any later position
 * inflates layout_main_list in a VoaMeHolder. Fragments are placed when the holders are created,
 * so binding does no work. setData replaces the contents and redraws everything.
 */
package com.pelmebex.voaenglish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.R

class VoaMainAdapter(val mActivity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mData = TabListBean()

    fun setData(data: TabListBean): VoaMainAdapter {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        return this
    }

    // Each position has its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The container must carry ifRoom because VoaMainHolder's init replaces the fragment
            // in that id.
            0 ->
                VoaMainHolder(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); id= R.id.ifRoom}, mActivity)
            1 ->
                VoaMeHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_me, parent, false), mActivity)
            else ->
                VoaMeHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_main_list, parent, false), mActivity)
        }
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past 1 are not bound.
        when (position) {
            1 -> (holder as VoaMeHolder).bindData(position, mData[position])
            0 -> (holder as VoaMainHolder).bindData(position, mData[position])
        }
    }
}
