/*
 * Shows each splash picture as a full-size, centre-cropped ImageView built in code. Every image
 * gets the id R.id.image and the same click listener, so the listener can recognise a picture tap
 * by that id.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.R

/** The splash pictures (drawable ids), each filling the list; a tap on one (R.id.image) goes to [listener]. */
class LaunchKtAdapter(context: Context, private val listener: View.OnClickListener) : KtAdapter<Int?>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(mContext)
        image.id = R.id.image
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setOnClickListener(listener)
        // An anonymous holder is enough, since the item view is the ImageView itself.
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null drawable id skips the call, so a recycled view keeps its previous picture.
        getItem(position)?.let { (holder.itemView as ImageView).setImageResource(it) }
    }
}
