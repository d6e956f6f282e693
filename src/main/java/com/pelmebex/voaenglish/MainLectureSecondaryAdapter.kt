/*
 * Supplies one LectureSecondaryHolder page for each secondary tab in mData, and all pages share
 * the parent tabData. Tags "all" and "ditchSubtitle" bind with the parent tab only, while other
 * tags also pass their own item. Nothing is bound while tabData is null. Each holder's list
 * refreshes whenever its view attaches to the window.
 */
package com.pelmebex.voaenglish

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.R

class MainLectureSecondaryAdapter(var tabData: TabListBeanItem?, val background: Int?=null)
    : RecyclerView.Adapter<LectureSecondaryHolder>() {

    private var mData = SecondaryTabListBean()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureSecondaryHolder {
        return LectureSecondaryHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_main_secondary_list, parent, false)
            .apply {
                // Falls back to color_f2f2f2 when no background resource id was given.
                setBackgroundResource(this@MainLectureSecondaryAdapter.background?:R.color.color_f2f2f2) }
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onViewAttachedToWindow(holder: LectureSecondaryHolder) {
        super.onViewAttachedToWindow(holder)
        holder.refresh(true);

    }

    override fun onViewDetachedFromWindow(holder: LectureSecondaryHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(holder: LectureSecondaryHolder, position: Int) {
        tabData?.let{
            if ( "all" == mData[position].tagId){
                holder.bindData(position, it);
            } else if("ditchSubtitle" == mData[position].tagId){
                holder.bindData(position, it);
            }else{
                holder.bindData(position, it,mData[position])
            }
        }
    }

    /**
     * Replaces the list's contents in place rather than the list itself, then redraws every page.
     */
    fun setData(data:SecondaryTabListBean){
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
