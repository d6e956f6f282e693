/*
 * Decides when a year-VIP coupon offer may appear, keeping all state in SharedPreferencesHelper
 * except the in-memory foreground flag. onAppForeground and onAppBackground count app opens and
 * reset per-session dialog counters. They also meter foreground time toward a 30-second delay that
 * markPendingInitialLaunchDelay arms. resolveDialogTrigger picks APP_OPEN or ARTICLE_RETURN from
 * the open count, the install type and the session counters, which recordDialogShown raises. The
 * coupon is created once with a one-day life capped at a fixed campaign deadline, and a per-day
 * key records whether it was shown today.
 */
package com.pelmebex.common.utils

import android.content.Context
import java.util.Calendar

object YearVipCouponManager {

    /**
     * This is foreground time, summed across sessions, that must pass after
     * markPendingInitialLaunchDelay before the remaining-time query reports zero.
     */
    private const val INITIAL_LAUNCH_DELAY_MILLIS = 30_000L
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    private const val COUPON_EXPIRE_KEY = "YEAR_VIP_COUPON_EXPIRE"
    private const val COUPON_NEW_INSTALL_USER_KEY = "YEAR_VIP_COUPON_NEW_INSTALL_USER"
    private const val COUPON_APP_OPEN_COUNT_KEY = "YEAR_VIP_COUPON_APP_OPEN_COUNT"
    private const val COUPON_DIALOG_SHOWN_PREFIX = "YEAR_VIP_COUPON_DIALOG_SHOWN_"
    private const val COUPON_INITIAL_DELAY_PENDING = "YEAR_VIP_COUPON_INITIAL_DELAY_PENDING"
    private const val COUPON_INITIAL_DELAY_USED = "YEAR_VIP_COUPON_INITIAL_DELAY_USED"
    private const val COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT = "YEAR_VIP_COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT"
    private const val COUPON_PENDING_ARTICLE_RETURN_KEY = "YEAR_VIP_COUPON_PENDING_ARTICLE_RETURN"
    private const val COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY = "YEAR_VIP_COUPON_SESSION_APP_OPEN_DIALOG_COUNT"
    private const val COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT_KEY = "YEAR_VIP_COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT"

    /**
     * The flag is held in memory only, so after a process restart it reads false until
     * onAppForeground runs; markPendingInitialLaunchDelay uses it to decide whether timing starts
     * at once.
     */
    private var isAppInForeground = false

    enum class CouponDialogTrigger {
        APP_OPEN,
        ARTICLE_RETURN
    }

    /**
     * Each call re-arms the delay from zero. The new-install flag and open count are seeded only
     * when absent, and a seed of 1 in the foreground counts the current session as the first open.
     */
    fun markPendingInitialLaunchDelay(context: Context) {
        val helper = SharedPreferencesHelper.getInstance(context)
        helper.setValue(COUPON_INITIAL_DELAY_PENDING, true)
        helper.setValue(COUPON_INITIAL_DELAY_USED, 0L)
        helper.setValue(
            COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT,
            if (isAppInForeground) System.currentTimeMillis() else 0L
        )
        // Users whose store never got this key take the existing-user path in
        // resolveDialogTrigger, because it is read there with a default of false.
        if (!helper.contains(COUPON_NEW_INSTALL_USER_KEY)) {
            helper.setValue(COUPON_NEW_INSTALL_USER_KEY, true)
        }
        if (!helper.contains(COUPON_APP_OPEN_COUNT_KEY)) {
            helper.setValue(COUPON_APP_OPEN_COUNT_KEY, if (isAppInForeground) 1 else 0)
        }
    }

    fun onAppForeground(context: Context) {
        isAppInForeground = true
        val helper = SharedPreferencesHelper.getInstance(context)
        // Every foreground entry counts as an open, and the trigger rules compare this count with
        // 2 and 3 for new installs and with 1 to 2 for other users.
        val nextCount = helper.getIntValue(COUPON_APP_OPEN_COUNT_KEY, 0) + 1
        helper.setValue(COUPON_APP_OPEN_COUNT_KEY, nextCount)
        resetSessionState(context)
        if (isInitialLaunchDelayPending(context)) {
            // Metering starts only if no start stamp exists, so a stamp set by
            // markPendingInitialLaunchDelay is not overwritten.
            if (helper.getLong(COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT) == 0L) {
                helper.setValue(COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT, System.currentTimeMillis())
            }
        }
    }

    fun onAppBackground(context: Context) {
        isAppInForeground = false
        if (!isInitialLaunchDelayPending(context)) {
            return
        }
        // The time since the foreground stamp is folded into the used total, and the stamp is
        // cleared so background time is not counted.
        syncInitialLaunchUsage(context, keepTracking = false)
    }

    fun getInitialLaunchDelayRemainingMillis(context: Context): Long {
        if (!isInitialLaunchDelayPending(context)) {
            return 0L
        }
        // keepTracking stays true only while a stamp exists, so a query made in the background
        // does not restart the clock. For example, 12 s in one session and then a query 10 s into
        // the next gives 22,000 ms used and 8,000 ms remaining.
        val usedMillis = syncInitialLaunchUsage(
            context = context,
            keepTracking = SharedPreferencesHelper.getInstance(context)
                .getLong(COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT) > 0L
        )
        val remainingMillis = INITIAL_LAUNCH_DELAY_MILLIS - usedMillis
        if (remainingMillis <= 0L) {
            // Once 30,000 ms are used the pending flag is cleared, and later calls return 0
            // straight away.
            completeInitialLaunchDelay(context)
            return 0L
        }
        return remainingMillis
    }

    fun getOrCreateActiveCouponExpireTime(context: Context): Long? {
        getActiveCouponExpireTime(context)?.let {
            return it
        }
        // A stored expire time that has already passed means the coupon was issued and lapsed, so
        // it is never issued again.
        if (getCouponExpireTime(context) > 0L) {
            return null
        }

        val now = System.currentTimeMillis()
        val deadline = getCampaignDeadlineMillis()
        if (now >= deadline) {
            return null
        }

        // The coupon lasts one day from its first request, cut short by the deadline; created six
        // hours before the deadline, it expires at the deadline.
        val expireTime = minOf(now + DAY_MILLIS, deadline)
        SharedPreferencesHelper.getInstance(context)
            .setValue(getCouponExpireKey(context), expireTime)
        return expireTime
    }

    fun getActiveCouponExpireTime(context: Context): Long? {
        // Both zero (never issued) and a past time yield null.
        return getCouponExpireTime(context).takeIf { it > System.currentTimeMillis() }
    }

    fun canUseCoupon(context: Context): Boolean {
        return getActiveCouponExpireTime(context) != null
    }

    fun markArticleOpened(context: Context) {
        SharedPreferencesHelper.getInstance(context)
            .setValue(COUPON_PENDING_ARTICLE_RETURN_KEY, true)
    }

    fun resolveDialogTrigger(context: Context): CouponDialogTrigger? {
        val helper = SharedPreferencesHelper.getInstance(context)
        val appOpenCount = helper.getIntValue(COUPON_APP_OPEN_COUNT_KEY, 0)
        // With no open recorded yet, for example after seeding 0 in the background, no dialog is
        // chosen.
        if (appOpenCount <= 0) {
            return null
        }

        return if (helper.getBoolean(COUPON_NEW_INSTALL_USER_KEY, false)) {
            resolveNewInstallTrigger(helper, appOpenCount)
        } else {
            resolveExistingUserTrigger(helper, appOpenCount)
        }
    }

    fun recordDialogShown(context: Context, trigger: CouponDialogTrigger) {
        val helper = SharedPreferencesHelper.getInstance(context)
        when (trigger) {
            CouponDialogTrigger.APP_OPEN -> helper.setValue(
                COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY,
                helper.getIntValue(COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY, 0) + 1
            )

            CouponDialogTrigger.ARTICLE_RETURN -> helper.setValue(
                COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT_KEY,
                helper.getIntValue(COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT_KEY, 0) + 1
            )
        }
    }

    fun hasShownToday(context: Context): Boolean {
        return SharedPreferencesHelper.getInstance(context)
            .getBoolean(getTodayShownKey(context), false)
    }

    fun recordShownToday(context: Context) {
        SharedPreferencesHelper.getInstance(context)
            .setValue(getTodayShownKey(context), true)
    }

    /**
     * The instant is built in the device's default time zone, so it shifts with that zone.
     */
    fun getCampaignDeadlineMillis(): Long {
        return Calendar.getInstance().apply {
            set(2026, Calendar.MARCH, 16, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun getCouponExpireTime(context: Context): Long {
        return SharedPreferencesHelper.getInstance(context)
            .getLong(getCouponExpireKey(context))
    }

    private fun resolveNewInstallTrigger(
        helper: SharedPreferencesHelper,
        appOpenCount: Int
    ): CouponDialogTrigger? {
        // The pending article flag is consumed here whether or not a dialog results.
        if (helper.getBoolean(COUPON_PENDING_ARTICLE_RETURN_KEY, false)) {
            helper.setValue(COUPON_PENDING_ARTICLE_RETURN_KEY, false)
            // Article-return dialogs appear only during the second open, at most twice per
            // session; otherwise evaluation falls through to the app-open rule.
            val escalationReady = appOpenCount == 2
            val reachedSessionLimit = helper.getIntValue(COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT_KEY, 0) >= 2
            if (escalationReady && !reachedSessionLimit) {
                return CouponDialogTrigger.ARTICLE_RETURN
            }
        }

        // New installs see the app-open dialog only on their third open, and only once per
        // session.
        if (appOpenCount != 3) {
            return null
        }

        if (helper.getIntValue(COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY, 0) >= 1) {
            return null
        }

        return CouponDialogTrigger.APP_OPEN
    }

    private fun resolveExistingUserTrigger(
        helper: SharedPreferencesHelper,
        appOpenCount: Int
    ): CouponDialogTrigger? {
        // Existing users see it on their first or second open, once per session, and never from
        // the third open on.
        if (appOpenCount !in 1..2) {
            return null
        }

        if (helper.getIntValue(COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY, 0) >= 1) {
            return null
        }

        return CouponDialogTrigger.APP_OPEN
    }

    private fun resetSessionState(context: Context) {
        val helper = SharedPreferencesHelper.getInstance(context)
        // This runs on each foreground entry, so session limits and a pending article return do
        // not carry into the next open.
        helper.setValue(COUPON_SESSION_APP_OPEN_DIALOG_COUNT_KEY, 0)
        helper.setValue(COUPON_SESSION_ARTICLE_RETURN_DIALOG_COUNT_KEY, 0)
        helper.setValue(COUPON_PENDING_ARTICLE_RETURN_KEY, false)
    }

    private fun isInitialLaunchDelayPending(context: Context): Boolean {
        return SharedPreferencesHelper.getInstance(context)
            .getBoolean(COUPON_INITIAL_DELAY_PENDING, false)
    }

    private fun completeInitialLaunchDelay(context: Context) {
        val helper = SharedPreferencesHelper.getInstance(context)
        helper.setValue(COUPON_INITIAL_DELAY_PENDING, false)
        // Used time is pinned to the full delay and the stamp cleared;
        // markPendingInitialLaunchDelay resets both if it arms the delay again.
        helper.setValue(COUPON_INITIAL_DELAY_USED, INITIAL_LAUNCH_DELAY_MILLIS)
        helper.setValue(COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT, 0L)
    }

    private fun syncInitialLaunchUsage(context: Context, keepTracking: Boolean): Long {
        val helper = SharedPreferencesHelper.getInstance(context)
        val usedMillis = helper.getLong(COUPON_INITIAL_DELAY_USED)
        val lastForegroundAt = helper.getLong(COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT)

        // No stamp means no tracking is running, so usage is returned unchanged.
        if (lastForegroundAt <= 0L) {
            return usedMillis
        }

        val newUsedMillis = usedMillis +
            (System.currentTimeMillis() - lastForegroundAt).coerceAtLeast(0L)
        helper.setValue(COUPON_INITIAL_DELAY_USED, newUsedMillis)
        helper.setValue(
            COUPON_INITIAL_DELAY_LAST_FOREGROUND_AT,
            if (keepTracking) System.currentTimeMillis() else 0L
        )
        return newUsedMillis
    }

    /**
     * The context is not used, so every call yields the same key.
     */
    private fun getCouponExpireKey(context: Context): String = COUPON_EXPIRE_KEY

    private fun getTodayShownKey(context: Context): String {
        // The key changes with the day value from DateTimeUtil, so the shown flag reads false
        // again on a new day.
        return COUPON_DIALOG_SHOWN_PREFIX + DateTimeUtil.getCurrentDayTime()
    }
}
