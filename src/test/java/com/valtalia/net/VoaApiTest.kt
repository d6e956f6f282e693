/*
 * Calls two VoaApi endpoints on the local server through the Logic chain. create takes the
 * parameters. action builds the request with ApiRequest.serviceWB and subscribes the callback to
 * it. event attaches the success and failure handlers, and start runs the whole chain. Each test
 * fails through JUnit's fail if the wrong handler fires.
 */
package com.valtalia.net

import com.pelmebex.voaenglish.login.await
import com.google.gson.Gson
import com.pelmebex.voaenglish.server.LocalServer
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.SearchInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VoaApiTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalServer.start()
        }
    }

    @Test
    fun searchReachesTheSuccessCallback() {
        var body: String? = null
        Logic.create(hashMapOf<String, Any>("keyword" to "CLIMATE"))
            .action { params, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.searchWord(params) }
                    .subscribe(RuntimeEnvironment.getApplication(), callback)
            }
            .event().setFailureCallback { _, message -> fail(message) }
            .setSuccessCallback { body = it.data }.start()
        // The success body is raw JSON, parsed with Gson once await yields it; only the post
        // titles are compared.
        val posts = Gson().fromJson(await { body }, SearchInfoBean::class.java).data!!.post!!
        assertEquals(listOf("Scientists study climate change in the Arctic"), posts.map { it.data.title })
    }

    @Test
    fun refusedOrderReachesTheFailureCallback() {
        var failure: String? = null
        Logic.create(hashMapOf("userid" to "u1", "productId" to "yearVip"))
            .action { params, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.createOrder(params) }
                    .subscribe(RuntimeEnvironment.getApplication(), callback)
            }
            .event().setSuccessCallback { fail("order created") }
            .setFailureCallback { code, message -> failure = "$code $message" }.start()
        // The failure handler receives the code and the message, joined here with a space; the
        // same message is the toast VipTest sees when buying.
        assertEquals("403 暂不支持支付，订单未创建", await { failure })
    }
}
