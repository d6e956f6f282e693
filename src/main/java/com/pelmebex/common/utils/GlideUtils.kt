package com.pelmebex.common.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    /** Loads [url] into [imageView]; does nothing once the activity is finishing or destroyed. */
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        val ctx = context ?: imageView.context
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        Glide.with(ctx).load(url).into(imageView)
    }
}
