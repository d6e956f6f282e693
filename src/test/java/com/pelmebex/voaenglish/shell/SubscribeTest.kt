/*
 * Opens the subscription screen against the local server and checks that unsubscribing a tab moves
 * it below the last header, marks the tab data as changed, and is honoured when the home presenter
 * filters a server tab list. rowTexts polls until the list has rows, then reads each row's name
 * or, for header rows, its title.
 */
package com.pelmebex.voaenglish.shell

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.SubscribeActivity
import com.pelmebex.voaenglish.TabDataManager
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.VoaSpecialEnglishBasePresenter
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    private fun rowTexts(list: RecyclerView): List<String> {
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s of real time, idling the main looper, for the first rows; after that it
        // returns whatever is there, possibly nothing.
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { (it.findViewById<TextView>(R.id.name_tv) ?: it.findViewById(R.id.title_tv)).text.toString() }
    }

    @Test
    fun unsubscribingATabDropsItFromTheHomeTabs() {
        LocalServer.start()
        AppUtil.appContext = RuntimeEnvironment.getApplication()
        // Cleared first, so the later assert proves the tap itself set the flag.
        TabDataManager.getInstance().isChanged = false
        val list = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("已订阅", "英语晨读", "美国之音", "英国之音", "更多栏目"), rowTexts(list))

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_tv)?.text == "美国之音" }.performClick()
        // Idling lets the adapter rebind, so the moved row is read in its new place.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("已订阅", "英语晨读", "英国之音", "更多栏目", "美国之音"), rowTexts(list))
        assertTrue(TabDataManager.getInstance().isChanged)
        // A server list of englishnews, voa and bbc; with voa unsubscribed, filterData keeps only
        // the other two, in their order.
        val server = TabListBean().apply { listOf("englishnews", "voa", "bbc").forEach { add(TabListBeanItem("", "", it, it)) } }
        assertEquals(listOf("englishnews", "bbc"), VoaSpecialEnglishBasePresenter<Any>().filterData(server).map { it.name })
    }
}
