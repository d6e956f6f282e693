/*
 * Binds VOA article rows in a RecyclerView to one of two item layouts and wires up their clicks.
 * onBind picks a setData overload by the runtime type of the attached binding, and both overloads
 * fill the icon, title, relative time and page-view count the same way. A click sends a page-view
 * increment to the server through the companion's plusViewNum, notifies the adapter's listener,
 * then raises and redraws the local count.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBinding
import com.pelmebex.common.utils.TimeUtils
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.logic.callback.FailureCallback
import com.valtalia.net.model.VoaInfo

import io.reactivex.disposables.Disposable

import java.util.HashMap

open class KtDataBindingViewHolder : RecyclerView.ViewHolder {
    /**
     * Stays null when the holder is built from a plain View until setBinding runs. While it is
     * null, onBind does nothing, since null matches neither type check.
     */
    var binding: ViewDataBinding? = null

    constructor(itemView: View) : super(itemView)
    // The binding itself is attached later through setBinding
    constructor(viewBinding: ViewDataBinding) : super(viewBinding.root)

    /**
     * Returns this so the call can be chained onto create or getInstance.
     */
    fun setBinding(viewBinding: ViewDataBinding):KtDataBindingViewHolder{
        this.binding = viewBinding
        return this
    }


    fun onBind(info: VoaInfo, mContext: Context,
               viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?) {
        // A binding of any other layout is left alone.
        if (binding is ItemVoaEnglishBinding) {
            setData(binding as ItemVoaEnglishBinding, info, mContext, viewClickListener)
        } else if (binding is ItemVoaEnglishLecBinding) {
            setData(binding as ItemVoaEnglishLecBinding, info, mContext, viewClickListener)
        }
    }

    private fun setData(binding: ItemVoaEnglishBinding,
                        info: VoaInfo, mContext: Context,
                        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?) {

        // The image is loaded only when both data and its image are present. Otherwise the icon
        // keeps whatever a recycled row showed before.
        if (info.data != null && info.data.image != null) {
            GlideUtils.loadImage(mContext, info.data.image.getUrl(), binding.ivIcon)
        }

        // Each text field is set to an empty string on the other branch, so a recycled row never
        // keeps the previous item's text.
        if (!TextUtils.isEmpty(info.data.title)) {
            binding.tvTitle.setText(info.data.title)
        } else {
            binding.tvTitle.setText("")
        }

        if (!TextUtils.isEmpty(info.updatedAt)) {
            binding.tvTime.setText(TimeUtils.getTimeGapFromNowByArticle(info.updatedAt))
        } else {
            binding.tvTime.setText("")
        }

        // The count shows only when a post exists and the title is non-empty. For example,
        // pageviews 41 with a title shows 41 followed by the fixed suffix.
        if (info.data.post != null && !TextUtils.isEmpty(info.data.title)) {
            binding.tvCount.setText(info.data.post.pageviews.toString() + " 阅读")
        } else {
            binding.tvCount.setText("")
        }

        // The click handler captures this info and binding, so rebinding the row replaces it with
        // one for the new item.
        binding.root.setOnClickListener {


            val objectId = info.data.post?.objectId

            // The server increment runs on its own. Its success and failure callbacks do nothing,
            // so the row never waits for it or reacts to it. A row without a post sends none.
            if (objectId != null) plusViewNum(objectId, mContext)

            // The listener runs before the local increment, so it still sees the count from before
            // this click.
            if (viewClickListener != null) {
                viewClickListener.onViewClick(binding.root, info)
            }
            // Raising pageviews on the post object itself keeps the new count when the row is
            // rebound. 41 becomes 42, and the label is redrawn at once with the same suffix.
            val post = info.data.post
            if (post != null) {
                post.pageviews = post.pageviews + 1
                binding.tvCount.setText(post.pageviews.toString() + " 阅读")
            }

        }
    }

    /**
     * Same steps as the overload above, for ItemVoaEnglishLecBinding. A change to one usually
     * belongs in both.
     */
    private fun setData(binding: ItemVoaEnglishLecBinding,
                        info: VoaInfo, mContext: Context,
                        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?) {
        if (info.data != null && info.data.image != null) {
            GlideUtils.loadImage(mContext, info.data.image.getUrl(), binding.ivIcon)
        }
        if (!TextUtils.isEmpty(info.data.title)) {
            binding.tvTitle.setText(info.data.title)
        } else {
            binding.tvTitle.setText("")
        }

        if (!TextUtils.isEmpty(info.updatedAt)) {
            binding.tvTime.setText(TimeUtils.getTimeGapFromNowByArticle(info.updatedAt))
        } else {
            binding.tvTime.setText("")
        }

        if (info.data.post != null && !TextUtils.isEmpty(info.data.title)) {
            binding.tvCount.setText(info.data.post.pageviews.toString() + " 阅读")
        } else {
            binding.tvCount.setText("")
        }

        binding.root.setOnClickListener {

            val objectId = info.data.post?.objectId

            if (objectId != null) plusViewNum(objectId, mContext)

            if (viewClickListener != null) {
                viewClickListener.onViewClick(binding.root, info)
            }
            val post = info.data.post
            if (post != null) {
                post.pageviews = post.pageviews + 1
                binding.tvCount.setText(post.pageviews.toString() + " 阅读")
            }

        }

    }

    companion object {
    /**
     * create and getInstance do the same thing. Each builds a holder with no binding, so
     * setBinding must follow before onBind has any effect.
     */
    fun create(itemView: View) = KtDataBindingViewHolder(itemView)

    fun getInstance(itemView: View) = KtDataBindingViewHolder(itemView)

    /**
     * Sends a page-view increment for one post id. The map given to Logic.create holds only the
     * objectId key. The action passes its data to VoaApi.increasePageview and subscribes with
     * mContext and the chain's callback.
     */
    fun plusViewNum(objectid: String, mContext: Context) {
        val map = HashMap<String, Any>()
        map["objectId"] = objectid
        Logic.create(map)
            .action(object : Logic.Action<HashMap<String, Any>, BaseInfo<String>> {
                override fun action(data: HashMap<String, Any>?, callback: DataCallback<BaseInfo<String>>): Disposable {
                    return ApiRequest.serviceWB(VoaApi::class.java) { api -> api.increasePageview(data) }
                        .subscribe(mContext, callback)
                }
            }).event()
            .setFailureCallback(object : FailureCallback {
                override fun onFailure(state: Int, message: String?) {
                }
            })
            .setSuccessCallback { data -> }
            .start()
    }


}
}
