/*
 * Checks the start from SplashActivity. The consent dialog appears, and confirming it sets
 * agreeStartApp and leads to LoginActivity. A second launch shows no consent dialog. The other
 * test runs a whole start inside Others.withoutConfigZip for one config zip, and login must still
 * be reached within 20000.
 */
package com.dalrano.voice

import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.login.LoginActivity
import com.dalrano.stub.server.Others
import com.dalrano.voice.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start, from the launcher to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun firstStartAsksConsentOnceThenReachesLogin() {
        AppHost.pointAppAtServer()
        val splash = AppHost.launch(SplashActivity::class.java)
        // single() also fails if any other dialog shows together with the consent.
        val consent = AppHost.dialogs(splash).single()
        assertTrue(AppHost.texts(consent.window!!.decorView).contains("用户协议与隐私政策"))
        consent.findViewById<android.view.View>(com.dalrano.base.R.id.confirm).performClick()
        assertTrue(InitManager.get().agreeStartApp)

        AppHost.waitForStart(LoginActivity::class.java, 60000)

        // the consent is stored: the next start doesn't ask again
        val again = AppHost.launch(SplashActivity::class.java)
        // none rather than isEmpty, so other dialogs on the second start are allowed.
        assertTrue(AppHost.dialogs(again).none { AppHost.texts(it.window!!.decorView).contains("用户协议与隐私政策") })
    }

    @Test
    fun startGoesOnToLoginWhenAConfigZipFailsToLoad() {
        Others.withoutConfigZip(AppHost.server, "level1.0.zip") {
            AppHost.startApp()
            AppHost.waitForStart(LoginActivity::class.java, 20000)
        }
    }
}
