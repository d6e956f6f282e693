/*
 * Binds VoaInfo items into item_lecture_main rows, showing the cover image, title, relative update
 * time, formatted page views and level and accent tags. onCreateViewHolder stores the inflated
 * binding on a KtDataBindingViewHolder, and onBindViewHolder casts back to it, so holders must
 * come from this adapter. Two fixed maps turn level and accent codes into Chinese labels, and a
 * tag whose code is null or unmapped is hidden. A click records a view remotely, calls the
 * listener, then raises the local page-view count and redraws it.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ItemLectureMainBinding
import com.valtalia.net.model.VoaInfo
import java.text.NumberFormat
import java.util.Locale

class NewHomeListAdapter(mContext: Context):VoaEnglishAdapter(mContext) {
    companion object {
        /**
         * Maps level codes to labels. Looking up a null or unlisted code gives null, which hides
         * the level tag.
         */
        val levelStrMap = mapOf(20 to "小学",
                10 to "初中",
                9 to "高中",
                8 to "大学",
                7 to "六级",
                6 to "考研",
                5 to "留学",
                4 to "托福",
                3 to "雅思",
                1 to "专业八级",
                2 to "专业四级"
            )
        /**
         * Only "american" and "british" have labels; any other accent hides the tag.
         */
        val accentStrMap = mapOf("american" to "美音", "british" to "英音")
    }
    /**
     * Groups digits by the default locale, so 12345 shows as "12,345" in an English locale.
     */
    private var numberFormat = NumberFormat.getInstance(Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: ItemLectureMainBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_lecture_main, parent, false)
        val holder = KtDataBindingViewHolder(dataBinding.root)
        holder.binding = dataBinding
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first; this row is then filled only when getItem returns an item.
        super.onBindViewHolder(holder, position)
        val voaInfo = getItem(position)
        if (voaInfo == null) {
            return
        }
        val binding = (holder as KtDataBindingViewHolder).binding as ItemLectureMainBinding
        setData(binding, voaInfo, mContext, viewClickListener)
    }

    private fun setData(dataBinding: ItemLectureMainBinding,
                        voaInfo: VoaInfo, context: Context,
                        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?) {
        // The video mask shows only when the post has a non-empty videoUrl.
        dataBinding.videoMaskIv.visibility = if(!TextUtils.isEmpty(voaInfo.data.post?.videoUrl)) View.VISIBLE else View.GONE
        voaInfo.data?.image?.let {
            GlideUtils.loadImage(context,
                it.url, dataBinding.imageCover)
        }
        if (!TextUtils.isEmpty(voaInfo.data.title)) {
            dataBinding.textTitle.text = voaInfo.data.title
        } else {
            dataBinding.textTitle.text = ""
        }
        dataBinding.textDesc.text = if (!TextUtils.isEmpty(voaInfo.updatedAt))
            TimeUtils.getTimeGapFromNowByArticle(voaInfo.updatedAt) else ""
        // The view count shows only when there is a post and a non-empty title; otherwise the text
        // is blanked.
        dataBinding.textDescNumbers.text = if (voaInfo.data.post != null && !TextUtils.isEmpty(voaInfo.data.title))
            numberFormat.format(voaInfo.data.post.pageviews)+"阅读" else ""

        // Inside apply, this is the nullable label, so an empty or null result hides the tag.
        levelStrMap[voaInfo.data.post?.level].apply {
            if (TextUtils.isEmpty(this)) {
                dataBinding.textLevel.visibility = View.GONE
            } else{
                dataBinding.textLevel.text = this
                dataBinding.textLevel.visibility = View.VISIBLE
            }
        }

        accentStrMap[voaInfo.data.post?.accent].let {
            if (TextUtils.isEmpty(it)) {
                dataBinding.textAccent.visibility = View.GONE
            } else{
                dataBinding.textAccent.text = it
                dataBinding.textAccent.visibility = View.VISIBLE
            }
        }
        dataBinding.root.setOnClickListener {
            voaInfo.data.post?.let { KtDataBindingViewHolder.plusViewNum(it.objectId, context) }
            viewClickListener?.onViewClick(dataBinding.root, voaInfo)

            // Raises the count in the local object so the row updates without a reload; 99 becomes
            // "100阅读".
            voaInfo.data.post?.apply {
                pageviews++
                dataBinding.textDescNumbers.text = if (voaInfo.data.post != null && !TextUtils.isEmpty(voaInfo.data.title))
                    numberFormat.format(voaInfo.data.post.pageviews)+"阅读" else ""
            }
        }
    }
}
