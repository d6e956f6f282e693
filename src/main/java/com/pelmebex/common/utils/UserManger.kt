package com.pelmebex.common.utils

import android.content.Context
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

/** The logged-in user (stored by DbUtil) and the VIP state it grants. */
object UserManger {

    fun getUserInfo(context: Context): VoaUserInfo? = DbUtil.getUserInfo(context)

    /** The logged-in user's id, "" when logged out (per-user key suffix). */
    fun getUserId(): String = getUserInfo(AppUtil.appContext)?.userOpenId ?: ""

    fun isLogined(context: Context): Boolean = getUserInfo(context) != null

    /** A stored VIP end time still in the future. */
    fun isVip(context: Context): Boolean = MangoUtils.isVip(getUserInfo(context))

    /** VIP by a year plan. */
    fun isYearVip(context: Context): Boolean {
        val user = getUserInfo(context)
        return user != null && user.isYearVip && MangoUtils.isVip(user)
    }

    /** [key] made per user by the logged-in user's id. */
    fun getSpNameWithUserId(context: Context, key: String): String = key + (getUserInfo(context)?.userOpenId ?: "")
}
