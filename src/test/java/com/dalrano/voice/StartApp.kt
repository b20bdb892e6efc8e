package com.dalrano.voice

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.voice.ui.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The program's start under Robolectric: the host creates the Application and launches SplashActivity, with the
 * backend stand-in on this machine. Prints each screen it reaches (view tree and texts) and saves screenshots
 * under target/screenshots. Run with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun start() {
        AppHost.pointAppAtServer()
        val splash = AppHost.launch(SplashActivity::class.java)
        show("first start", splash)
        // the privacy consent, stored once given
        AppHost.waitFor { AppHost.dialogs(splash).isNotEmpty() }
        val consent = AppHost.dialogs(splash).last()
        consent.findViewById<android.view.View>(com.dalrano.base.R.id.confirm).performClick()
        val login = AppHost.waitForStart(LoginActivity::class.java, 60000)
        show("login", login)

        // a user logs in with the code the stand-in sent, names the new account, and the token is stored
        val form = AppHost.logIn(login, "13900000000")
        show("profile form", form)
        form.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("新用户")
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        AppHost.waitForStart(HomePageActivity::class.java)

        // the next start, from the stored token
        AppHost.startApp()
        show("start from a stored token", AppHost.waitForStart(HomePageActivity::class.java, 60000))
    }

    private fun show(name: String, activity: Activity) {
        AppHost.waitFor(500) { false }
        val decor = activity.window.decorView
        println("== $name: ${activity.javaClass.simpleName}")
        print(AppHost.describe(decor))
        if (activity is FragmentActivity) {
            AppHost.dialogs(activity).forEach { print("  [dialog]\n" + AppHost.describe(it.window!!.decorView, "    ")) }
        }
        val file = File("target/screenshots/${name.replace(' ', '-')}.png")
        AppHost.screenshot(decor, file)
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
