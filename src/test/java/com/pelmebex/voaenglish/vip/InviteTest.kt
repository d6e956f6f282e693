/*
 * Runs the invite page and the VIP dialog under Robolectric against a local server that is started
 * once for the class. Every activity goes through start(), which records its controller so
 * tearDown can destroy whatever is still alive. The main test passes from one user's page to
 * another. The first page shows and copies its code and refuses a malformed code and its own code.
 * A second local user then replaces the first and submits that code from a fresh page, and the
 * first user's invite count is read back.
 */
package com.pelmebex.voaenglish.vip

import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.voaenglish.login.await
import com.pelmebex.voaenglish.login.signUp
import com.pelmebex.voaenglish.login.startLeanCloud
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.server.LocalServer
import com.pelmebex.voaenglish.share.InviteFriendsVIPActivity
import com.valtalia.database.utils.DbUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The invite page (InviteFriendsVIPActivity): its code, copying it and a friend taking it; and the VIP dialog that opens it. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * setup() drives the activity to a resumed, visible state before get() hands it back.
     */
    private fun <T : Activity> start(controller: ActivityController<T>): T = controller.setup().also { started += controller }.get()

    @After
    fun tearDown() {
        started.forEach { if (!it.get().isDestroyed) it.destroy() }
    }

    /**
     * Searches depth-first for the first TextView, buttons included, whose text equals the label
     * exactly, and returns null when the tree has none.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** The page's own invite code, once its load has shown it. */
    private fun shownCode(page: InviteFriendsVIPActivity) =
        await { page.binding.inviteCodeText.text.toString().takeIf { it.matches(Regex("[0-9A-Z]{6}")) } }

    /**
     * The click must open the input dialog first, because getLatestDialog then returns that
     * dialog; the confirm button is then found by its label inside it.
     */
    private fun submitCode(page: InviteFriendsVIPActivity, code: String) {
        page.binding.inputCodeButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.invite_code_input).setText(code)
        dialog.window!!.decorView.withText("确定")!!.performClick()
    }

    @Test
    fun inviteCodeIsShownAndCopiedAndAWrongFriendCodeIsRefusedAndARightOneCounted() {
        startLeanCloud()
        val ann = signUp("ann-invite", "secret")
        // The local user's open id is the signed-up account's objectId, which ties the local login
        // to that account.
        DbUtil.insertUser(app, "Ann", null, "t", ann.objectId)
        val page = start(Robolectric.buildActivity(InviteFriendsVIPActivity::class.java))
        val code = shownCode(page)
        // Waiting for the empty-friends text lets the page show its friend list, with no entries,
        // before any click.
        await { page.binding.emptyFriendsText.takeIf { it.visibility == View.VISIBLE } }

        page.binding.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Three characters fail the six-character pattern, and this toast is asserted without
        // waiting, so it appears at once.
        submitCode(page, "abc")
        assertEquals("请输入 6 位邀请码", ShadowToast.getTextOfLatestToast())
        submitCode(page, code)
        // The refusal of one's own code comes later, so the wait lasts until the latest toast is
        // no longer the previous one.
        assertEquals("不能填写自己的邀请码", await { ShadowToast.getTextOfLatestToast().takeIf { it != "请输入 6 位邀请码" } })

        // A friend's taken code raises Ann's invite count, which MainActivity's invite notice reads.
        DbUtil.insertUser(app, "Bob", null, "t", "u2")
        val friend = start(Robolectric.buildActivity(InviteFriendsVIPActivity::class.java))
        shownCode(friend)
        submitCode(friend, code)
        // takeIf turns false into null, so the block has a value only once that toast has shown.
        await { ShadowToast.showedToast("提交成功，奖励将很快到账").takeIf { it } }
        var count: Int? = null
        // The count arrives through a callback, so it is awaited; one accepted code gives 1.
        MangoUtils.updateInviteCount(ann) { count = it }
        assertEquals(1, await { count })
    }

    @Test
    fun voaVipDialogShowsItsTextAndOpensTheInviteAndVipPages() {
        val host = start(Robolectric.buildActivity(Activity::class.java))
        val dialog = VoaVipDialog(host, true, "坚持晨读")
        dialog.show()
        assertEquals("坚持晨读", dialog.findViewById<TextView>(R.id.contentTv).text.toString())
        dialog.vipShareBtn.performClick()
        assertEquals(InviteFriendsVIPActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        dialog.vipGoldBtn.performClick()
        assertEquals("建议首先创建或登录账号", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.common_dialog_title).text.toString())
        DbUtil.insertUser(app, "Ann", null, "t", "u1")
        dialog.vipGoldBtn.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
