/*
 * Declares Retrofit endpoints for check-ins and likes; each returns an unstarted Call that the
 * caller must enqueue or execute.
 */
package com.pelmebex.voaenglish

import com.valtalia.net.BaseInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LectureApi {

    @POST("checkin/checkinpost")
    fun checkinPost(@Body request: TrackArticleRequest): Call<Any>

    @POST("checkin/querycheckinposts")
    fun queryCheckinPosts(@Body request: CheckinRequest): Call<Any>

    /**
     * Sends both ids as URL-encoded form fields, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("like")
    fun postLike(
        @Field("like") likeObjectId: String,
        @Field("from") fromObjectId: String
    ): Call<BaseInfo<String>>
}
