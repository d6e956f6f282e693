/*
 * Event carrying a possibly null LessonNumberBean together with an mName string.
 */
package com.pelmebex.voaenglish.ditchsubtitle

data class LessonNumberEvent(val data: LessonNumberBean?, val mName: String)
