/*
 * Drives the home page's tab pager under Robolectric against a LocalServer started before each
 * test. openHome fetches the server's tab list through the base presenter, adds the foreign-press
 * and favourites tabs, and shows the pages through LectureMainAdapter in a ViewPager2. The helpers
 * idleUntil, texts, find and tap read and click only shown views while running the main looper, so
 * each check waits for network results rather than a fixed delay. The tests cover tags, paging and
 * caching, the level filter, favourites, check-in marks, row rebinding, refresh events and the
 * foreign-press tab.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.leancloud.AVOSCloud
import cn.leancloud.AVObject
import cn.leancloud.AVUser
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The home page's lists, shown through LectureMainAdapter as LectureMainView builds its tab pager. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HomeListsTest {
    /**
     * The Robolectric application, used as context for the project globals, the database and
     * preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var pager: ViewPager2
    /**
     * Set by the stubbed navigation when a row opens an article.
     */
    private var opened: VoaInfo? = null
    /**
     * Set by the tab click listener to the tagId of the tapped secondary tab.
     */
    private var tagTapped: String? = null

    @Before
    fun setUp() {
        // Serves the routes the app's requests reach; later tests read its baseUrl() and replace
        // entries in ROUTES.
        LocalServer.start()
        // Sends Android log output to standard output so it appears in the test run.
        org.robolectric.shadows.ShadowLog.stream = System.out
        ProjectParameters.appContext = app
        AppUtil.appContext = app
        // What the application installs: its navigation and the lists' pull header and footer.
        ProjectParameters.mainCompose = object : MainCompose {
            override fun gotoAudioActivity(activity: Activity, title: String, imageUrl: String, imageUrlThumb: String,
                                           audioUrl: String, text: String, info: VoaInfo, isPlaying: Boolean, position: Int) {
                opened = info
            }
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    @After
    fun tearDown() {
        // Only tests that called openHome set host; the others skip this teardown.
        if (::host.isInitialized) host.pause().stop().destroy()
        // levelType is static and outlives the test, so the filter test's choice is cleared before
        // the next test.
        VoaSpecialEnglishListPresenter.levelType = ""
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to ten seconds. Each round advances the paused main looper by 100 ms and
        // sleeps 5 ms so background network threads can deliver.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // On timeout, the failure message lists the shown texts, showing what the page did display
        // instead.
        if (!done()) throw AssertionError(if (::pager.isInitialized) texts().toString() else "")
    }

    private fun texts(v: View = pager): List<String> = when {
        // Hidden views and their children are skipped, so text on other pager pages is not seen.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        // Depth first in child order, so the list follows the layout; tests rely on positions such
        // as texts()[2].
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view that [match]es, depth first. */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        !v.isShown -> null
        match(v) -> v
        // firstNotNullOfOrNull stops at the first child subtree that holds a match.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    private fun find(v: View, text: String) = find(v) { it is TextView && it.text.toString() == text }

    /** Taps the view showing [text]: its nearest ancestor that takes clicks. */
    private fun tap(text: String, root: View = pager) {
        // Waits for the text first, since lists fill in after network replies.
        idleUntil { find(root, text) != null }
        var v = find(root, text)!!
        // Climbs parents until one has a click listener, because the listener may sit on a row
        // rather than on its TextView.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The tab list from the server, the foreign-press and favourites tabs, on the tab pager. */
    private fun openHome(tab: String) {
        // setup() takes the host through create, start and resume, so it can take content and
        // start activities.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var tabs: TabListBean? = null
        val presenter = VoaSpecialEnglishBasePresenter<IVoaSpecialEnglishView>()
        // The same presenter call the home screen uses for tabs; only onGetTabList matters here.
        presenter.checkTabList(host.get(), object : IVoaSpecialEnglishView {
            override fun initView() {}
            override fun loginLeanCloud(wechatUser: WeChatInfo) {}
            override fun onGetTabList(data: TabListBean) { tabs = data }
            override fun showMessage(message: String) {}
            override fun setUserData(it: BaseInfo<String>?) {}
        })
        idleUntil { tabs != null }
        val shown = presenter.filterData(tabs!!)
        // Inserted at index 1, after the first server tab, under the name foreign_press that
        // openHome selects by.
        shown.add(1, TabListBeanItem("精选全球外刊资讯", "", "foreign_press", "外刊"))
        // Appended last under the name ProjectParameters.VOAF, which the favourites test opens.
        shown.add(TabListBeanItem("", "", ProjectParameters.VOAF, "收藏"))
        pager = ViewPager2(host.get())
        pager.adapter = LectureMainAdapter().apply {
            tabClickListener = object : KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem> {
                override fun onViewClick(v: View, item: SecondaryTabListBeanItem) {
                    tagTapped = item.tagId
                }
            }
            setData(shown)
        }
        host.get().setContentView(pager)
        // Selects the tab by name without animation, so its page is laid out at once.
        pager.setCurrentItem(shown.indexOfFirst { it.name == tab }, false)
    }

    @Test
    fun theServersTabsComeWithTheirTags() {
        openHome("voa")
        idleUntil { texts().containsAll(listOf("全部", "新闻", "科技", "文化", "甩掉字幕", "健康")) }
        // The first seven texts are the tags in server order, including VIP, which the wait above
        // does not require.
        assertEquals(listOf("全部", "新闻", "科技", "文化", "甩掉字幕", "VIP", "健康"), texts().take(7))
        idleUntil { "Walking for better health" in texts() }
    }

    @Test
    fun aTagShowsItsListAndTheCourseTagOpensTheCourse() {
        openHome("voa")
        // Choosing a tag reloads the list with that tag's articles only.
        tap("科技")
        // The science page: its two articles only.
        idleUntil { "A robot that learns to cook" in texts() && "Walking for better health" !in texts() }
        assertTrue("Scientists study climate change in the Arctic" in texts())
        // This tag opens a course instead of a list, so the listener receives its tagId.
        tap("甩掉字幕")
        assertEquals("ditchSubtitle", tagTapped)
    }

    @Test
    fun anArticleListPagesCachesCountsAViewAndOpensTheArticle() {
        openHome("voa")
        idleUntil { "Walking for better health" in texts() }
        // The first page is cached in the database under voa/all as JSON that holds the article
        // ids.
        idleUntil { DbUtil.getVoaInfoListBean(app, "voa/all")?.contains("\"id\":\"voa-01\"") == true }
        (find(pager) { it is SmartRefreshLayout } as SmartRefreshLayout).autoLoadMore()
        // The page after the oldest article is empty: the end of the list.
        idleUntil { "No More Data" in texts() }
        // Tapping a row opens its article through the stubbed navigation.
        tap("Walking for better health")
        assertEquals("voa-07", opened!!.id)
        // The tap also stores the loaded list, all seven articles, in AudioPlayService.voainfos.
        assertEquals(7, AudioPlayService.voainfos!!.size)
        // Opening counts a view: the row shows 411, and the server's posts route reports the same
        // pageviews.
        idleUntil { "411阅读" in texts() && "\"pageviews\":411" in URL(LocalServer.baseUrl() + "voa/posts?publisher=voa&limit=1").readText() }
    }

    /** The filter screen as the home page's filter button opens it, through [steps]. */
    private fun filter(steps: (View) -> Unit) {
        // newInstance only starts the activity; Robolectric records the intent, which builds the
        // screen on the next line.
        FilterActivity.newInstance(host.get())
        val screen = Robolectric.buildActivity(FilterActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        steps(screen.get().window.decorView)
        // Confirming must finish the filter screen in both uses.
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun theFilterNarrowsTheListsAndResetClearsIt() {
        openHome("voa")
        idleUntil { "Why sleep matters" in texts() }
        // Choosing 大学 and confirming sets the static level to "8" and saves the choice in
        // preferences under a key that ends in the user id.
        filter { tap("大学", it); tap("确定", it) }
        assertEquals("8", VoaSpecialEnglishListPresenter.levelType)
        assertEquals("大学", SharedPreferencesHelper.getInstance(app).getStringValue("SP_KEY_FILTER_LEVEL" + UserManger.getUserId(), ""))
        // The list reloads with only level 8 articles.
        idleUntil { "Why sleep matters" !in texts() && "City opens new bike lanes" in texts() }
        // Reset clears the level, and the full list comes back.
        filter { tap("重置", it); tap("确定", it) }
        assertEquals("", VoaSpecialEnglishListPresenter.levelType)
        idleUntil { "Why sleep matters" in texts() }
    }

    @Test
    fun theFavouritesTabFollowsTheFavourites() {
        val article = VoaInfo().apply {
            id = "voa-05"
            data = VoaInfo.Data().apply { title = "Music festival brings a town together"; post = VoaInfo.Post() }
        }
        // Added through the shared instance before the page is built, so the favourites tab lists
        // it.
        FavoriteManager.instance.addFavorited(article)
        openHome(ProjectParameters.VOAF)
        idleUntil { article.data.title in texts() }
        FavoriteManager.instance.removeFavorited(article)
        // Pausing and resuming the host must make the tab reread the favourites and drop the
        // removed article.
        host.pause().resume()
        idleUntil { article.data.title !in texts() }
    }

    @Test
    fun theEnglishNewsTabShowsEachArticlesCheckIn() {
        // Records a check-in for reader-1 on en-02 with the local server before the page asks for
        // check-ins.
        HttpClient.api.checkinPost(TrackArticleRequest("reader-1", "en-02", 60)).execute()
        AVOSCloud.initialize(app, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", "https://lcapi.example")
        // Makes reader-1 the current user without saving it, so the page queries that user's
        // check-ins.
        AVUser.changeCurrentUser(AVObject.createWithoutData(AVUser::class.java, "reader-1"), false)
        try {
            openHome("englishnews")
            idleUntil { "已打卡" in texts() }
            // Exactly one of the four rows carries the checked mark, in third position.
            assertEquals(listOf("未打卡", "未打卡", "已打卡", "未打卡"), texts().filter { it.endsWith("打卡") })
            tap("Reading before bed")
            assertEquals("en-02", opened!!.id)
        } finally {
            // Clears the current user so later tests run logged out.
            AVUser.changeCurrentUser(null, false)
        }
    }

    @Test
    fun theEnglishNewsTabShowsItsArticlesWhenTheirCheckInsCannotBeRead() {
        AVOSCloud.initialize(app, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", "https://lcapi.example")
        AVUser.changeCurrentUser(AVObject.createWithoutData(AVUser::class.java, "reader-1"), false)
        // put returns the route it replaces, which finally restores; meanwhile the check-in query
        // answers 500.
        val query = LocalServer.ROUTES.put("checkin/querycheckinposts", LocalServer.Handler { LocalServer.Response.error(500, "down") })!!
        try {
            openHome("englishnews")
            idleUntil { "Morning walks" in texts() }
            // A failed check-in query still shows all four articles, each unmarked.
            assertEquals(List(4) { "未打卡" }, texts().filter { it.endsWith("打卡") })
        } finally {
            LocalServer.ROUTES["checkin/querycheckinposts"] = query
            AVUser.changeCurrentUser(null, false)
        }
    }

    @Test
    fun aRowBoundAgainToAnArticleWithoutPostOrTitleShowsNoneOfTheOldOneAndOpensIt() {
        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        val titled = VoaInfo().apply { type = 1; data = VoaInfo.Data().apply { title = "Titled"; post = VoaInfo.Post() } }
        // type 1 is the first-row type; bare has Data but no title and no post.
        val bare = VoaInfo().apply { type = 1; data = VoaInfo.Data() }
        // The home page's rows and the search results' rows.
        for ((adapter, title) in listOf(NewHomeListAdapter(activity) to R.id.textTitle, HomeListAdapter(activity) to R.id.tvTitle)) {
            adapter.setItemList(mutableListOf(titled, bare))
            adapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
                override fun onViewClick(v: View, item: VoaInfo) {
                    opened = item
                }
            })
            val row = adapter.createViewHolder(FrameLayout(activity), 1).also { adapter.bindViewHolder(it, 0) }
            assertEquals("Titled", row.itemView.findViewById<TextView>(title).text.toString())
            adapter.bindViewHolder(row, 1)
            // Rebinding the same holder to the bare article must clear the title instead of
            // keeping the old one.
            assertEquals("", row.itemView.findViewById<TextView>(title).text.toString())
            // The click must deliver the article bound last, not the first.
            row.itemView.performClick()
            assertSame(bare, opened)
        }
    }

    @Test
    fun aRefreshEventReloadsTheMorningListFromItsFirstPage() {
        AVOSCloud.initialize(app, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", "https://lcapi.example")
        openHome("englishnews")
        idleUntil { "Morning walks" in texts() }
        // The English news list's RecyclerView adapter, holding the first page of four rows.
        val rows = (find(pager) { it.id == R.id.contentRv } as RecyclerView).adapter!!
        assertEquals(4, rows.itemCount)
        // The filter's reload: the first page again, in place of the list (not after it).
        EventBus.getDefault().post(RefreshEvent())
        val end = System.currentTimeMillis() + 2_000
        // Checks after every step for two seconds, so any moment when the first page is appended
        // rather than swapped in fails.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            assertEquals(4, rows.itemCount)
        }
    }

    @Test
    fun theForeignPressTabShowsTodaysPickAndFiltersTheEarlierOnes() {
        openHome("foreign_press")
        // The app's channel is "lecture" (VoaApplication): its featured card shows Today and the date.
        idleUntil { "Today" in texts() && "Robots join the harvest" in texts() }
        // The third shown text is the title that follows the featured card.
        assertEquals("Cities get ready for hotter summers", texts()[2])
        // 筛选 opens a dialog, so the next taps search its window rather than the pager.
        tap("筛选")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        tap("大学", dialog)
        tap("确定", dialog)
        // The level filter hides this article while keeping others in the list.
        idleUntil { "The quiet comeback of paper books" !in texts() }
        assertTrue("Why the four-day week is spreading" in texts())
        tap("Robots join the harvest")
        assertEquals("fp-04", opened!!.id)
        // Three articles remain after the filter and are handed to the player's list.
        assertEquals(3, AudioPlayService.voainfos!!.size)
    }
}
