/*
 * Loads the foreign-press articles when bind is called and shows them in one list. The first
 * article always stays at the top; the rest stay only if they match the chosen level and accent.
 * infos holds the full fetched list and shown the filtered one. show rebuilds shown from infos
 * each time, so a filter change never needs a new request. The filter dialog edits working copies
 * of level and accent, writes them back only on confirm, then calls show.
 */
package com.pelmebex.voaenglish.foreignpress

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.voaenglish.FilterTagAdapter
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.NewHomeListAdapter
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressTabBinding
import com.pelmebex.voaenglish.main.databinding.ActivityFilterBinding
import com.pelmebex.voaenglish.openArticle
import com.valtalia.net.ApiRequest
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo

/**
 * The foreign-press tab: the newest article of the "foreign_press" publisher as today's pick, then
 * the earlier ones under a header whose filter (level, accent) narrows them.
 */
class ForeignPressHolder(tab: LayoutForeignPressTabBinding) : KtDataBindingViewHolder(tab) {
    /**
     * Rows come from shown, each mapped to a ForeignPressItem; an entry that maps to null gets no
     * row.
     */
    private val adapter = ForeignPressAdapter()
    /**
     * The view's context must be an Activity, or this cast throws.
     */
    private val activity = tab.root.context as Activity
    /**
     * Everything the last request returned, in the order it came.
     */
    private var infos: List<VoaInfo> = emptyList()
    /**
     * What the list displays, and the list an opened article is given.
     */
    private var shown: List<VoaInfo> = emptyList()
    /** The filter's level code and accent; null for any. */
    private var level: Int? = null
    /**
     * Compared with the article's post accent; null matches every article.
     */
    private var accent: String? = null

    init {
        tab.foreignPressRv.adapter = adapter
        // Passes the filtered list, not infos, so the opened article sees the same articles as the
        // tab.
        adapter.onItemClick = { info -> openArticle(activity, info, shown) }
        adapter.onFilterClick = { showFilter() }
    }

    fun bind() {
        // Requests the list for publisher foreign_press. A failure only shows a toast with the
        // message and keeps the old rows.
        Logic.create(hashMapOf("publisher" to "foreign_press")).action { params, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.getVoaInfoList(params) }.subscribe(activity, callback)
        }.event().setFailureCallback { _, message ->
            AlertUtil.showDefaultToast(activity, message)
        }.setSuccessCallback { info ->
            infos = Gson().fromJson(info?.data, Array<VoaInfo>::class.java)?.toList().orEmpty()
            // Null data gives an empty list, which clears the rows.
            show()
        }.start()
    }

    private fun show() {
        // The first article skips the filter. For example, with level 2 and four articles at
        // levels 1, 2, 3, 2, shown keeps the first and the two at level 2.
        shown = infos.take(1) + infos.drop(1).filter {
            (level == null || it.data?.post?.level == level) && (accent == null || it.data?.post?.accent == accent)
        }
        adapter.setData(shown.mapNotNull { it.toForeignPressItem() })
    }

    /** The filter panel of the filter screen, in a dialog: confirm applies, reset clears. */
    private fun showFilter() {
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        val filter = DataBindingUtil.inflate<ActivityFilterBinding>(LayoutInflater.from(activity), R.layout.activity_filter, null, false)
        val levels = NewHomeListAdapter.levelStrMap.keys.toList()
        val accents = NewHomeListAdapter.accentStrMap.keys.toList()
        // Working copies: taps change these, and only confirm copies them into level and accent.
        // Closing the dialog any other way discards the choice.
        var newLevel = level
        var newAccent = accent
        // Builds fresh tag adapters from the working copies; reset calls it again to redraw.
        fun tags() {
            // A null choice gives indexOf -1 as the selected index. getOrNull turns an index
            // outside the keys into null, meaning any level.
            filter.levelRv.adapter = FilterTagAdapter(NewHomeListAdapter.levelStrMap.values.toList(), levels.indexOf(newLevel)) {
                newLevel = levels.getOrNull(it)
            }
            filter.accentRv.adapter = FilterTagAdapter(NewHomeListAdapter.accentStrMap.values.toList(), accents.indexOf(newAccent)) {
                newAccent = accents.getOrNull(it)
            }
        }
        tags()
        // A tap outside the panel closes the dialog. The empty listener on filterField consumes
        // taps on the panel itself, so they do not reach filterRoot.
        filter.filterRoot.setOnClickListener { dialog.dismiss() }
        filter.filterField.setOnClickListener { }
        filter.closeIv.setOnClickListener { dialog.dismiss() }
        // Reset only clears the working copies; the list changes only after confirm.
        filter.resetButton.setOnClickListener {
            newLevel = null
            newAccent = null
            tags()
        }
        filter.confirmButton.setOnClickListener {
            level = newLevel
            accent = newAccent
            // Refilters infos with the new values; no new request is made.
            show()
            dialog.dismiss()
        }
        dialog.setContentView(filter.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.show()
    }
}
