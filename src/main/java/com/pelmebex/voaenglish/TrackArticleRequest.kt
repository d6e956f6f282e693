/*
 * Bundles a user id, post id and read time into one request.
 */
package com.pelmebex.voaenglish

data class TrackArticleRequest(
    val userId: String,
    val postId: String,
    val readTime: Long
)
