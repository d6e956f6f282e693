/*
 * Bottom sheet-style dialog listing the audio service's play list. The RecyclerView adapter reads
 * mNotifyDataList and mCurNotifyData directly from the service each time it binds. A null service
 * or list shows as an empty list. The current item is shown in a highlight color with a play or
 * pause icon, and a tap asks AudioPlayService to play that item's path from a copy of the list.
 * The dialog does not watch the service, so callers must call freshUI after a track or playback
 * state changes.
 */
package com.pelmebex.voaenglish.main.frame.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBinding
import com.pelmebex.voaenglish.service.AudioPlayService

/** The audio service's play list at the bottom of the screen; a tap on an article plays it. */
class PlaylistDialog(context: Context, private val service: AudioPlayService?) : Dialog(context) {

    private val adapter = object : RecyclerView.Adapter<KtDataBindingViewHolder>() {
        // Zero rows when the service or its list is null, so the dialog can open before playback
        // has started.
        override fun getItemCount() = service?.mNotifyDataList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtDataBindingViewHolder {
            val binding = ItemVoaPlayListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return KtDataBindingViewHolder(binding).setBinding(binding)
        }

        override fun onBindViewHolder(holder: KtDataBindingViewHolder, position: Int) {
            // Rows are bound only for positions below getItemCount, which is nonzero only when
            // both the service and its list exist.
            val list = service!!.mNotifyDataList!!
            val item = list[position]
            // Kotlin == calls equals, so the current row is found by equality with mCurNotifyData,
            // not by identity.
            val current = item == service.mCurNotifyData
            val binding = holder.binding as ItemVoaPlayListBinding
            binding.tvTitle.text = item.title
            binding.tvTitle.setTextColor(ContextCompat.getColor(context,
                if (current) R.color.audio_play_list_current else R.color.audio_play_list_text))
            binding.ivPlaying.visibility = if (current) View.VISIBLE else View.INVISIBLE
            // Pause while media is playing, play otherwise. Only the current row makes this icon
            // visible.
            binding.ivPlaying.setImageResource(if (service.isMediaPlaying()) R.mipmap.ic_pause else R.mipmap.ic_play)
            // A new ArrayList copy is handed to the service along with the tapped path. The click
            // itself does not refresh this dialog; freshUI does.
            holder.itemView.setOnClickListener { AudioPlayService.play(context, ArrayList(list), item.playPath) }
        }
    }

    init {
        // The content view must be set before findViewById can find the list inside it.
        setContentView(R.layout.dialog_play_list)
        findViewById<RecyclerView>(R.id.play_list_rv).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified so that the RecyclerView's own adapter property receives the dialog's
            // adapter field rather than itself.
            adapter = this@PlaylistDialog.adapter
        }
        // Anchored to the bottom edge, full width and only as tall as its content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Shows the service's current item and state again. */
    fun freshUI() {
        // Rebinds every row, so the highlight, icon visibility and play or pause image all follow
        // the service's current state.
        adapter.notifyDataSetChanged()
    }
}
