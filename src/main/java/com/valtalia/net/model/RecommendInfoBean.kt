/*
 * Wraps the recommendation list: hot words, each paired with its article.
 */
package com.valtalia.net.model

class RecommendInfoBean(val data: Data? = null) {
    class Data(val data: List<DataBean>? = null)
}
