/*
 * Registers Comment and Post as AVObject subclasses, so that stored objects of those classes can
 * be handled as the typed models.
 */
package com.pelmebex.voaenglish.application

import cn.leancloud.AVObject
import com.pelmebex.voaenglish.model.Comment
import com.pelmebex.voaenglish.model.Post

object LectureVoaApplicationInit : VoaApplicationInit {

    override fun init() {

        AVObject.registerSubclass(Comment::class.java)
        AVObject.registerSubclass(Post::class.java)

    }
}
