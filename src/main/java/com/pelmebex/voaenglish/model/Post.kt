/*
 * Post maps to the LeanCloud "Post" class. addComment adds the comment to the "comments" array
 * only if it is absent, saves in the background, and reports success or a wrapped error to the
 * optional callback.
 */
package com.pelmebex.voaenglish.model

import cn.leancloud.AVException
import cn.leancloud.AVObject
import cn.leancloud.annotation.AVClassName

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

@AVClassName("Post")
class Post : AVObject() {
    fun addComment(comment: Comment, callback: ((Boolean, AVException?) -> Unit)?) {
        addUnique("comments", comment)
        saveInBackground().subscribe(object : Observer<AVObject> {
            override fun onNext(t: AVObject) {
                callback?.invoke(true, null)
            }

            override fun onError(e: Throwable) {
                callback?.invoke(false, AVException(e))
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }
}
