package com.valtalia.database.dao

/**
 * The logged-in user as stored on the device: LeanCloud objectId, profile, and the VIP state last
 * reported by the server (end time in epoch ms; first-pay means no purchase yet).
 */
class VoaUserInfo(
    val userOpenId: String,
    val userName: String?,
    val userIconPath: String?,
    val userVipFirstPay: Boolean,
    val isYearVip: Boolean,
    val userVipEndTime: Long
)
