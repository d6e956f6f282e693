/*
 * Extension helpers on the LeanCloud user: a display-name fallback, a short initials label, an
 * authorization check, a like request sent through Retrofit, and follower/followee query builders.
 * The two query builders feed the count helpers and askFollowStatus, which run the queries in the
 * background and pass a result or an error to the caller's callback.
 */
package com.pelmebex.voaenglish.model

import cn.leancloud.AVException
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import cn.leancloud.AVUser

import com.pelmebex.voaenglish.HttpClient
import com.valtalia.net.BaseInfo

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

fun AVUser.validDisplayName(): String {
    // A missing or non-string "displayName" gives the placeholder name, and shortName compares
    // against this same placeholder.
    return get("displayName") as? String ?: "匿名侠"
}

val cn.leancloud.AVUser.hasAuthorized: Boolean
    get() {
        // && binds tighter than ||, so email and display name count only when both are non-empty,
        // while any one QQ or Weibo binding is enough alone.
        return getInt("hasBoundQQ") > 0 || getBoolean("hasBoundQQ2") || getInt("hasBoundWeibo") > 0 || !getString("email").isNullOrEmpty() && !getString("displayName").isNullOrEmpty()
    }

fun AVUser.likeFrom(from: AVUser, completed: (BaseInfo<String>?, Exception?) -> Unit) {
    HttpClient.api.postLike(objectId, from.objectId).enqueue(
            object : Callback<BaseInfo<String>> {
                override fun onFailure(call: Call<BaseInfo<String>>, t: Throwable) {
                    // Throwables that are not Exceptions are wrapped, so the callback always gets
                    // an Exception on failure.
                    completed(null, t as? Exception ?: Exception(t))
                }

                override fun onResponse(call: Call<BaseInfo<String>>, response: Response<BaseInfo<String>>) {
                    if (response.isSuccessful) {
                        completed(response.body(), null)
                    } else {
                        // A non-2xx response is reported as an HttpException with a null body.
                        completed(null, HttpException(response))
                    }
                }
            })
}

val AVUser.shortName: String?
    get() {
        val username = this.username ?: ""
        val displayNameCleaned = validDisplayName().trim()
        // A usable display name needs at least two characters, e.g. "Tom" gives "T", while "T"
        // falls through to the username.
        if (displayNameCleaned != "匿名侠" && displayNameCleaned.length > 1) {
            return displayNameCleaned.substring(0, 1).uppercase(Locale.ROOT)
        } else if (username.length > 2) {
            // e.g. username "alice" gives "AL", and usernames of two or fewer characters give
            // null.
            return username.substring(0, 2).uppercase(Locale.ROOT)
        } else {
            return null
        }
    }

fun AVUser.followerQuery(userObjectId: String): AVQuery<AVObject> {
    val query = AVQuery.getQuery<AVObject>("_Follower")
    // A bare user holding only the objectId is the pointer value that is matched.
    query.whereEqualTo("user", AVUser().apply { objectId = userObjectId })
    query.include("follower")
    query.selectKeys(listOf("follower"))
    return query
}

fun AVUser.followeeQuery(userObjectId: String): AVQuery<AVObject> {
    val query = AVQuery.getQuery<AVObject>("_Followee")
    query.whereEqualTo("user", AVUser().apply { objectId = userObjectId })
    query.include("followee")
    query.selectKeys(listOf("followee"))
    return query
}

fun AVUser.followerCountByUserObjectId(completedBlock: (Int?, AVException?) -> Unit) {
    val query = followerQuery(objectId)
    query.cachePolicy = AVQuery.CachePolicy.CACHE_ELSE_NETWORK
    query.setMaxCacheAge(10 * 60)
    // countInBackground yields a Long, which is narrowed to Int for the callback.
    query.countInBackground().subscribe({
        completedBlock(it.toInt(), null)
    }, {
        // An error that is not an AVException reaches the block as (null, null).
        completedBlock(null, it as? AVException)
    })
}

fun AVUser.followeeCountByUserObjectId(completedBlock: (Int?, AVException?) -> Unit) {
    val query = followeeQuery(this.objectId)
    query.cachePolicy = AVQuery.CachePolicy.CACHE_ELSE_NETWORK
    query.setMaxCacheAge(10 * 60)
    query.countInBackground().subscribe({
        completedBlock(it.toInt(), null)
    }, {
        completedBlock(null, it as? AVException)
    })
}

fun AVUser.askFollowStatus(askFollower: Boolean, block: (AVObject?, AVException?) -> Unit) {
    // With askFollower true, this looks for this user among the current user's followers;
    // otherwise it looks among the current user's followees.
    val query = if (askFollower) {
        followerQuery(AVUser.getCurrentUser().objectId).apply {
            whereEqualTo("follower", this@askFollowStatus)
        }
    } else {
        followeeQuery(AVUser.getCurrentUser().objectId).apply {
            whereEqualTo("followee", this@askFollowStatus)
        }
    }
    // The first matching row, if any, means the follow relation exists.
    query.firstInBackground.subscribe({
        block(it, null)
    }, {
        block(null, it as? AVException)
    })
}
