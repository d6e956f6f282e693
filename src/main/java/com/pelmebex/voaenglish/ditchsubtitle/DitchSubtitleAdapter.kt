/*
 * Binds VoaInfo lessons to data-bound item rows and decides on each click whether to open the
 * lesson or a purchase dialog. usersCount lives in the companion object, so all adapters share it,
 * and it is passed to each BuyDitchTitleDialog.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.LessonTaskActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBinding
import com.valtalia.net.model.VoaInfo

class DitchSubtitleAdapter(mContext: Context,val rv:RecyclerView) : KtAdapter<VoaInfo>(mContext) {

    var canScroll = true

    companion object {
        /**
         * The dialog shows this count only when it is above zero.
         */
        var usersCount: Long = 0
    }

    init {
        setViewClickListener(object : OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, program: VoaInfo) {
                // Re-anchors the list before handling the click, which needs a
                // LinearLayoutManager. With 10 items and a first fully visible position of 6, 6 >
                // 5 sets stackFromEnd true. Position 5 keeps it false, and -1 (nothing fully
                // visible) also keeps it false.
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                layoutManager.stackFromEnd = findFirstCompletelyVisibleItemPosition > itemCount / 2
                layoutManager.scrollToPosition(findFirstCompletelyVisibleItemPosition)


                // Trial lessons, or any lesson for a year VIP, open LessonTaskActivity. Every
                // other lesson shows the purchase dialog, which needs mContext to be an Activity.
                if (program.isTry || UserManger.isYearVip(mContext)) {
                    LessonTaskActivity.newInstance(mContext, program)
                } else {
                    BuyDitchTitleDialog(mContext as Activity, usersCount).show()
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching it to the parent, and its binding is kept on the
        // holder for onBind.
        val binding = DataBindingUtil.inflate<ItemVoaEnglishLessonBinding>(LayoutInflater.from(mContext), R.layout.item_voa_english_lesson, parent, false);
        val holder = KtDataBindingViewHolder(binding.root)
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as KtDataBindingViewHolder).apply {
            val program = getItem(position)
            // A position whose item is null is not rebound, so the holder keeps its previous
            // content.
            if (program != null) {
                holder.onBind(program, mContext, viewClickListener)
            }
        }
    }
}
