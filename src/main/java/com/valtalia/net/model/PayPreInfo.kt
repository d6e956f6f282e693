package com.valtalia.net.model

/** An order created by VoaApi.createOrder, with what WeChat Pay needs. */
class PayPreInfo(val data: Data = Data()) {
    class Data(
        val orderId: String? = null,
        val partnerid: String? = null,
        val prepayid: String? = null,
        val noncestr: String? = null,
        val timestamp: Long = 0,
        val sign: String? = null
    )
}
