/*
 * Checks DbUtil's local store under Robolectric. It holds a single current user, whose VIP end
 * time and flags drive UserManger's login and VIP checks, and a per-tag cache of list JSON.
 */
package com.valtalia.database.utils

import android.content.Context
import com.pelmebex.common.utils.UserManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storesTheLoggedInUserAndItsVip() {
        assertNull(DbUtil.getUserInfo(context))
        assertFalse(UserManger.isLogined(context))

        DbUtil.insertUser(context, "Ann", "http://img/a.png", "token", "u1")
        // 86_400_000 ms is one day, so the VIP ends a day from now.
        val inFuture = System.currentTimeMillis() + 86_400_000L
        // After this update, userVipFirstPay reads false and the user counts as a year VIP.
        DbUtil.updateVipInfo(context, "u1", false, true, 0L, inFuture)
        val ann = DbUtil.getUserInfo(context)!!
        assertEquals("u1", ann.userOpenId)
        assertEquals("Ann", ann.userName)
        assertFalse(ann.userVipFirstPay)
        assertTrue(UserManger.isYearVip(context))

        // Logging in again keeps the VIP state; another user replaces this one and starts unpaid.
        assertEquals(inFuture, DbUtil.insertUser(context, "Ann B", null, "t", "u1").userVipEndTime)
        val bob = DbUtil.insertUser(context, "Bob", null, "t", "u2")
        assertEquals("u2", DbUtil.getUserInfo(context)!!.userOpenId)
        assertTrue(bob.userVipFirstPay)
        assertFalse(UserManger.isVip(context))
    }

    @Test
    fun expiredVipIsNotVip() {
        DbUtil.insertUser(context, "Ann", null, "token", "u1")
        // An end time one second in the past ends VIP, though the user stays logged in.
        DbUtil.updateVipInfo(context, "u1", false, true, 0L, System.currentTimeMillis() - 1000L)
        assertTrue(UserManger.isLogined(context))
        assertFalse(UserManger.isVip(context))
        assertFalse(UserManger.isYearVip(context))
    }

    @Test
    fun cachesTheLastListPerTable() {
        // An unknown tag gives null; a second write under the same tag replaces the first, and the
        // tags do not affect each other.
        assertNull(DbUtil.getVoaInfoListBean(context, "tag1"))
        DbUtil.insertVoaInfoListBean(context, "[{\"id\":\"a\"}]", "tag1")
        DbUtil.insertVoaInfoListBean(context, "[{\"id\":\"b\"}]", "tag1")
        DbUtil.insertVoaInfoListBean(context, "[]", "tag2")
        assertEquals("[{\"id\":\"b\"}]", DbUtil.getVoaInfoListBean(context, "tag1"))
        assertEquals("[]", DbUtil.getVoaInfoListBean(context, "tag2"))
    }
}
