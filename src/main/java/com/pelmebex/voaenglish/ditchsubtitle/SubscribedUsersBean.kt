/*
 * Subscriber count and the strings LessonIntroductionView loads as up to four avatars.
 */
package com.pelmebex.voaenglish.ditchsubtitle

data class SubscribedUsersBean(
    var count: Long,
    var displayUsers: MutableList<String>
)
