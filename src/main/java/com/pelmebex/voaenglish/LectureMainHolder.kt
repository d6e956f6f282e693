/*
 * Renders one top-level tab as a vertical list of tabs beside a vertical pager of secondary pages.
 * bindData first normalises the tab's tag list and then gives that same list to both the tab
 * adapter and the pager adapter, so tabs and pages come from one list. The pager ignores swipes,
 * so clicking a tab is its only way to change page.
 */
package com.pelmebex.voaenglish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.LayoutLectureMainListBinding

class LectureMainHolder(
    val dataBinding: LayoutLectureMainListBinding,
    val tabClickListener: KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem>?
) : KtDataBindingViewHolder(dataBinding) {
    var mMainSecondaryAdapter = MainLectureSecondaryAdapter(null, R.color.white)

    init {
        dataBinding.mainViewPager.adapter = mMainSecondaryAdapter
        dataBinding.mainViewPager.orientation = RecyclerView.VERTICAL
        dataBinding.mainViewPager.isUserInputEnabled = false
    }

    fun bindData(position: Int, tabBeanItem: TabListBeanItem) {
        var tags = tabBeanItem.tags
        // The tags are written back to the tab item, so the next bind reuses the prepared list
        // instead of building it again.
        if (tags == null) {
            tags = SecondaryTabListBean()
            val item = SecondaryTabListBeanItem("all", "全部", false, true)
            tags.add(item)
            tabBeanItem.tags = tags
        } else {
            // The first-tag check stops a rebind from inserting "all" twice. For example,
            // [a,b,c,d] becomes [all,a,b,c,d], which has size 5, so "ditchSubtitle" goes in at
            // index 4 to give [all,a,b,c,ditchSubtitle,d].
            if (tabBeanItem.name != "englishnews" && tags.firstOrNull()?.tagId != "all") {
                // 全部
                val item = SecondaryTabListBeanItem("all", "全部", false, true)
                tags.add(0, item)
                if (tags.size > 4) {
                    // 甩掉字幕
                    tags.add(4, SecondaryTabListBeanItem("ditchSubtitle", "甩掉字幕", true))
                }
            }
        }
        val tabAdapter = VerticalTabAdapter()
        dataBinding.tabsRv.setHasFixedSize(true)
        dataBinding.tabsRv.setItemAnimator(null)
        dataBinding.tabsRv.setDrawingCacheEnabled(true)
        dataBinding.tabsRv.setNestedScrollingEnabled(false)
        tabAdapter.setData(tabBeanItem.tags!!)
        tabAdapter.viewClickListener = (object : KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem> {
            override fun onViewClick(v: View, item: SecondaryTabListBeanItem) {
                // 滚动到当前分页
                dataBinding.mainViewPager.setCurrentItem(item.position, false)
                if (tabClickListener != null) {
                    tabClickListener.onViewClick(v, item);
                }
            }
        })
        dataBinding.tabsRv.adapter = tabAdapter
        mMainSecondaryAdapter.tabData = tabBeanItem
        mMainSecondaryAdapter.setData(tabBeanItem.tags!!)
    }
}
