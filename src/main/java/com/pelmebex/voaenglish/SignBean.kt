package com.pelmebex.voaenglish

/** The attendance answer (VoaApi.dailyAttendance/getDailyAttendance): status 200 is ok. */
class SignBean(val status: Int = 0, val data: Data? = null) {
    class Data(val totalSignInTimes: Int = 0)
}
