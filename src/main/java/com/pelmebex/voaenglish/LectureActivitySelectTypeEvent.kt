package com.pelmebex.voaenglish

/** The choice made in the VIP dialog: 1 share the invite link, 2 open the VIP screen. */
class LectureActivitySelectTypeEvent(val selectType: Int)
