/*
 * Feeds a RecyclerView from a list of ForeignPressItem entries. The first item becomes a featured
 * card, a history section header follows it, and every later item becomes an article row. Layouts
 * are chosen per view type, and the featured layout and the header's text size switch on whether
 * ProjectParameters.CHANNEL_NAME is "lecture". Each featured or article bind asks
 * LessonTaskPresenter about the post's objectId and passes the resulting flag to its holder. Taps
 * go to onItemClick and onFilterClick, which are read when the tap happens, so they can be set
 * after binding.
 */
package com.pelmebex.voaenglish.foreignpress

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.LessonTaskPresenter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressArticleBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedLectureBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressSectionHeaderBinding
import com.valtalia.net.model.VoaInfo

class ForeignPressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index 0 is the featured item; indexes from 1 onward become article rows after the header.
     */
    private val items = mutableListOf<ForeignPressItem>()
    /**
     * Set to true exactly when items is non-empty after setData or appendData; it adds the header
     * row.
     */
    private var showHistorySection = false
    /**
     * Gets the tapped item's VoaInfo; while it is null, taps do nothing.
     */
    var onItemClick: ((VoaInfo) -> Unit)? = null
    var onFilterClick: (() -> Unit)? = null

    /**
     * Replaces every item and redraws the whole list, so an empty list clears all rows.
     */
    fun setData(data: List<ForeignPressItem>) {
        items.clear()
        items.addAll(data)
        showHistorySection = items.isNotEmpty()
        notifyDataSetChanged()
    }

    fun appendData(data: List<ForeignPressItem>) {
        // An empty batch returns early, without a redraw.
        if (data.isEmpty()) {
            return
        }
        items.addAll(data)
        showHistorySection = items.isNotEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // No items means no rows at all, not even the header.
        if (items.isEmpty()) {
            return 0
        }
        val articleCount = items.size
        // Example: with 3 items this gives 4 rows, namely the featured card, the header and two
        // articles.
        return if (showHistorySection) articleCount + 1 else articleCount
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the featured card whenever any row exists.
        if (position == 0) {
            return VIEW_TYPE_FEATURED
        }
        if (showHistorySection && position == 1) {
            return VIEW_TYPE_SECTION
        }
        return VIEW_TYPE_ARTICLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_FEATURED -> {
                // The lecture channel gets its own featured layout and holder, and
                // onBindViewHolder handles both holder types.
                if (ProjectParameters.CHANNEL_NAME == "lecture") {
                    val binding = ItemForeignPressFeaturedLectureBinding.inflate(inflater, parent, false)
                    FeaturedLectureHolder(binding)
                } else {
                    val binding = ItemForeignPressFeaturedBinding.inflate(inflater, parent, false)
                    FeaturedHolder(binding)
                }
            }
            VIEW_TYPE_SECTION -> {
                val binding = ItemForeignPressSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHolder(binding)
            }
            else -> {
                val binding = ItemForeignPressArticleBinding.inflate(inflater, parent, false)
                ArticleHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeaturedHolder -> {
                // Binds items[0]; if the list is empty, nothing is set.
                items.firstOrNull()?.let { item ->
                    val id = item.info.data?.post?.objectId
                    // Without a post objectId the card counts as not finished, and no lookup is
                    // made.
                    val isChecked = if (id == null) {
                        false
                    } else {
                        LessonTaskPresenter.checkOneDayAllTasksFinished(holder.itemView.context, id)
                    }
                    holder.bind(item.article, isChecked)
                    // The listener is set again on every bind, so a reused card opens the item it
                    // currently shows.
                    holder.itemView.setOnClickListener { onItemClick?.invoke(item.info) }
                }
            }
            is FeaturedLectureHolder -> {
                // Same binding as the FeaturedHolder branch, for the lecture layout.
                items.firstOrNull()?.let { item ->
                    val id = item.info.data?.post?.objectId
                    val isChecked = if (id == null) {
                        false
                    } else {
                        LessonTaskPresenter.checkOneDayAllTasksFinished(holder.itemView.context, id)
                    }
                    holder.bind(item.article, isChecked)
                    holder.itemView.setOnClickListener { onItemClick?.invoke(item.info) }
                }
            }
            is SectionHolder -> holder.bind(onFilterClick)
            is ArticleHolder -> {
                // Skip the section header row; items[0] is shown as the featured item
                val itemPosition = position - if (showHistorySection) 1 else 0
                // Example with the header shown: position 2 maps to items[1] and position 3 to
                // items[2]. Index 0 is excluded because it is the featured card, and any index
                // outside the range binds nothing.
                if (itemPosition in 1 until items.size) {
                    val item = items[itemPosition]
                    val id = item.info.data?.post?.objectId
                    val isChecked = if (id == null) {
                        false
                    } else {
                        LessonTaskPresenter.checkOneDayAllTasksFinished(holder.itemView.context, id)
                    }
                    holder.bind(item.article, isChecked)
                    holder.itemView.setOnClickListener { onItemClick?.invoke(item.info) }
                }
            }
        }
    }

    /**
     * Featured card outside the lecture channel: tag, title, cover, and a check-in status that
     * follows isChecked.
     */
    private class FeaturedHolder(
        private val binding: ItemForeignPressFeaturedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(article: ForeignPressArticle, isChecked: Boolean) {
            binding.featuredTag.text = "今日精选"
            binding.featuredTitle.text = article.title
            if (isChecked) {
                binding.featuredStatus.text = "已打卡"
                // Both branches set the text and the enabled flag, so a reused view keeps no state
                // from its last item.
                binding.featuredStatus.isEnabled = false
            } else {
                binding.featuredStatus.text = "未打卡"
                binding.featuredStatus.isEnabled = true
            }
            GlideUtils.loadImage(binding.root.context, article.coverUrl, binding.featuredCover)
        }
    }

    /**
     * Featured card for the lecture channel, with date, source, optional level and accent tags,
     * and a status pill.
     */
    private class FeaturedLectureHolder(
        private val binding: ItemForeignPressFeaturedLectureBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(article: ForeignPressArticle, isChecked: Boolean) {
            binding.featuredTag.text = "Today"
            // A blank publishedDateLabel falls back to publishedLabel.
            binding.featuredDate.text = article.publishedDateLabel.ifBlank { article.publishedLabel }
            binding.featuredTitle.text = article.title
            binding.featuredSource.text = article.sourceLabel

            val levelLabel = article.levelLabel
            val hasLevel = !levelLabel.isNullOrEmpty()
            // The tag is hidden for a null or empty label, and its text is set only when it is
            // shown.
            binding.featuredLevel.visibility = if (hasLevel) View.VISIBLE else View.GONE
            if (hasLevel) {
                binding.featuredLevel.text = levelLabel
            }

            val accentLabel = article.accentLabel
            val hasAccent = !accentLabel.isNullOrEmpty()
            binding.featuredAccent.visibility = if (hasAccent) View.VISIBLE else View.GONE
            if (hasAccent) {
                binding.featuredAccent.text = accentLabel
            }

            // Finished cards get a gray, disabled pill and others a green, enabled one; text,
            // colour and background are set in both branches.
            if (isChecked) {
                binding.featuredStatus.text = "已完成"
                binding.featuredStatus.isEnabled = false
                binding.featuredStatus.setTextColor(Color.parseColor("#999999"))
                binding.featuredStatus.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_pill_gray)
            } else {
                binding.featuredStatus.text = "开始学习"
                binding.featuredStatus.isEnabled = true
                binding.featuredStatus.setTextColor(Color.WHITE)
                binding.featuredStatus.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_pill_green)
            }
            GlideUtils.loadImage(binding.root.context, article.coverUrl, binding.featuredCover)
        }
    }

    /**
     * Header row between the featured card and the history articles.
     */
    private class SectionHolder(
        private val binding: ItemForeignPressSectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(onFilterClick: (() -> Unit)?) {
            if (ProjectParameters.CHANNEL_NAME == "lecture") {
                // Only the lecture channel enlarges the title, to 22sp; otherwise the layout's
                // size stays.
                binding.historyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
            // Forwards the tap to whatever onFilterClick the adapter passed at bind time.
            binding.historyFilter.setOnClickListener { onFilterClick?.invoke() }
        }
    }

    /**
     * History row with title, source, time, check-in label, optional level and accent tags, and a
     * check icon that shows only when isChecked.
     */
    private class ArticleHolder(
        private val binding: ItemForeignPressArticleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(article: ForeignPressArticle, isChecked: Boolean) {
            binding.articleTitle.text = article.title
            binding.articleSource.text = article.sourceLabel
            binding.articleTime.text = article.publishedLabel
            binding.articleCheckin.text = article.checkInLabel

            val levelLabel = article.levelLabel
            if (levelLabel.isNullOrEmpty()) {
                binding.textLevel.visibility = View.GONE
            } else {
                binding.textLevel.visibility = View.VISIBLE
                binding.textLevel.text = levelLabel
            }

            val accentLabel = article.accentLabel
            if (accentLabel.isNullOrEmpty()) {
                binding.textAccent.visibility = View.GONE
            } else {
                binding.textAccent.visibility = View.VISIBLE
                binding.textAccent.text = accentLabel
            }

            binding.articleCheckIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
            GlideUtils.loadImage(binding.root.context, article.coverUrl, binding.articleCover)
        }
    }
}
