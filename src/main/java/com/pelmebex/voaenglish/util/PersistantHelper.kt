package com.pelmebex.voaenglish.util

import android.content.Context
import com.pelmebex.common.utils.SharedPreferencesHelper

/**
 * @description 辅助类
 */
class PersistantHelper {
    companion object {

        /**
         * Returns whether the key existed before this call, then stores it. The first call gives
         * false and every later one gives true.
         */
        fun checkKeyOnce(activity: Context, key: String): Boolean {
            val result = SharedPreferencesHelper.getInstance(activity).contains(key)
            SharedPreferencesHelper.getInstance(activity).setValue(key, true)
            return result
        }
    }
}
