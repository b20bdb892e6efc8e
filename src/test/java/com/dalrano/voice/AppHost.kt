package com.dalrano.voice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.ui.debug.DebugAddress
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.login.LoginVerifyCodeActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.stub.server.StubServer
import com.dalrano.voice.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The host's part under Robolectric: the backend stand-in on this machine, the app pointed at it, and the
 * activities the app starts brought up the way Android would.
 */
object AppHost {

    /** One stand-in per test JVM; its config bucket holds port 443 until the JVM ends. */
    val server: StubServer by lazy { StubServer.start(443) }

    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Points the app at the stand-in through the debug tool's setting, as a build with no channel reads it. */
    fun pointAppAtServer() {
        InitManager.get().debugAddress = DebugAddress("stub", server.baseUrl() + "/", server.gateAddr())
    }

    /**
     * Runs [block] with the app's Api.logic requests sent to a port of the stand-in's address where nothing listens, as
     * when the network is gone; then points them back. The app reads its address once, so the built service is swapped.
     */
    fun <T> logicUnreachable(block: () -> T): T {
        val lazy = com.dalrano.module.base.net.Api::class.java.getDeclaredField("logic\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val logic = value.get(lazy)
        value.set(lazy, com.dalrano.module.base.net.ApiRetrofit.retrofit.newBuilder().baseUrl(server.baseUrl().substringBeforeLast(':') + ":1/")
            .build().create(com.dalrano.module.base.net.logic.LogicService::class.java))
        try {
            return block()
        } finally {
            value.set(lazy, logic)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Rebuilds [activity] as a rotation does: its state is saved, it is destroyed, and a new one restores that state. */
    fun <T : Activity> recreate(activity: T): T {
        val controller = controllers.first { it.get() === activity }
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return controller.get() as T
    }

    /** Ends [activity], as Android does once it has finished. */
    fun destroy(activity: Activity) {
        controllers.first { it.get() === activity }.pause().stop().destroy()
    }

    /** Starts the activity the app last asked for, as Android would; null when it asked for none. */
    fun startNext(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            allowPermissions(intent)
            return startNext()
        }
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            ?: throw AssertionError("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Answers the top activity's permission request as a user who allows it. */
    fun allowPermissions(request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(controllers.last().get()).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** Runs the main looper, with real time for the app's background threads, until [done] holds. */
    fun waitFor(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits for the app to start another activity and brings it up. */
    fun <T : Activity> waitForStart(cls: Class<T>, timeoutMs: Long = 20000): T {
        var started: Activity? = null
        waitFor(timeoutMs) {
            started = startNext()
            started != null && cls.isInstance(started)
        }
        return cls.cast(started ?: throw AssertionError("${cls.simpleName} was not started"))
    }

    /** A finger reaches a view that shows and lies, at least in part, inside its window and its parents. */
    fun reach(view: View): View {
        val name = { "${view.javaClass.simpleName} ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")}" }
        check(view.isShown) { "${name()} is not shown" }
        check(view.getGlobalVisibleRect(android.graphics.Rect())) { "${name()} lies off the screen" }
        return view
    }

    /** Brings [view] into its window as a finger would: the pagers that hold it turn to its page, the lists and scroll views scroll to it. */
    fun scrollTo(view: View): View {
        var page = view
        while (page.parent is View) {
            (page.parent as? androidx.viewpager.widget.ViewPager)?.let { it.setCurrentItem(page.left / it.width, false) }
            page = page.parent as View
        }
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** Lets the slides a tap started run to their end, as the screen's frames would: Robolectric draws none, and drawing moves them (computeScroll). */
    fun settle(root: View) {
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(50) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            root.draw(canvas)
        }
    }

    fun click(activity: Activity, id: Int) {
        check(reach(activity.findViewById<View>(id)).performClick()) { "nothing handles the click" }
        // the app's click debounce counts real time
        Thread.sleep(600)
    }

    /** Starts the app as the launcher does and gives the privacy consent if it is asked for. */
    fun startApp(): SplashActivity {
        pointAppAtServer()
        val splash = launch(SplashActivity::class.java)
        dialogs(splash).lastOrNull()?.findViewById<View>(com.dalrano.base.R.id.confirm)?.performClick()
        return splash
    }

    /** Logs in through the login screens with the code the stand-in sent; a new account lands on the profile form. */
    fun logIn(login: LoginActivity, phone: String): Activity {
        login.findViewById<EditText>(com.dalrano.base.R.id.edit_text).setText(phone)
        login.findViewById<CompoundButton>(com.dalrano.module.login.R.id.checkbox).isChecked = true
        click(login, com.dalrano.module.login.R.id.login_button)
        val verify = waitForStart(LoginVerifyCodeActivity::class.java)
        verify.findViewById<EditText>(com.dalrano.module.login.R.id.login_code_editor).setText(server.verifyCode(phone))
        var next: Activity? = null
        waitFor { next = startNext(); next != null }
        return next ?: throw AssertionError("login went nowhere")
    }

    /** The stand-in refuses a nickname in use, so each account of [home] gets its own. */
    fun name(phone: String) = "小明" + phone.takeLast(4)

    /** Starts the app, logs a new account in with a name and lands on the home screen. */
    fun home(phone: String, nick: String = name(phone)): com.dalrano.module.main.HomePageActivity {
        startApp()
        val form = logIn(waitForStart(LoginActivity::class.java, 60000), phone)
        if (form is com.dalrano.module.main.HomePageActivity) return form
        form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText(nick)
        click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        return waitForStart(com.dalrano.module.main.HomePageActivity::class.java)
    }

    /** Taps a tab of the home screen's bottom bar (3 is 我的). */
    fun tab(home: Activity, index: Int) {
        val bar = home.findViewById<ViewGroup>(com.dalrano.module.main.R.id.bottomNavBar)
        check(bar.getChildAt(index).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Passes the SMS check that [caller] asked for and hands its result back, as Android would. */
    fun passVerify(caller: Activity, phone: String) {
        val verify = waitForStart(com.dalrano.module.base.ui.verify.VerifyCodeActivity::class.java)
        val sent = server.verifyCode(phone)
        click(verify, com.dalrano.module.base.R.id.time_view)
        waitFor(3000) { server.verifyCode(phone) != sent }
        verify.findViewById<EditText>(com.dalrano.module.base.R.id.code_view).setText(server.verifyCode(phone))
        click(verify, com.dalrano.module.base.R.id.next_button)
        check(waitFor { verify.isFinishing }) { "the code was not accepted" }
        val result = shadowOf(verify)
        shadowOf(caller).receiveResult(verify.intent, result.resultCode, result.resultIntent)
    }

    /**
     * Logs a new account in and fills in its profile; a session an earlier test of this JVM left stored (the app's
     * singletons outlive a test) starts at home instead.
     */
    fun goHome(phone: String): HomePageActivity {
        startApp()
        var next: Activity? = null
        waitFor(60000) { next = startNext(); next is LoginActivity || next is HomePageActivity }
        if (next is LoginActivity) {
            val form = logIn(next as LoginActivity, phone)
            check(form is LoginEditInfoActivity)
            form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText(name(phone))
            click(form, com.dalrano.module.login.R.id.login_edit_confirm)
            return waitForStart(HomePageActivity::class.java)
        }
        return next as? HomePageActivity ?: throw AssertionError("the start reached neither login nor home")
    }

    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T = fragment(activity, T::class.java)

    /** The fragment of that class shown anywhere in the activity, once its view exists. */
    fun <T : Fragment> fragment(activity: FragmentActivity, cls: Class<T>): T {
        fun find(fragments: List<Fragment>): Fragment? = fragments.firstOrNull { cls.isInstance(it) }
            ?: fragments.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }
        var found: Fragment? = null
        waitFor { found = find(activity.supportFragmentManager.fragments); found?.view != null }
        return cls.cast(found ?: throw AssertionError("no ${cls.simpleName}"))
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The view under [root] that shows the text, brought into its window as [scrollTo] does. */
    fun scrollTo(root: View, text: String): View =
        scrollTo(find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no \"$text\" on screen"))

    /** Clicks the nearest clickable view that holds the text, as a finger on it would. */
    fun clickText(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no \"$text\" on screen")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        reach(checkNotNull(v) { "\"$text\" is not clickable" }).performClick()
        waitFor(600) { false }
    }

    /** The row of the list under [root] that shows [text], waited for; the list is scrolled to it as a finger would. */
    fun row(root: View, text: String): View {
        val list = find(root) { it is RecyclerView } as RecyclerView
        var shown: View? = null
        waitFor {
            shown = find(list) { it is TextView && it.text.toString() == text }
            if (shown == null) list.scrollBy(0, if (list.canScrollVertically(1)) list.height / 2 else -list.computeVerticalScrollOffset())
            shown != null
        }
        var v = shown ?: throw AssertionError("no row shows \"$text\"")
        while (v.parent !is RecyclerView) v = v.parent as View
        return reach(v)
    }

    /** Waits for the profile screen a tap opened and for it to show the user's name. */
    fun profileShows(name: String) {
        val profile = waitForStart(com.dalrano.module.main.profile.ProfileActivity::class.java)
        check(waitFor { name in texts(profile.window.decorView) }) { "the profile does not show $name" }
    }

    /** Logs a new account in and opens its own room, as the create dialog's confirm does. */
    fun enterOwnRoom(phone: String, name: String): com.dalrano.module.room.RoomActivity {
        home(phone, name)
        ARouter.getInstance().build("/room/joinroom")
            .withSerializable("createRoom", com.dalrano.module.room.bean.RoomCreateParam(1, 2, "${name}的房间"))
            .withInt("joinFrom", 1).navigation()
        waitForStart(com.dalrano.module.room.join.JoinRoomActivity::class.java)
        return waitForStart(com.dalrano.module.room.RoomActivity::class.java)
    }

    /** Enters another user's room as a tap on it in a list does. */
    fun joinRoom(roomId: Long): com.dalrano.module.room.RoomActivity {
        ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", com.dalrano.module.room.bean.RoomJoinParam(roomId)).navigation()
        waitForStart(com.dalrano.module.room.join.JoinRoomActivity::class.java)
        return waitForStart(com.dalrano.module.room.RoomActivity::class.java)
    }

    /** Opens the room's more menu and taps the item with that title, paging the menu to it as a finger would. */
    fun more(room: com.dalrano.module.room.RoomActivity, title: String) {
        click(room, com.dalrano.module.room.R.id.navbar_add)
        val menu = shown(room, com.dalrano.module.room.navbar.NavBarMoreDialog::class.java).dialog!!.window!!.decorView
        scrollTo(menu, title)
        clickText(menu, title)
    }

    /** The big-mic seat at [n] of the room, once the room's seats have come. */
    fun seat(room: com.dalrano.module.room.RoomActivity, n: Int): com.dalrano.module.room.seat.SeatItemLayout {
        var seat: View? = null
        check(waitFor { seat = find(room.window.decorView) { it is com.dalrano.module.room.seat.SeatItemLayout && it.position == n && it.roomMicro != null }; seat != null }) { "no seat $n" }
        return seat as com.dalrano.module.room.seat.SeatItemLayout
    }

    /** Taps the seat at [n], taken by another user, and waits for their card to show them. */
    fun card(room: com.dalrano.module.room.RoomActivity, n: Int): com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog {
        check(waitFor { seat(room, n).roomMicro!!.userId > 0 }) { "nobody on seat $n" }
        // the seats drop a tap within 300 ms of the last one, in real time
        Thread.sleep(400)
        seat(room, n).performClick()
        val card = shown(room, com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog::class.java)
        // the card comes up once the user's info has come
        check(waitFor { card.requireView().findViewById<View>(com.dalrano.module.room.R.id.root_layout).visibility == View.VISIBLE })
        return card
    }

    /** Another user enters the room and sits on a big-mic seat, as their app would. */
    fun sitDown(phone: String, nick: String, roomId: Long, seat: Int) {
        server.callAs(phone, nick, com.lantalix.proto.RoomCmd.ROOM_USER_IN_ROOM, com.lantalix.proto.IdQuery.Builder().id(roomId).build())
        server.callAs(phone, nick, com.lantalix.proto.RoomCmd.ROOM_USER_ON_MICRO, com.lantalix.proto.RoomMicro.Builder().roomId(roomId)
            .areaId(com.lantalix.proto.MicroArea.MA_BIG_MICRO.value).seatId(seat).build())
    }

    /** The showing dialog fragment of that class, in the activity or any of its fragments, waited for. */
    fun <T : DialogFragment> shown(activity: FragmentActivity, cls: Class<T>): T {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var found: T? = null
        waitFor { found = all(activity.supportFragmentManager).filterIsInstance(cls).lastOrNull { it.dialog?.isShowing == true }; found != null }
        return found ?: throw AssertionError("${cls.simpleName} is not shown")
    }

    /** The dialogs a fragment activity shows, newest last. */
    fun dialogs(activity: FragmentActivity): List<Dialog> =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog }

    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        }
        return out
    }

    /** The view tree with ids and texts, as the screen shows it. */
    fun describe(view: View, indent: String = "", out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        out.append(indent).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            try {
                out.append(" #").append(view.resources.getResourceEntryName(view.id))
            } catch (ignored: Exception) {
            }
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ", out)
        return out.toString()
    }

    fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * ARouter keeps its first Application in statics; a new test's Application must be able to init it again.
     * The session lives in singletons too: the next test starts logged out, as a fresh install does.
     */
    fun reset() {
        // The app keeps its preferences in a static; the next test starts as a fresh install.
        (Class.forName("com.dalrano.base.utils.Preference").getDeclaredField("prefs\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).let {
            if (it.isInitialized()) (it.value as android.content.SharedPreferences).edit().clear().commit()
        }
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        LoginManager.get().logout()
        for (name in arrayOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        // The picker's double-tap guard keeps the last tap's time in a static, and the next test's clock starts again.
        Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0)
    }
}
