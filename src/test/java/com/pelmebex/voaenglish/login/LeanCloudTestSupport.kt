package com.pelmebex.voaenglish.login

import android.os.Looper
import cn.leancloud.AVOSCloud
import cn.leancloud.AVUser
import com.pelmebex.voaenglish.server.LocalServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The local server started and LeanCloud set up as the application does (its server URL read from leancloud.url). */
fun startLeanCloud() {
    LocalServer.start()
    AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", "https://lcapi.example")
    AVUser.logOut()
}

/** Runs the main looper until [result] gives a value (answers arrive from other threads). */
fun <T> await(result: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        result()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper until [done] holds; nothing runs when it holds already. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The SDK's answer; its results are delivered on the main thread, so blocking calls would hang here. */
fun <T : Any> awaitResult(answer: io.reactivex.Observable<T>): T {
    var result: T? = null
    var error: Throwable? = null
    answer.subscribe({ result = it }, { error = it })
    awaitMain { result != null || error != null }
    error?.let { throw it }
    return result!!
}

/** A user signed up on the local server (not logged in). */
fun signUp(name: String, password: String): AVUser =
    AVUser().apply { username = name; setPassword(password); put("displayName", name) }.also { awaitResult(it.signUpInBackground()) }
