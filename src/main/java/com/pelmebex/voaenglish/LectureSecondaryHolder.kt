/*
 * Holds one page of the secondary-tab pager. Tabs named "englishnews" get a new
 * MorningReadingListView over the item's refreshLayout, and every other tab goes to the list view
 * built once in init. Only that built-once view receives refresh calls.
 */
package com.pelmebex.voaenglish

import android.view.View
import android.view.ViewGroup

import com.pelmebex.voaenglish.main.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LectureSecondaryHolder(itemView: View) : KtDataBindingViewHolder(itemView) {

    /**
     * Built once for each holder and reused on every bind, so it keeps the same ViewGroup and
     * refresh layout for the holder's whole life.
     */
    private var mView:VoaSpecialEnglishListView

    init {
        mView = VoaSpecialEnglishListView(
            itemView as ViewGroup,
            itemView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        )
    }

    fun bindData(position: Int, data:TabListBeanItem){

        if(data.name == "englishnews") {
            MorningReadingListView(itemView as ViewGroup,itemView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)).bindData(position, data, null)
        }else {
            mView.bindData(position, data)
        }
    }

    fun bindData(position: Int, data:TabListBeanItem?, dataS:SecondaryTabListBeanItem){

        // If data is null, the safe call makes this comparison false, so a null tab goes to mView.
        if(data?.name == "englishnews") {
            MorningReadingListView(itemView as ViewGroup,itemView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)).bindData(position, data, dataS)
        }else {
            mView.bindData(position, data, dataS)
        }
    }

    fun refresh(isRefresh:Boolean){
        mView.refresh(isRefresh);
    }

}
