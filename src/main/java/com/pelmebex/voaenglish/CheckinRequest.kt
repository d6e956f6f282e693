/*
 * Data holder pairing one user id with a list of post ids.
 */
package com.pelmebex.voaenglish

data class CheckinRequest(
    val userId: String,
    val postIds: List<String>
)
