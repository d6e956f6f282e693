/*
 * Checks under Robolectric that the preferences helper returns defaults for missing keys and
 * round-trips string, boolean, long, int and float values. It also checks that reading a long from
 * a key stored as an int throws.
 */
package com.pelmebex.common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesHelperTest {

    /**
     * Created per test instance from the Robolectric application, whose preferences start empty,
     * so the first reads see defaults.
     */
    private val sp = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun typedReadsReturnStoredValuesOrDefaults() {
        assertEquals("", sp.getValue("udid"))
        assertFalse(sp.getBoolValue("isFirst"))
        assertEquals(0L, sp.getLong("playtime"))
        assertEquals(1, sp.getIntValue("followReadCycleCount", 1))
        assertEquals("none", sp.getStringValue("vipCache", "none"))

        sp.setValue("udid", "abc")
        sp.setValue("isFirst", true)
        // Larger than Int.MAX_VALUE, so a value cut to an int would fail the read-back.
        sp.setValue("playtime", 5_000_000_000L)
        sp.setValue("followReadCycleCount", 3)
        sp.setValue("speed", 1.5f)
        assertEquals("abc", sp.getValue("udid"))
        assertEquals(true, sp.getBoolean("isFirst", false))
        assertEquals(5_000_000_000L, sp.getLong("playtime"))
        assertEquals(3, sp.getIntValue("followReadCycleCount", 1))
        assertEquals(1.5f, sp.getFloat("speed"), 0f)
    }

    /** AudioPlayService catches this to repair usage times once stored as Int. */
    @Test(expected = ClassCastException::class)
    fun getLongOfAnIntThrows() {
        // 60_000 is an Int literal, so it is stored as an int and getLong's cast fails.
        sp.setValue("2024-01-01PRE_DAKA", 60_000)
        sp.getLong("2024-01-01PRE_DAKA")
    }
}
