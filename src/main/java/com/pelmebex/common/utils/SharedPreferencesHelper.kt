package com.pelmebex.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, one preferences file for the whole app. Reads return a default when the key
 * is missing; a value stored with another type throws ClassCastException, as SharedPreferences
 * does (callers repair an Int stored where a Long belongs).
 */
class SharedPreferencesHelper private constructor(context: Context) {

    private val sp: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** "" when missing. */
    fun getValue(key: String): String = sp.getString(key, "") ?: ""

    fun getStringValue(key: String, def: String): String = sp.getString(key, def) ?: def

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    /** false when missing. */
    fun getBoolValue(key: String): Boolean = sp.getBoolean(key, false)

    fun getIntValue(key: String, def: Int): Int = sp.getInt(key, def)

    /** 0 when missing. */
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    /** 0 when missing. */
    fun getFloat(key: String): Float = sp.getFloat(key, 0f)

    fun contains(key: String): Boolean = sp.contains(key)

    fun setValue(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /** [commitNow] writes to disk before returning. */
    fun setValue(key: String, value: String?, commitNow: Boolean) {
        val editor = sp.edit().putString(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }

    fun setValue(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun setValue(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun setValue(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun setValue(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    companion object {
        private const val FILE_NAME = "voa_english"

        /** A null context uses the application context. SharedPreferences caches the file itself. */
        @JvmStatic
        fun getInstance(context: Context?): SharedPreferencesHelper =
            SharedPreferencesHelper(context ?: AppUtil.appContext)

        /** The helper on the application context (AppUtil.appContext, set by the application). */
        @JvmStatic
        val instance: SharedPreferencesHelper
            get() = getInstance(null)
    }
}
