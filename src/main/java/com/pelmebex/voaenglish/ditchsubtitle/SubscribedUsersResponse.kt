/*
 * Response wrapper pairing an integer status with an optional SubscribedUsersBean payload.
 */
package com.pelmebex.voaenglish.ditchsubtitle

data class SubscribedUsersResponse(
    var status: Int,
    var data: SubscribedUsersBean?
)
