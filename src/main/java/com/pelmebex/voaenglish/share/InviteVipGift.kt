package com.pelmebex.voaenglish.share

/** One VIP gift from the invite activity: its days and, as UTC ISO times, when it runs. */
data class InviteVipGift(val days: Int = 0, val startAt: String? = null, val endAt: String? = null)
