/*
 * Exercises email sign-up and sign-in against the local server through LeanCloud, which setUp
 * starts and logs out before each test. One test goes from the login dialog through the email
 * login and register pages to a logged-in user and then logs out. The other checks that empty
 * fields and a wrong password are refused before a correct password succeeds. Replies arrive
 * through the main looper, so awaitMain drives it until their effect appears.
 */
package com.pelmebex.voaenglish.login

import android.app.Activity
import android.widget.TextView
import cn.leancloud.AVUser
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.MenuPresenter
import com.pelmebex.voaenglish.login.email.EmailLoginActivity
import com.pelmebex.voaenglish.login.email.EmailRegisterActivity
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.database.utils.DbUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startLeanCloud()

    /**
     * Sets both fields directly; the pages read them when their button is clicked.
     */
    private fun type(activity: Activity, email: String, password: String) {
        activity.findViewById<TextView>(R.id.et_email).text = email
        activity.findViewById<TextView>(R.id.et_password).text = password
    }

    @Test
    fun registerFromTheDialogLogsInAndLogoutClears() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loggedIn = false
        // The callback sets loggedIn, which awaitMain polls to learn that registration has
        // finished.
        val dialog = LoginDialog(host) { loggedIn = true }
        dialog.show()
        dialog.findViewById<TextView>(R.id.btn_wechat).performClick()
        assertEquals("您还未安装微信客户端，请使用邮箱登录", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<TextView>(R.id.btn_email).performClick()
        // Each page is built from the intent the previous page started, so the chain follows the
        // real navigation.
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        login.findViewById<TextView>(R.id.tv_register).performClick()
        val register = Robolectric.buildActivity(EmailRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        type(register, "ann@example.com", "secret1")
        register.findViewById<TextView>(R.id.btn_register).performClick()
        awaitMain { loggedIn }

        assertFalse(dialog.isShowing)
        // The stored user's open id must equal the LeanCloud user's objectId, and its name must
        // equal the email.
        assertEquals(AVUser.getCurrentUser().objectId, UserManger.getUserInfo(app)!!.userOpenId)
        assertEquals("ann@example.com", UserManger.getUserInfo(app)!!.userName)

        // Logout must clear the flag, the local user row and the SDK's current user.
        MenuPresenter().unLogin(host)
        assertFalse(UserManger.isLogined(app))
        assertNull(DbUtil.getUserInfo(app))
        assertNull(AVUser.getCurrentUser())
    }

    @Test
    fun emptyFieldsAndWrongPasswordAreRefused() {
        // The account is created directly on the server and left logged out, so only the login
        // page can log it in.
        val account = signUp("bob@example.com", "right1")
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.btn_login).performClick()
        assertEquals("请输入邮箱和密码", ShadowToast.getTextOfLatestToast())

        type(login, "bob@example.com", "wrong")
        login.findViewById<TextView>(R.id.btn_login).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast().startsWith("登录失败") }
        assertFalse(UserManger.isLogined(app))

        type(login, "bob@example.com", "right1")
        login.findViewById<TextView>(R.id.btn_login).performClick()
        awaitMain { login.isFinishing }
        assertEquals(account.objectId, UserManger.getUserInfo(app)!!.userOpenId)
        assertEquals(account.objectId, AVUser.getCurrentUser().objectId)
    }
}
