/*
 * Supplies the pages of the lesson pager, with each position as its own view type. Position 0
 * shows an introduction holder that hosts a fragment, and later positions show lesson lists. The
 * item count comes from the TabListBean passed to setData. Lesson data can arrive before or after
 * the list page exists, so setLessonData both pushes it into the current list holder and caches it
 * for onCreateViewHolder. The attach and detach callbacks keep a flag on the introduction holder
 * up to date.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.main.R
import com.valtalia.net.model.VoaInfo

class LessonViewPagerAdapter(val mActivity: FragmentActivity, private val subjectName: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the most recently created list holder is kept, so setLessonData reaches that holder
     * alone.
     */
    private var mLessonListHolder: LessonListHolder? = null
    private var mData = TabListBean()
    private var lessonData: List<VoaInfo>? = null
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LessonIntroductionHolder) {
            holder.mLessonIntroductionHolderDetached = true
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LessonIntroductionHolder) {
            holder.mLessonIntroductionHolderDetached = false
            // A holder reattached while its fragment is still null is bound again here instead of
            // waiting for onBindViewHolder.
            if (holder.mLessonIntroductionFragment==null)
                holder.bindData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fragment_container, parent, false)
                LessonIntroductionHolder(layout,mActivity,subjectName)
            }
            1 -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_lesson_list, parent, false)
                val rv = layout.findViewById<RecyclerView>(R.id.contentRv)
                mLessonListHolder = LessonListHolder(layout, rv, mActivity)
                // Cached data from an earlier setLessonData call fills the new list at once;
                // position 1 is the only type that does this.
                lessonData?.let {
                    mLessonListHolder?.setLessonData(it)
                }
                mLessonListHolder!!
            }
            else -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_lesson_list, parent, false)
                val rv = layout.findViewById<RecyclerView>(R.id.contentRv)
                mLessonListHolder = LessonListHolder(layout, rv, mActivity)
                mLessonListHolder!!
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type gives every page its own type. Holders are then not
        // reused across positions, and onCreateViewHolder can switch on the position directly.
        return position
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: TabListBean): LessonViewPagerAdapter {
        // The items are copied into the existing list rather than keeping the caller's instance,
        // and no change notification is sent here.
        mData.clear()
        mData.addAll(data)
        return this
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions beyond 1 are created but never bound.
        when (position) {
            0 -> {
                (holder as LessonIntroductionHolder).bindData()
            }
            1 -> {
                (holder as LessonListHolder).bindData(position, mData[position])
            }
        }

    }

    fun setLessonData(datas: List<VoaInfo>?) {
        // Pushing to a live holder and also caching covers both orders: data that arrives before
        // page 1 exists is applied when the page is created, and data that arrives later goes
        // straight into the holder.
        mLessonListHolder?.setLessonData(datas)
        lessonData = datas
    }

}
