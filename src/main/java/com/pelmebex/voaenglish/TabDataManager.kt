package com.pelmebex.voaenglish

/** Flags that the home page's tab list must be loaded again; set until a load has started. */
class TabDataManager private constructor() {
    var isChanged = true

    companion object {
        private val instance = TabDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
