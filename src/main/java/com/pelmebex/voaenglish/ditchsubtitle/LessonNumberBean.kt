/*
 * Total and published lesson counts, shown as published/total by LessonIntroductionView.
 */
package com.pelmebex.voaenglish.ditchsubtitle

data class LessonNumberBean(
    var total: Int,
    var publishedCount: Int
)
