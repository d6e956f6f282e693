package com.pelmebex.voaenglish.model

import cn.leancloud.AVException
import cn.leancloud.AVFile
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import cn.leancloud.AVUser
import cn.leancloud.annotation.AVClassName
import cn.leancloud.types.AVNull
import io.reactivex.Observable
import java.io.File
import java.util.Date

/**
 * A reply under an article's Post: text and/or a voice recording (a LeanCloud file), written by
 * `source`, maybe answering `replyTo`, with the users who liked it and a follow-read score.
 */
@AVClassName("Comment")
class Comment : AVObject() {

    val source: AVUser? get() = getAVObject("source")
    val replyTo: AVUser? get() = getAVObject("replyTo")
    val likes: List<AVUser> get() = getList("likes")?.filterIsInstance<AVUser>() ?: emptyList()
    val likesCount: Int get() = getInt("likesCount")
    val audio: AVFile? get() = getAVFile("audio")
    val audioDuration: Number? get() = getNumber("audioDuration")
    val text: String? get() = getString("text")
    val score: Int get() = getInt("score")
    var alreadyLiked: Boolean? = null

    /**
     * Saves this comment by the signed-in user under [post] (uploading the voice file first) and
     * adds it to the post's comments; [callback] gets true once both are stored.
     */
    fun commentToStatus(post: Post, replyTo: AVUser?, replyComment: Comment?, audioPath: String?, duration: Number?,
                        text: String?, score: Int = 0, callback: (Boolean, Exception?) -> Unit) {
        val upload = if (audioPath != null) AVFile(File(audioPath).name, File(audioPath)).saveInBackground().map { it as Any }
        else Observable.just(Unit as Any)
        upload.flatMap { file ->
            // A bare pointer: the page's post holds its earlier comments, each pointing back at it.
            put("post", createWithoutData(Post::class.java, post.objectId))
            AVUser.getCurrentUser()?.let { put("source", it) }
            replyTo?.let { put("replyTo", it) }
            replyComment?.let { put("replyComment", it) }
            text?.let { put("text", it) }
            if (file is AVFile) {
                put("audio", file)
                put("audioDuration", duration ?: 0)
            }
            put("score", score)
            saveInBackground()
        }.subscribe({ post.addComment(this) { ok, e -> callback(ok, e) } }, { callback(false, it as? Exception ?: Exception(it)) })
    }

    /** Deletes this comment; only its author may. */
    fun deleteInBackground(user: AVUser?): Observable<AVNull> =
        if (user != null && user.objectId == source?.objectId) deleteInBackground()
        else Observable.error(AVException(AVException.OPERATION_FORBIDDEN, "not the author"))

    companion object {
        const val PAGE_SIZE = 20

        private fun byPost(postId: String) = AVQuery.getQuery(Comment::class.java)
            .whereEqualTo("post", createWithoutData(Post::class.java, postId))
            .include("source").include("replyTo").include("likes")

        /** The post's most liked comments (at least one like), most liked first. */
        fun getBestCommentsByPostId(postId: String, callback: (List<Comment>?, AVException?) -> Unit) {
            byPost(postId).whereGreaterThan("likesCount", 0).orderByDescending("likesCount").limit(3).findInBackground()
                .subscribe({ callback(it, null) }, { callback(null, it as? AVException ?: AVException(it)) })
        }

        /** The post's comments, newest first, one page of those created before [before] (all if null). */
        fun getCommentsByPostId(postId: String, before: Date?, callback: (List<Comment>?, Exception?) -> Unit) {
            val query = byPost(postId).orderByDescending("createdAt").limit(PAGE_SIZE)
            before?.let { query.whereLessThan("createdAt", it) }
            query.findInBackground().subscribe({ callback(it, null) }, { callback(null, it as? Exception ?: Exception(it)) })
        }
    }
}

/** [user] likes this comment: the user joins its likes and its count goes up, stored on LeanCloud. */
fun Comment.likeFrom(user: AVUser, completed: (Comment?, Exception?) -> Unit) {
    addUnique("likes", user)
    increment("likesCount")
    saveInBackground().subscribe({ completed(this, null) }, { completed(null, it as? Exception ?: Exception(it)) })
}
