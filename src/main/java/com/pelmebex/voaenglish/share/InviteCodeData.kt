/*
 * Gson model for the invite code read from the "code" field, null when absent.
 */
package com.pelmebex.voaenglish.share

import com.google.gson.annotations.SerializedName

data class InviteCodeData(
    @SerializedName("code") val code: String? = null,
)
