/*
 * Drives the app under Robolectric through the login screen and the life of a session: the QQ and
 * WeChat buttons, the agreement links, logging out, a token refused after a login elsewhere, a
 * frozen account, and the other server error codes given to ExceptionThrower. The helpers build on
 * each other. loginScreen starts the app and waits for LoginActivity. home logs in and names a new
 * number on top of that. settings opens SettingActivity from the bottom bar of that home page.
 * Server conditions are set through Sessions on AppHost.server before or during a flow.
 */
package com.dalrano.voice

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.browser.BrowserActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.ExceptionThrower
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.ui.ExceptionActivity
import com.dalrano.module.base.ui.PrivacyPolicyDialog
import com.dalrano.module.base.util.HtmlUrls
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginVerifyCodeActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.setting.SettingAccountFreezeActivity
import com.dalrano.module.main.setting.SettingActivity
import com.dalrano.module.main.setting.SettingPrivacyActivity
import com.dalrano.module.main.setting.SettingRealNameActivity
import com.dalrano.module.main.update.UpdateActivity
import com.dalrano.stub.server.Sessions
import com.lantalix.proto.ErrCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** QQ and WeChat login without their apps, the agreements, session and account errors, and logging out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * JUnit runs this after every test, passed or failed, so AppHost.reset always comes between
     * two tests.
     */
    @After
    fun tearDown() = AppHost.reset()

    /**
     * Allows the first screen a 60000 wait instead of the default used by the other waitForStart
     * calls.
     */
    private fun loginScreen(): LoginActivity {
        AppHost.startApp()
        return AppHost.waitForStart(LoginActivity::class.java, 60000)
    }

    /** A new account logs in and fills in a name of its own (the stand-in keeps names unique). */
    private fun home(phone: String): HomePageActivity {
        // logIn hands back the profile form of the new account. The name is the fixed text plus
        // the last two digits of the phone, so 13800000011 gives 小红11.
        val form = AppHost.logIn(loginScreen(), phone)
        form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("小红" + phone.takeLast(2))
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        return AppHost.waitForStart(HomePageActivity::class.java)
    }

    /** Brings up what the app starts until each of [classes] is up (Robolectric hands out the newest start first). */
    private fun starts(vararg classes: Class<out Activity>): List<Activity> {
        // Each poll starts at most one pending activity and records it. The wait ends once every
        // requested class has an instance among those recorded.
        val started = ArrayList<Activity>()
        AppHost.waitFor { AppHost.startNext()?.let { started.add(it) }; classes.all { c -> started.any { c.isInstance(it) } } }
        // The result follows the order of classes, not the order of starting, which is why callers
        // index [1] for the second class. A class never seen raises AssertionError naming it.
        return classes.map { c -> started.firstOrNull { c.isInstance(it) } ?: throw AssertionError("${c.simpleName} was not started") }
    }

    /** Settings, from the mine tab. */
    private fun settings(home: HomePageActivity): SettingActivity {
        // Child 3 is the fourth tab. performClick returns true only if a click listener ran.
        val bar = home.findViewById<ViewGroup>(com.dalrano.module.main.R.id.bottomNavBar)
        assertTrue(bar.getChildAt(3).performClick())
        // Because the predicate is always false, waitFor runs out its full 1000, giving the tab
        // time to show its page before the item is looked up.
        AppHost.waitFor(1000) { false }
        AppHost.scrollTo(home.findViewById(com.dalrano.module.main.R.id.mine_setting_item))
        AppHost.click(home, com.dalrano.module.main.R.id.mine_setting_item)
        return AppHost.waitForStart(SettingActivity::class.java)
    }

    @Test
    fun qqAndWeChatLoginSayTheAppIsMissing() {
        val login = loginScreen()
        // without the agreement ticked the policy is shown first
        AppHost.click(login, com.dalrano.module.login.R.id.qq_login)
        // The policy dialog among the fragments shows that the click was held back for consent.
        assertTrue(AppHost.waitFor { login.supportFragmentManager.fragments.any { it is PrivacyPolicyDialog } })

        // The box is ticked by setting its state directly, not by clicking it.
        login.findViewById<android.widget.CompoundButton>(com.dalrano.module.login.R.id.checkbox).isChecked = true
        AppHost.click(login, com.dalrano.module.login.R.id.qq_login)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "没有安装QQ" })
        AppHost.click(login, com.dalrano.module.login.R.id.wechat_login)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "未检测到微信" })
        // Neither failed attempt may leave a session behind.
        assertFalse(LoginManager.get().isLogin())
    }

    @Test
    fun agreementLinksOpenTheBrowser() {
        val login = loginScreen()
        // Each triple holds the view clicked, the title the browser screen must show, and the
        // HtmlUrls address it must load.
        for ((id, title, url) in listOf(
            Triple(com.dalrano.module.login.R.id.policy, "用户协议", HtmlUrls.user_agreement),
            Triple(com.dalrano.module.login.R.id.privaty, "隐私协议", HtmlUrls.privacy_agreement)
        )) {
            AppHost.click(login, id)
            val browser = AppHost.waitForStart(BrowserActivity::class.java)
            val content = browser.findViewById<ViewGroup>(android.R.id.content)
            assertTrue(AppHost.texts(content).contains(title))
            // The WebView is found by position, as the second child of the content's first child.
            // A change to the browser layout breaks this line.
            val web = (content.getChildAt(0) as ViewGroup).getChildAt(1) as WebView
            // lastLoadedUrl is the address given to loadUrl on the shadowed WebView. No page is
            // fetched.
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            browser.onBackPressed()
            // Back must finish the browser so that the next pass starts from the login screen
            // again.
            assertTrue(browser.isFinishing)
        }
    }

    @Test
    fun logoutFromSettingsReturnsToLogin() {
        val home = home("13800000011")
        val settings = settings(home)
        AppHost.click(settings, com.dalrano.module.main.R.id.exit_item)
        assertTrue(AppHost.waitFor { AppHost.dialogs(settings).isNotEmpty() })
        val dialog = AppHost.dialogs(settings).last()
        // In this dialog the button with the cancel id reads 退出 and is the one that logs out, so
        // the test clicks cancel, not confirm.
        assertEquals("退出", dialog.findViewById<TextView>(com.dalrano.base.R.id.cancel).text.toString())
        dialog.findViewById<TextView>(com.dalrano.base.R.id.cancel).performClick()

        AppHost.waitForStart(LoginActivity::class.java)
        assertFalse(LoginManager.get().isLogin())
        // The socket may close after the screen change, so its state is polled, not read once.
        assertTrue(AppHost.waitFor { !SocketManager.get().isConnect() })
        assertTrue(home.isFinishing && settings.isFinishing)
    }

    @Test
    fun expiredTokenLogsOutWithANotice() {
        val settings = settings(home("13800000012"))
        AppHost.click(settings, com.dalrano.module.main.R.id.privacy_item)
        val privacy = AppHost.waitForStart(SettingPrivacyActivity::class.java)
        // Call.me refuses a request whose token differs from the user's stored one with
        // TOKEN_FAIL. The next request from the app is meant to meet that refusal.
        Sessions.logInElsewhere(AppHost.server, "13800000012")
        // the change goes out with the old token
        privacy.findViewById<View>(com.dalrano.module.main.R.id.chat_privacy_item).performClick()

        // Index 1 is the ExceptionActivity, since starts returns the activities in the order they
        // were asked for.
        val notice = starts(LoginActivity::class.java, ExceptionActivity::class.java)[1] as ExceptionActivity
        assertFalse(LoginManager.get().isLogin())
        assertTrue(AppHost.waitFor { AppHost.dialogs(notice).isNotEmpty() })
        val dialog = AppHost.dialogs(notice).single()
        // Only part of the text is matched, the start of the message Call.me sends with
        // TOKEN_FAIL.
        assertTrue(AppHost.texts(dialog.window!!.decorView).any { it.contains("登录已失效") })
        dialog.findViewById<TextView>(com.dalrano.base.R.id.confirm).performClick()
        // Confirming must close the notice and every screen of the old session.
        assertTrue(notice.isFinishing && settings.isFinishing && privacy.isFinishing)
    }

    @Test
    fun frozenAccountLogsInToItsScreen() {
        Sessions.freeze(AppHost.server, "13800000013", 3600)
        val login = loginScreen()
        login.findViewById<EditText>(com.dalrano.base.R.id.edit_text).setText("13800000013")
        login.findViewById<android.widget.CompoundButton>(com.dalrano.module.login.R.id.checkbox).isChecked = true
        AppHost.click(login, com.dalrano.module.login.R.id.login_button)
        val verify = AppHost.waitForStart(LoginVerifyCodeActivity::class.java)
        // Nothing is clicked after the code is set, so entering the full code is what sends it.
        verify.findViewById<EditText>(com.dalrano.module.login.R.id.login_code_editor).setText(AppHost.server.verifyCode("13800000013"))
        val next = starts(LoginActivity::class.java, SettingAccountFreezeActivity::class.java)[1]
        assertTrue(AppHost.texts(next.window.decorView).contains("账号已被冻结"))
        assertFalse(LoginManager.get().isLogin())
        // the appeal is only acknowledged
        AppHost.click(next, com.dalrano.module.main.R.id.commit_button)
        // The toast is read once, right after the click, so it must already be shown.
        assertEquals("已提交", ShadowToast.getTextOfLatestToast())
        assertTrue(next.isFinishing)
    }

    /** The branches the server's other answers take: update, not open yet, server error, real name. */
    @Test
    fun otherErrorsTakeTheirOwnWay() {
        val home = home("13800000014")
        // The thrower is called directly rather than through a request. Its result differs by
        // code: false for VersionLow and AccNotReal, true for NotSvc and SvrUpdate.
        val thrower = ExceptionThrower()

        assertFalse(thrower.onThrow(ApiException(ErrCode.VersionLow.value, "版本过低")))
        AppHost.waitForStart(UpdateActivity::class.java)

        assertTrue(thrower.onThrow(ApiException(ErrCode.NotSvc.value, "")))
        // the update screen may toast its own answer meanwhile: any toast shown counts
        assertTrue(AppHost.waitFor { ShadowToast.showedToast("开放在即，敬请期待") })
        // The expected toast embeds this exception's toString, so both are built from the same
        // instance.
        val update = ApiException(ErrCode.SvrUpdate.value, "维护中")
        assertTrue(thrower.onThrow(update))
        assertTrue(AppHost.waitFor { ShadowToast.showedToast("系统错误 $update") })

        assertFalse(thrower.onThrow(ApiException(ErrCode.AccNotReal.value, "请先实名认证")))
        val notice = AppHost.waitForStart(ExceptionActivity::class.java)
        val dialog = AppHost.dialogs(notice).single()
        assertEquals("去实名", dialog.findViewById<TextView>(com.dalrano.base.R.id.confirm).text.toString())
        dialog.findViewById<TextView>(com.dalrano.base.R.id.confirm).performClick()
        AppHost.waitForStart(SettingRealNameActivity::class.java)
        // Checked only at the end, so none of the four codes may have logged out or finished home.
        assertTrue("other errors keep the session", LoginManager.get().isLogin() && !home.isFinishing)
    }
}
