/*
 * Covers the screens under settings reached from the mine tab. Each test logs in its own number
 * through AppHost.home, and settings keeps that HomePageActivity in home for later checks. Most
 * steps click through AppHost and then poll for a toast or a text in a window until the answer
 * appears.
 */
package com.dalrano.voice

import android.view.View
import android.widget.EditText
import com.dalrano.module.base.browser.BrowserActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.ui.EmptyFragment
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.setting.SettingAboutActivity
import com.dalrano.module.main.setting.SettingAccountActivity
import com.dalrano.module.main.setting.SettingAccountDisableActivity
import com.dalrano.module.main.setting.SettingActivity
import com.dalrano.module.main.setting.SettingFeedbackActivity
import com.dalrano.module.main.setting.SettingPrivacyActivity
import com.dalrano.module.main.setting.SettingRealNameActivity
import com.dalrano.module.main.setting.SettingYoungActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Settings, account, real name, closing the account, privacy, teen mode, update check, feedback, about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() = AppHost.reset()

    /**
     * Assigned by settings(). Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomePageActivity

    private fun settings(phone: String): SettingActivity {
        home = AppHost.home(phone)
        // Index 3 is the mine tab, as in the other tests.
        AppHost.tab(home, 3)
        AppHost.scrollTo(home.findViewById(R.id.mine_setting_item))
        AppHost.click(home, R.id.mine_setting_item)
        return AppHost.waitForStart(SettingActivity::class.java)
    }

    /**
     * Compares only the newest toast, so the expected text must be the latest one whenever a poll
     * looks.
     */
    private fun toast(text: String) = AppHost.waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun accountShowsIdAndPhoneAndTheRealNameIsVerified() {
        val phone = "13800000201"
        val settings = settings(phone)
        AppHost.click(settings, R.id.account_item)
        val account = AppHost.waitForStart(SettingAccountActivity::class.java)
        val shown = AppHost.texts(account.window.decorView)
        // The assertion message is the whole list of texts, so a failure shows what was on screen.
        // The id, the phone and 未实名 must all be there.
        assertTrue(shown.toString(), LoginManager.get().loginUser.acctId.toString() in shown && phone in shown && "未实名" in shown)

        AppHost.click(account, R.id.account_real_name_item)
        val realName = AppHost.waitForStart(SettingRealNameActivity::class.java)
        realName.findViewById<EditText>(R.id.name).setText("张三")
        realName.findViewById<EditText>(R.id.id).setText("1101011990")
        AppHost.click(realName, R.id.next)
        assertTrue(toast("实名认证失败，请检查姓名或身份证号码是否正确"))
        // The shorter number was refused above; this 18-character one must be accepted.
        realName.findViewById<EditText>(R.id.id).setText("11010119900307123X")
        AppHost.click(realName, R.id.next)
        assertTrue(toast("实名认证成功"))
        assertTrue(AppHost.waitFor { "您已实名认证，认证成功后将无法更改" in AppHost.texts(realName.window.decorView) })
        // The account screen behind must change to 已实名 without being reopened.
        assertTrue(AppHost.waitFor { "已实名" in AppHost.texts(account.window.decorView) })
    }

    @Test
    fun closingTheAccountAsksForTheSmsCodeAndLogsOut() {
        val phone = "13800000202"
        val settings = settings(phone)
        AppHost.click(settings, R.id.account_item)
        val account = AppHost.waitForStart(SettingAccountActivity::class.java)
        AppHost.click(account, R.id.account_disable_item)
        val disable = AppHost.waitForStart(SettingAccountDisableActivity::class.java)
        AppHost.click(disable, R.id.commit_button)
        assertTrue(AppHost.waitFor { AppHost.dialogs(disable).isNotEmpty() })
        AppHost.dialogs(disable).last().findViewById<View>(com.dalrano.base.R.id.confirm).performClick()
        // passVerify completes the SMS check for this phone. Only after it does the app return to
        // LoginActivity.
        AppHost.passVerify(disable, phone)
        AppHost.waitForStart(LoginActivity::class.java)
        assertFalse(LoginManager.get().isLogin())
    }

    @Test
    fun strangerMessagesSwitchIsStoredForTheAccount() {
        val settings = settings("13800000203")
        AppHost.click(settings, R.id.privacy_item)
        val privacy = AppHost.waitForStart(SettingPrivacyActivity::class.java)
        // Read before the click, so a change is caught whichever value was stored.
        val before = LoginManager.get().loginUser.strangeMsg
        // the row toggles its switch; it has no click listener of its own
        privacy.findViewById<View>(R.id.chat_privacy_item).performClick()
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.strangeMsg != before })
        val recommend = InitManager.get().recommendSetting
        privacy.findViewById<View>(R.id.recommend_privacy_item).performClick()
        // Read straight after the click without waiting, so this switch must change InitManager at
        // once.
        assertEquals(!recommend, InitManager.get().recommendSetting)
    }

    @Test
    fun teenModeEmptiesTheHomePagesUntilThePasswordTurnsItOff() {
        val settings = settings("13800000204")
        AppHost.click(settings, R.id.young_item)
        val young = AppHost.waitForStart(SettingYoungActivity::class.java)
        val password = young.findViewById<EditText>(R.id.password_view)
        AppHost.click(young, R.id.confirm_button)
        // 1234 followed by 4321 is a mismatched pair, so the mode stays off.
        password.setText("1234")
        password.setText("4321")
        assertTrue(toast("两次密码不一致，请重新输入"))
        AppHost.click(young, R.id.confirm_button)
        password.setText("1234")
        password.setText("1234")
        assertTrue(toast("青少年模式已开启"))
        // While the mode is on, home shows EmptyFragment in place of its pages.
        assertTrue(AppHost.waitFor { home.supportFragmentManager.fragments.any { it is EmptyFragment } })
        // turned, a rebuilt emptied page still says why
        val page = AppHost.fragment<EmptyFragment>(AppHost.recreate(home)).requireView()
        // The rebuilt page must show exactly one text, the teen-mode notice.
        assertEquals(listOf("青少年模式\n无法进入房间"), AppHost.texts(page))

        AppHost.click(young, R.id.confirm_button)
        password.setText("0000")
        assertTrue(toast("密码错误"))
        password.setText("1234")
        // Turning the mode off takes one entry. 0000 is refused, and 1234 empties the stored
        // youngModelPassword.
        assertTrue(AppHost.waitFor { InitManager.get().youngModelPassword.isEmpty() })
    }

    @Test
    fun updateCheckFeedbackAndAbout() {
        val settings = settings("13800000205")
        AppHost.click(settings, R.id.update_item)
        assertTrue(toast("已经是最新版本了"))

        AppHost.click(settings, R.id.feedback_item)
        val feedback = AppHost.waitForStart(SettingFeedbackActivity::class.java)
        AppHost.click(feedback, R.id.commit_button)
        // An empty feedback is refused before anything is sent.
        assertTrue(toast("请输入要反馈的内容"))
        // get() gives the editor's inner field, asserted non-null here.
        feedback.findViewById<com.dalrano.base.view.CommonContentEditor>(R.id.content_editor).get()!!.setText("房间里听不到声音")
        feedback.findViewById<EditText>(R.id.contact_editor).setText("13800000205")
        AppHost.click(feedback, R.id.commit_button)
        assertTrue(toast("感谢你的反馈"))

        AppHost.click(settings, R.id.about_item)
        val about = AppHost.waitForStart(SettingAboutActivity::class.java)
        AppHost.click(about, R.id.user_agreement)
        val browser = AppHost.waitForStart(BrowserActivity::class.java)
        // The browser receives its title as the intent extra title.
        assertEquals("用户协议", browser.intent.getStringExtra("title"))
    }
}
