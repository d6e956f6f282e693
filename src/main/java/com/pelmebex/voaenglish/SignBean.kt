package com.pelmebex.voaenglish

/** The attendance answer: {"status": 200, "data": {"totalSignInTimes": n}}. */
class SignBean(val status: Int = 0, val data: Data? = null) {
    class Data(val totalSignInTimes: Int = 0)
}
