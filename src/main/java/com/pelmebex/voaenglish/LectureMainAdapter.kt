/*
 * Shows one page per top-level tab in mData and picks the layout from the tab's name. The
 * foreign-press tab gets its own holder, which binds without any tab data. Every other tab gets a
 * LectureMainHolder, which receives its tab item and forwards secondary-tab clicks to
 * tabClickListener. tabClickListener is read when a holder is created, so it must be set before
 * pages are created.
 */
package com.pelmebex.voaenglish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.foreignpress.ForeignPressHolder
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressTabBinding
import com.pelmebex.voaenglish.main.databinding.LayoutLectureMainListBinding

class LectureMainAdapter : RecyclerView.Adapter<KtDataBindingViewHolder>() {
    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_FOREIGN_PRESS = 1
    }

    var mData = TabListBean()
    var tabClickListener: KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtDataBindingViewHolder {
        if (viewType == VIEW_TYPE_FOREIGN_PRESS) {
            val binding = DataBindingUtil.inflate<LayoutForeignPressTabBinding>(
                LayoutInflater.from(parent.context), R.layout.layout_foreign_press_tab, parent, false
            )
            return ForeignPressHolder(binding)
        }
        val binding = DataBindingUtil.inflate<LayoutLectureMainListBinding>(
            LayoutInflater.from(parent.context), R.layout.layout_lecture_main_list, parent, false
        )
        return LectureMainHolder(binding, tabClickListener)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        val tabBeanItem = mData[position]
        // Only an exact match on "foreign_press" selects the special layout; a tab named
        // "englishnews", for example, falls back to the default list page.
        return if (tabBeanItem.name == "foreign_press") VIEW_TYPE_FOREIGN_PRESS else VIEW_TYPE_DEFAULT
    }

    override fun onViewAttachedToWindow(holder: KtDataBindingViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: KtDataBindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(holder: KtDataBindingViewHolder, position: Int) {
        if (holder is LectureMainHolder) {
            val tabBeanItem = mData[position]
            holder.bindData(position, tabBeanItem)
        } else if (holder is ForeignPressHolder) {
            holder.bind()
        }
    }

    fun setData(data: TabListBean) {
        // Clears and refills the same mData object instead of assigning data, so the caller's list
        // is never kept or aliased.
        mData.clear()
        mData.addAll(data)
    }
}
