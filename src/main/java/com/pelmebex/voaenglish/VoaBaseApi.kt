/*
 * Declares Retrofit endpoints relative to whatever base URL the client sets. The three invite
 * endpoints return a Call wrapping InviteVipResponse with its payload type; submitInviteCode sends
 * form fields, and the other two send query parameters. exercise is a suspend call that returns
 * the body as a String.
 */
package com.pelmebex.voaenglish

import com.pelmebex.voaenglish.share.InviteCodeData
import com.pelmebex.voaenglish.share.InviteVipGift
import com.pelmebex.voaenglish.share.InviteVipResponse

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VoaBaseApi {

    @FormUrlEncoded
    @POST("activityVip/submitCode")
    fun submitInviteCode(@FieldMap params: Map<String, String>): Call<InviteVipResponse<Any>>

    @GET("activityVip/inviteCode")
    fun getInviteCode(@QueryMap params: Map<String, String>): Call<InviteVipResponse<InviteCodeData>>

    @GET("activityVip/gifts")
    fun getInviteGifts(@QueryMap params: Map<String, String>): Call<InviteVipResponse<List<InviteVipGift>>>

    @GET("exercise/api/exercise")
    suspend fun exercise(
        @Query("postId") postId: String,
        @Query("timestamp") timestamp: String,
        @Query("token") token: String
    ): String

}
