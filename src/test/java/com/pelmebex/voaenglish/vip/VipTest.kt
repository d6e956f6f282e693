/*
 * Exercises the VIP purchase page, the pay result paths, the year-plan coupon, and the lecture
 * page with its VIP gate, all under Robolectric against a local server started once for the class.
 * Before each test an empty MainCompose object is installed. Every activity opened through start()
 * is destroyed afterwards. vipPage() returns only once the plan adapter exists, so checks on
 * plans, benefits and status run after the page has loaded. Gated actions repeat one pattern: with
 * no stored user they show a login dialog, and after insertUser the same tap goes through.
 */
package com.pelmebex.voaenglish.vip

import com.pelmebex.voaenglish.login.await
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.MainCompose
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import com.pelmebex.voaenglish.dialog.CouponReceiveDialog
import com.pelmebex.voaenglish.dialog.VipDialog
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.mine.frame.view.VipProductionAdapter
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.wxapi.WXPayEntryActivity
import com.pelmebex.voaenglish.wxapi.WechatPayObservable
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valtalia.database.utils.DbUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()

    /** Started screens are destroyed after each test, so none stays subscribed to the shared observables. */
    private fun <T : Activity> start(controller: ActivityController<T>): T = controller.setup().also { started += controller }.get()

    @After
    fun tearDown() {
        started.forEach { if (!it.get().isDestroyed) it.destroy() }
    }

    /**
     * An anonymous object with an empty body compiles only because MainCompose has no abstract
     * members. It is set before each test so that every screen finds one.
     */
    @Before
    fun setUp() {
        // What the application installs at start.
        ProjectParameters.mainCompose = object : MainCompose {}
    }

    /**
     * The intent parameter lets a test open the page from an intent that another screen started;
     * awaiting the adapter waits until the plans have loaded.
     */
    private fun vipPage(intent: Intent = Intent(app, VipActivity::class.java)): VipActivity {
        val page = start(Robolectric.buildActivity(VipActivity::class.java, intent))
        await { page.mvpView.vipProductionAdapter }
        return page
    }

    private fun plans(page: VipActivity) = (page.binding.vipProductionRv.adapter as VipProductionAdapter).mData

    @Test
    fun vipPageShowsPlansBenefitsStatusAndTheAgreement() {
        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        val page = vipPage()
        assertEquals(listOf("monthVip" to true, "yearVip" to false), plans(page).map { it.type to it.selected })
        assertEquals(198.0, plans(page)[1].promtionPrice, 0.0)
        assertEquals(5, page.binding.vipDesRv.adapter!!.itemCount)
        assertEquals("0", page.binding.tvDays.text.toString())
        assertEquals("• VIP功能 未授权", page.binding.tvVipFunctionStatus.text.toString())

        val policy = page.binding.policyTv.text as Spanned
        // Calling onClick on the first ClickableSpan stands for a tap on the agreement link.
        policy.getSpans(0, policy.length, ClickableSpan::class.java)[0].onClick(page.binding.policyTv)
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Any extra may hold the URL, so the check does not depend on the extra's key.
        assertTrue(web.extras!!.keySet().any { web.extras!!.getString(it) == "https://app.example/english_speech_useragreement.html" })
    }

    @Test
    fun buyAsksToLogInThenTheRefusalShowsAndASecondTapIsIgnored() {
        // Logged out, the server has no plans to show.
        val page = start(Robolectric.buildActivity(VipActivity::class.java))
        // With no stored user, the buy tap shows the login dialog instead of ordering.
        page.binding.tvBuy.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // Advances the main looper's clock by 4.5 seconds, running the main-thread work posted up
        // to then, before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))

        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        page.binding.tvBuy.performClick()
        // Once logged in, the tap reaches the server, and its refused order surfaces as this
        // toast: the same message VoaApiTest gets from createOrder.
        assertEquals("暂不支持支付，订单未创建", await { ShadowToast.getTextOfLatestToast() })
        page.binding.tvBuy.performClick()
        // The real sleep gives any background work from the second tap time to post, and idle then
        // runs it; the count staying at 1 shows that this tap added no toast.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())

        // Only create() is run, which is enough to call onResp directly with a user-cancel
        // response.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
            .onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManger.isVip(app))
    }

    @Test
    fun weChatReportingPaidUnlocksNothingWhileTheServerSaysUnpaid() {
        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        val page = vipPage()
        // With payOrderId set, a result of 0 on the shared pay observable leads the page to check
        // order1 with the server, whose unpaid answer yields the toast below.
        page.presenter.payOrderId = "order1"
        WechatPayObservable.getInstance().payResult(0)
        assertEquals("支付取消了", await { ShadowToast.getTextOfLatestToast() })
        assertFalse(UserManger.isVip(app))
        assertEquals("• VIP功能 未授权", page.binding.tvVipFunctionStatus.text.toString())
    }

    @Test
    fun couponCountsDownAndItsUseOpensTheVipPageWithTheYearDiscount() {
        // Today lies past the campaign's end (2026-03-16): no new coupon is handed out.
        YearVipCouponManager.onAppForeground(app)
        assertEquals(YearVipCouponManager.CouponDialogTrigger.APP_OPEN, YearVipCouponManager.resolveDialogTrigger(app))
        assertNull(YearVipCouponManager.getOrCreateActiveCouponExpireTime(app))

        // A coupon handed out before then, an hour and a half-minute left.
        val expire = System.currentTimeMillis() + 3_630_000
        SharedPreferencesHelper.getInstance(app).setValue("YEAR_VIP_COUPON_EXPIRE", expire)
        val host = start(Robolectric.buildActivity(Activity::class.java))
        // The use callback opens the VIP page with true, the flag this test ties to the year
        // discount.
        val dialog = CouponReceiveDialog(host, expire) { VipActivity.newInstance(host, true) }
        dialog.show()
        // The regex accepts seconds 00 to 39, which covers 30 and the seconds lost before the text
        // is drawn.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_coupon_deadline).text.matches(Regex("优惠券将在 01:00:[0-3]\\d 后失效")))
        dialog.findViewById<TextView>(R.id.btn_coupon_use).performClick()
        assertFalse(dialog.isShowing)

        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        val page = vipPage(shadowOf(host).nextStartedActivity)
        assertEquals(listOf("monthVip" to false, "yearVip" to true), plans(page).map { it.type to it.selected })
        // The coupon brings the year plan down from 198 to 178, which is 20 less.
        assertEquals(178.0, plans(page)[1].promtionPrice, 0.0)
    }

    /**
     * Builds, but does not start, a lecture page for the given URL and title.
     */
    private fun lecture(url: String) = Robolectric.buildActivity(LectureActivity::class.java,
        Intent(app, LectureActivity::class.java).putExtra(LectureActivity.LectureUrl, url).putExtra(LectureActivity.TITLE, "Reading the news"))

    @Test
    fun lectureIsFetchedShownAndSharedAsPdf() {
        val page = start(lecture(LocalServer.baseUrl() + "lectures/reading-the-news.pdf"))
        assertTrue(await { page.mvpView.path }.endsWith(".pdf"))
        assertEquals("Reading the news", page.binding.titleTv.text.toString())
        page.binding.shareBtn.performClick()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
    }

    @Test
    fun vipDialogGatesTheNextLectureAsksToLogInAndOpensTheVipPage() {
        val url = LocalServer.baseUrl() + "lectures/reading-the-news.pdf"
        // The first lecture is free; closing it arms the gate for other lectures.
        lecture(url).setup().destroy()
        // The query string makes a second, different lecture URL, and opening it shows the gate
        // dialog.
        val page = start(lecture("$url?part=2"))
        val dialog = ShadowDialog.getLatestDialog() as VipDialog

        // There is no stored user yet, so the gold button shows the login suggestion.
        dialog.vip_gold_btn.performClick()
        assertEquals("建议首先创建或登录账号", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.common_dialog_title).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        dialog.vip_gold_btn.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(dialog.isShowing)
        // The VIP page opens and the gate dialog closes, while the lecture stays open underneath.
        assertFalse(page.isFinishing)
    }
}
