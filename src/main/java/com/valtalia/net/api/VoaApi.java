package com.valtalia.net.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The content server (base URL in ApiRequest). Every call answers a JSON body that ApiRequest
 * hands on as a String; an error answer has an HTTP error status and {"status", "message"}.
 */
public interface VoaApi {

    /** Tabs: [{name, publisherName, description, tags: [{tagId, tagName, isVipCourse}]}]. */
    @GET("voa/tabs")
    Observable<ResponseBody> getTabList();

    /**
     * Articles, newest first: [VoaInfo]; [] after the last page. Params: publisher, tag, level,
     * accent, limit, skip or maxId (messageId of the last item shown), isReverseOrder.
     */
    @GET("voa/posts")
    Observable<ResponseBody> getVoaInfoList(@QueryMap Map<String, String> params);

    /** Lessons of a course publisher (same params and answer as getVoaInfoList). */
    @GET("voa/lessons")
    Observable<ResponseBody> getLessons(@QueryMap Map<String, String> params);

    /** keyword → {"data": {"post": [VoaInfo]}}. */
    @GET("voa/search")
    Observable<ResponseBody> searchWord(@QueryMap Map<String, Object> params);

    /** Hot words → {"data": {"data": [{"word", "post": VoaInfo}]}}. */
    @GET("voa/hotwords")
    Observable<ResponseBody> recommendPost(@QueryMap Map<String, Object> params);

    /** objectId → {"status", "pageviews"}. */
    @FormUrlEncoded
    @POST("voa/pageview")
    Observable<ResponseBody> increasePageview(@FieldMap Map<String, Object> params);

    @GET("voa/publisher")
    Observable<ResponseBody> getPublisherInfo(@Query("publisher") String publisher);

    /** subscriberId, publisher → {"status"}. */
    @FormUrlEncoded
    @POST("voa/subscription")
    Observable<ResponseBody> uploadSubscriptionStatus(@FieldMap Map<String, String> params);

    /** → {"status", "data": {"count", "displayUsers": [url]}}. */
    @GET("voa/subscribers")
    Observable<ResponseBody> getSubscribedUsers(@Query("publisher") String publisher);

    /** → {"status", "data": {"total", "publishedCount"}}. */
    @GET("voa/publishedCount")
    Observable<ResponseBody> getPaidPublishedCount(@Query("publisher") String publisher);

    /** → TranslateInfo, or {} for an unknown word. */
    @GET("voa/translate")
    Observable<ResponseBody> translate(@Query("word") String word);

    /** app → {"status"}. */
    @GET("app/auditStatus")
    Observable<ResponseBody> getAuditStatus(@QueryMap Map<String, String> params);

    /** userObjectId?, udid → {"status", "data": {"totalSignInTimes"}}. */
    @FormUrlEncoded
    @POST("attendance")
    Observable<ResponseBody> dailyAttendance(@FieldMap Map<String, String> params);

    @GET("attendance")
    Observable<ResponseBody> getDailyAttendance(@QueryMap Map<String, String> params);

    /** userid, timestamp, token, app → NetVoaUserInfo. */
    @GET("vip/privilege")
    Observable<ResponseBody> userPrivilege(@QueryMap Map<String, String> params);

    /** userId, bundleId, timestamp, token → {"code", "msg", "data": [gift]}. */
    @GET("activityVip/gifts")
    Observable<ResponseBody> getActivityVipGifts(@QueryMap Map<String, String> params);

    /** token, userid, timestamp, app, productId[, useYearVipCoupon] → PayPreInfo. */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<ResponseBody> createOrder(@FieldMap Map<String, String> params);

    /** userId, timestamp, token, orderId, app → PaySuccessFullyInfo. */
    @GET("pay/order")
    Observable<ResponseBody> queryOrderStatus(@QueryMap Map<String, String> params);
}
