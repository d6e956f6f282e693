/*
 * Loads, pages and posts comments for the article held in voaMediaSumInfo, which must be set
 * before any method runs. initData resets paging, clears and refetches the best comments, reloads
 * the regular list from its first page and builds the Post reference that publish needs.
 * queryComments appends one page per call to the adapter's list and marks the end on an empty
 * page. publish needs comment to be set; on success, refreshComments reloads from the first page
 * and scrolls past the best comments.
 */
package com.pelmebex.voaenglish

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import cn.leancloud.AVObject
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.model.Post
import com.valtalia.net.model.VoaMediaSumInfo

class MorningReadingPresenter : BasePresenter<MorningReadingView>() {

    lateinit var voaMediaSumInfo: VoaMediaSumInfo

    /**
     * Running count of regular comments loaded: each page adds its size, and initData resets it to
     * 0.
     */
    var skip: Int = 0

    var noMoreData: Boolean = false

    var comment: Comment? = null

    lateinit var post: Post

    fun initData() {
        skip = 0
        noMoreData = false
        view?.mAdapter?.bestComments?.clear()
        initComments()
        // The best comments load on their own. On an error the adapter keeps the list cleared
        // above.
        Comment.getBestCommentsByPostId(voaMediaSumInfo.voaInfo!!.data.post.objectId) { commentList, avException ->
            System.out.print(commentList?.size)
            if (avException != null) {
                return@getBestCommentsByPostId
            }
            view?.mAdapter?.bestComments = commentList!! as MutableList<Comment>
            view?.mAdapter?.notifyDataSetChanged()
        }
        // Makes a reference by objectId only, with no fetch; publish uses it as the target post.
        post = AVObject.createWithoutData(Post::class.java, voaMediaSumInfo.voaInfo!!.data.post.objectId)
    }

    fun initComments(callback: (() -> Unit)? = null) {
        view?.mAdapter?.comments = mutableListOf()
        noMoreData = false
        queryComments(callback)
    }

    fun queryComments(callback: (() -> Unit)? = null) {
        if (noMoreData) {
            view?.finishLoad()
            return
        }
        // The createdAt of the last loaded comment is the page cursor. Right after initComments
        // the list is empty, so the cursor is null and the first page loads.
        Comment.getCommentsByPostId(voaMediaSumInfo.voaInfo!!.data.post.objectId, view?.mAdapter?.comments?.lastOrNull()?.createdAt) { commentList, avException ->
            System.out.print(commentList?.size)
            if (avException != null) {
                return@getCommentsByPostId
            }
            // The callback runs before the page is appended and before the adapter is notified.
            callback?.let { it() }
            view?.mAdapter?.comments?.addAll(commentList!!)
            skip += commentList!!.size
            // An empty page marks the end. After that, queryComments only finishes the load
            // indicator until the list is loaded anew from its first page.
            if (commentList.isEmpty()) {
                noMoreData = true
            }
            view?.mAdapter?.notifyDataSetChanged()
            view?.finishLoad()
        }
    }

    fun publish(text: String?, audioFilePath: String?, duration: Double) {
        if (text == null && audioFilePath == null) {
            return
        }
        // comment must be non-null here: its source and the comment itself go with the post.
        Comment().commentToStatus(post, comment!!.source, comment, audioFilePath, duration, text) { b, e ->
            if (!b) {
                showMessage("评论发表失败, 请检查网络", view!!.mActivity)
                return@commentToStatus
            }
            showMessage("评论发表成功", view!!.mActivity)
            refreshComments()
            view!!.setStatusNormal()
        }
    }

    fun refreshComments() {
        initComments {
            val manager = view!!.binding.recyclerView.layoutManager as LinearLayoutManager
            // Scrolls so the first regular comment (after the best comments) sits at the top
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(view!!.mActivity) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            // The best comments come first in the list, so their count is the index of the first
            // regular comment; with 3 best comments, it scrolls to position 3.
            smoothScroller.targetPosition = view!!.mAdapter!!.bestComments.size
            manager.startSmoothScroll(smoothScroller)
        }
    }
}
