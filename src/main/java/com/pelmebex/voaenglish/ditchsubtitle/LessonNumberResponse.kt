/*
 * Response wrapper pairing an integer status with an optional LessonNumberBean payload.
 */
package com.pelmebex.voaenglish.ditchsubtitle

data class LessonNumberResponse(
    var status: Int,
    var data: LessonNumberBean?
)
