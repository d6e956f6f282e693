/*
 * Starts MorningReadingActivity for items whose source username is "englishnews", passing the
 * whole VoaMediaSumInfo as an extra and clearing CallbackHolder.onResult first; it returns true
 * when it launches, and false with no side effects for any other or null username.
 */
package com.pelmebex.voaenglish.collect

import android.content.Context
import android.content.Intent

import com.pelmebex.voaenglish.CallbackHolder
import com.pelmebex.voaenglish.MorningReadingActivity
import com.valtalia.net.model.VoaMediaSumInfo

object LectureCollectorStarter : CollectorStarter {
    override fun start(context: Context, voaMediaSumInfo: VoaMediaSumInfo): Boolean {
        val username = voaMediaSumInfo.voaInfo?.source?.username
        if (username == "englishnews") {
            val intent = Intent()
            intent.setClass(context, MorningReadingActivity::class.java)
            intent.putExtra("VoaMediaSumInfo", voaMediaSumInfo)
            CallbackHolder.onResult = null
            context.startActivity(intent)
            return true
        }
        return false
    }
}
