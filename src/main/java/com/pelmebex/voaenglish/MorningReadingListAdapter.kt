/*
 * Binds VoaInfo items into item_morning_reading rows through data binding. Each row shows check-in
 * state, cover, title, relative update time, a formatted read count, and optional level and accent
 * labels. onCreateViewHolder stores the binding on a KtDataBindingViewHolder, and onBindViewHolder
 * casts it back before setData fills the row. A row click records a view for the post and reports
 * the item with its position in the root tag. It then raises the shown read count by one locally.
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
import com.pelmebex.voaenglish.main.databinding.ItemMorningReadingBinding
import com.valtalia.net.model.VoaInfo
import java.text.NumberFormat
import java.util.Locale

class MorningReadingListAdapter(mContext: Context) : VoaEnglishAdapter(mContext) {

    /**
     * Formats read counts with the grouping of the default locale, for example 12345 becomes
     * 12,345 in a US English locale.
     */
    private var numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<ItemMorningReadingBinding>(LayoutInflater.from(mContext), R.layout.item_morning_reading, parent, false)
        return KtDataBindingViewHolder.getInstance(binding.root).also {
            it.binding = binding
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // This cast holds only because onCreateViewHolder always returns a
        // KtDataBindingViewHolder.
        val holder = holder as KtDataBindingViewHolder
        val viewClickListener = viewClickListener
        // A null item leaves the recycled row as it was last bound.
        item?.apply {
            setData(holder.binding as ItemMorningReadingBinding, item, mContext, viewClickListener, position)
        }
    }


    private fun setData(binding: ItemMorningReadingBinding, info: VoaInfo, mContext: Context, viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?, position: Int) {
        // A null isChecked counts as not checked in, and checked rows disable the check-in label.
        if (info.data.post.isChecked == true) {
            binding.textPunch.text = "已打卡"
            binding.textPunch.isEnabled = false
        } else {
            binding.textPunch.text = "未打卡"
            binding.textPunch.isEnabled = true
        }
        if (null != info.data && null != info.data.image) {
            GlideUtils.loadImage(mContext, info.data.image.url, binding.imageCover)
        } else {
            GlideUtils.loadImage(mContext, null, binding.imageCover)
        }
        // The title is written even when empty so a recycled row does not keep the previous item's
        // title.
        if (!TextUtils.isEmpty(info.data.title)) {
            binding.textTitle.text = info.data.title
        } else {
            binding.textTitle.text = ""
        }
        binding.textTime.text = if (!TextUtils.isEmpty(info.updatedAt)) TimeUtils.getTimeGapFromNowByArticle(info.updatedAt) else ""
        // 阅读数
        binding.textViews.text = if (null != info.data.post && !TextUtils.isEmpty(info.data.title)) (numberFormat.format(info.data.post.pageviews) + "阅读") else ""

        // 等级标签
        val level = NewHomeListAdapter.levelStrMap[info.data.post.level]
        // A level missing from NewHomeListAdapter.levelStrMap gives null and hides the label.
        if (TextUtils.isEmpty(level)) {
            binding.textLevel.visibility = View.GONE
        } else {
            binding.textLevel.text = level
            binding.textLevel.visibility = View.VISIBLE
        }
        // 口音标签
        val accent = accentStrMap[info.data.post.accent]
        // Only the accents listed in accentStrMap show a label; any other value hides it.
        if (TextUtils.isEmpty(accent)) {
            binding.textAccent.visibility = View.GONE
        } else {
            binding.textAccent.text = accent
            binding.textAccent.visibility = View.VISIBLE
        }

        // The listener is set again on each bind so it captures this row's item and position.
        binding.root.setOnClickListener {
            // 增加浏览数
            KtDataBindingViewHolder.plusViewNum(info.data.post.objectId, mContext)
            // The position goes into the tag before the callback so the listener can read it from
            // the view.
            binding.root.tag = position
            viewClickListener?.onViewClick(binding.root, info)

            // 本地更新阅读数
            info.data.post?.let {
                // Raises the count in the model and the text together, so 999 shows as 1,000 reads
                // without reloading.
                it.pageviews += 1
                binding.textViews.text = if (null != info.data.post && !TextUtils.isEmpty(info.data.title)) (numberFormat.format(info.data.post.pageviews) + "阅读") else ""
            }
        }
    }

    companion object {
        val accentStrMap = mapOf<String, String>(Pair("american", "美音"), Pair("british", "英音"))
    }

}
