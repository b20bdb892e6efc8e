/*
 * Drives phone and SMS-code login end to end under Robolectric, through AppHost and its stub
 * server. Each test starts the app, waits for the login screen and then, through AppHost.logIn,
 * reaches the profile form a new number gets or the home screen. It then checks the login state,
 * the socket, the stored nickname, gender and invite code, or the error toast. AppHost.reset runs
 * after every test.
 */
package com.dalrano.voice

import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.login.LoginVerifyCodeActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.stub.server.Others
import com.lantalix.proto.GenderType
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Login by phone and SMS code, the profile after registering, and the start from a stored token. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun newAccountLogsInCompletesProfileAndLaterStartsAtHome() {
        AppHost.startApp()
        val login = AppHost.waitForStart(LoginActivity::class.java, 60000)

        val form = AppHost.logIn(login, "13800000001")
        // A number the server has not seen before lands on the edit-info form, not on home, so the
        // form can be cast and filled in below.
        assertTrue("a new account fills in its profile", form is LoginEditInfoActivity)
        assertTrue(LoginManager.get().isLogin())
        // The socket connects after login has already returned, so the test polls for it instead
        // of asserting once.
        assertTrue(AppHost.waitFor { SocketManager.get().isConnect() })

        form.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("小明")
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        AppHost.waitForStart(HomePageActivity::class.java)
        assertEquals("小明", LoginManager.get().loginUser.nickName)

        // the stored token takes the next start straight home
        AppHost.startApp()
        AppHost.waitForStart(HomePageActivity::class.java, 60000)
    }

    @Test
    fun genderAndInviteCodeWithoutANameAreSaved() {
        // The mentor is registered before this user logs in, so that its id exists and can be
        // typed as the invite code.
        val mentor = Others.register(AppHost.server, "13800000003", "师父")
        AppHost.startApp()
        val form = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), "13800000004")
        assertTrue(form is LoginEditInfoActivity)

        // no name and no avatar: the chosen gender and the invite code still reach the server
        AppHost.click(form, com.dalrano.module.login.R.id.edit_sexy_girl)
        form.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_invite_code).setText(mentor.toString())
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        AppHost.waitForStart(HomePageActivity::class.java)
        // Reads the profile back from the stub server as the logged-in user, so the test checks
        // what was stored, not what the screen shows.
        val saved = Others.run(AppHost.server, LoginManager.get().userId, UserCenterCmd.QUERY_USER_INFO, IdQuery.Builder().build()) as UserInfo
        assertEquals(mentor, saved.mentorId)
        assertEquals(GenderType.GT_FEMALE.value, saved.gender)
    }

    @Test
    fun wrongCodeAndEmptyPhoneAreTurnedBack() {
        AppHost.startApp()
        val login = AppHost.waitForStart(LoginActivity::class.java, 60000)

        // an empty number sends nothing
        login.findViewById<android.widget.CompoundButton>(com.dalrano.module.login.R.id.checkbox).isChecked = true
        AppHost.click(login, com.dalrano.module.login.R.id.login_button)
        // A condition that is never true just lets one second pass for any screen to start.
        AppHost.waitFor(1000) { false }
        assertNull(AppHost.startNext())

        login.findViewById<android.widget.EditText>(com.dalrano.base.R.id.edit_text).setText("13800000002")
        AppHost.click(login, com.dalrano.module.login.R.id.login_button)
        val verify = AppHost.waitForStart(LoginVerifyCodeActivity::class.java)
        val right = AppHost.server.verifyCode("13800000002")
        // The wrong code only has to differ from the server's: a right code of "123456" gives
        // "000000", and a right "000000" gives "111111".
        val wrong = if (right == "000000") "111111" else "000000"
        verify.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_code_editor).setText(wrong)
        // No confirm tap follows: filling in the code is enough to start the check, and the test
        // waits for the toast it produces.
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast()?.contains("验证码错误") == true })
        assertTrue(!LoginManager.get().isLogin())
    }
}
