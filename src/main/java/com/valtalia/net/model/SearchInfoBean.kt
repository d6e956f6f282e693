/*
 * Wraps search results: the matching articles, under data.post, possibly null.
 */
package com.valtalia.net.model

class SearchInfoBean(val data: Data? = null) {
    class Data(val post: List<VoaInfo>? = null)
}
