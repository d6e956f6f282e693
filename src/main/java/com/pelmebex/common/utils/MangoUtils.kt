package com.pelmebex.common.utils

import android.content.Context
import android.util.Log
import cn.leancloud.AVUser
import com.valtalia.database.dao.VoaUserInfo
import io.reactivex.schedulers.Schedulers

object MangoUtils {

    /** The LeanCloud user field counting friends who joined through the user's invite link. */
    private const val INVITE_COUNT = "inviteCount"

    /** VIP until the stored end time; false for no user. */
    fun isVip(user: VoaUserInfo?): Boolean = user != null && user.userVipEndTime > System.currentTimeMillis()

    /** The user has brought in at least one friend through an invite link. */
    fun isShareFriend(user: AVUser?): Boolean = user != null && user.getInt(INVITE_COUNT) > 0

    /**
     * Fetches the user's invite count from the server and hands it to [callback] on a background
     * thread; nothing happens without a user or on a failed fetch.
     */
    fun updateInviteCount(user: AVUser?, callback: (Int) -> Unit) {
        user ?: return
        user.fetchInBackground().subscribeOn(Schedulers.io()).subscribe(
            { callback(it.getInt(INVITE_COUNT)) },
            { Log.e("MangoUtils", "invite count fetch failed", it) })
    }

    fun logError(context: Context, message: String) {
        Log.e(context.packageName, message)
    }
}
