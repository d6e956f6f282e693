package com.valtalia.net.model

/** VoaApi.queryOrderStatus: status is PROCESSING, FINISHED or CANCELLED. */
class PaySuccessFullyInfo(val data: Data? = null) {
    class Data(val status: String? = null)
}
