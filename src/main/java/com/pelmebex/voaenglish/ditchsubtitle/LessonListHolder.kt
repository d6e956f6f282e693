/*
 * Holds one page of the lesson pager: a nested RecyclerView driven by a DitchSubtitleAdapter,
 * configured once when the holder is created and refilled through setLessonData.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.TabListBeanItem
import com.valtalia.net.model.VoaInfo

class LessonListHolder(val item: View, val rv: RecyclerView, val mActivity: FragmentActivity) :
    RecyclerView.ViewHolder(item) {

    init {
        item.requestFocus()
        rv.setHasFixedSize(true)
        rv.itemAnimator = null
        rv.setDrawingCacheEnabled(true)
        rv.isNestedScrollingEnabled = false
        rv.adapter = DitchSubtitleAdapter(rv.context, rv)
    }

    fun bindData(position: Int, data: TabListBeanItem) {
    }

    /**
     * The first lesson's isTry flag is set on the caller's own list object. A null or empty list
     * skips that step but is still handed to the adapter, followed by a full redraw.
     */
    fun setLessonData(datas: List<VoaInfo>?) {
        (rv.adapter as DitchSubtitleAdapter).run {
            // The first lesson is available as a trial
            datas?.firstOrNull()?.isTry = true
            setItemList(datas)
            notifyDataSetChanged()
        }
    }
}
