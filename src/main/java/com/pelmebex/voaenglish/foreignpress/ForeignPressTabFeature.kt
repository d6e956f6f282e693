/*
 * Gives the foreign press tab's id and display texts for a single build channel; every other
 * channel gets null.
 */
package com.pelmebex.voaenglish.foreignpress

import com.pelmebex.voaenglish.ProjectParameters

object ForeignPressTabFeature {

    data class Config(
        val tabId: String,
        val tabDisplayName: String,
        val tabDescription: String
    )

    fun getConfig(): Config? {
        /**
         * The comparison is exact and case-sensitive.
         */
        if (ProjectParameters.CHANNEL_NAME != "huawei") {
            return null
        }
        return Config(
            tabId = "foreign_press",
            tabDisplayName = "\u5916\u520a",
            tabDescription = "\u7cbe\u9009\u5168\u7403\u5916\u520a\u8d44\u8baf"
        ).takeIf { it.tabId.isNotBlank() && it.tabDisplayName.isNotBlank() && it.tabDescription.isNotBlank() }
    }

}
