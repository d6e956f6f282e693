/*
 * Keeps first-use flags in shared preferences.
 */
package com.pelmebex.voaenglish.util

import android.content.Context
import com.pelmebex.common.utils.SharedPreferencesHelper

/**
 * @description 辅助类
 */
class PersistentHelper {
    companion object {

        /**
         * Returns whether the key was already stored, then stores true under it. The first call
         * for a key gives false, and every later call gives true.
         */
        fun checkKeyOnce(context: Context, key: String): Boolean {
            val result = SharedPreferencesHelper.getInstance(context).contains(key)
            SharedPreferencesHelper.getInstance(context).setValue(key, true)
            return result
        }
    }
}
