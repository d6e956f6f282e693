package com.pelmebex.voaenglish

/** Whether dismissing the VIP dialog finishes the lecture screen. */
class LectureActivityNeedFinishEvent(val needFinish: Boolean)
