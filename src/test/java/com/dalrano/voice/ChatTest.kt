package com.dalrano.voice

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.chat.message.ChatNewActivity
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.message.MessageFragment
import com.dalrano.module.main.mine.MineFragment
import com.lantalix.proto.TalkMsg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sj.keyboard.XhsEmoticonsKeyBoard

/** Private chat, jobs 43–51: the chat SDK at login, the conversation list, chatting, receiving, media, links. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /** Each test logs in as its own user: the next starts logged out. */
    @After
    fun tearDown() {
        if (LoginManager.get().isLogin()) LoginManager.get().logout()
        AppHost.reset()
    }

    private val server get() = AppHost.server

    private fun text(type: Long = 1, text: String) = TalkMsg.Builder().type(type).text(text).build()

    /** A new user logs in and fills in the profile; the home screen. */
    private fun home(phone: String): HomePageActivity {
        AppHost.startApp()
        val next = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), phone)
        if (next is HomePageActivity) return next
        assertTrue(next is LoginEditInfoActivity)
        next.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("用户$phone")
        AppHost.click(next, com.dalrano.module.login.R.id.login_edit_confirm)
        return AppHost.waitForStart(HomePageActivity::class.java)
    }

    private fun messagesTab(home: HomePageActivity): View =
        home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView()

    /** The visible view showing exactly [text] under [root], or null. */
    private fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun rowOf(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun chatView(chat: Activity) = chat.window.decorView

    @Test
    fun chatWithAUserFromTheMessagesTab() {
        val home = home("13800000201")
        val me = LoginManager.get().userId
        assertTrue(AppHost.waitFor { com.dalrano.module.base.socket.SocketManager.get().isConnect() })

        // another user writes while the app is connected: the push is stored and listed with its counter
        server.sendChat("13800000202", "13800000201", text(text = "你好呀"))
        val list = messagesTab(home)
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "你好呀") != null && find(list, "1") != null })
        assertTrue("acked", server.offline(me).isEmpty())

        rowOf(find(list, "你好呀")!!).performClick()
        val chat = AppHost.waitForStart(ChatNewActivity::class.java)
        assertTrue(AppHost.waitFor { find(chatView(chat), "你好呀") != null })

        // a reply goes out through the socket; the other user is offline, so the stand-in keeps it
        val bar = chat.findViewById<XhsEmoticonsKeyBoard>(com.dalrano.module_chat.R.id.ek_bar)
        bar.etChat.setText("在吗")
        bar.btnSend.performClick()
        val other = server.userId("13800000202")
        assertTrue(AppHost.waitFor { server.offline(other).any { it.msgPbBody.text == "在吗" } })
        assertTrue(AppHost.waitFor { find(chatView(chat), "在吗") != null })

        // long press: copy the text, then delete the message
        val sent = find(chatView(chat), "在吗")!!
        sent.performLongClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        find(menu.contentView, "复制")!!.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("在吗", clip.primaryClip!!.getItemAt(0).text.toString())
        find(chatView(chat), "在吗")!!.performLongClick()
        find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "删除")!!.performClick()
        assertTrue(AppHost.waitFor { find(chatView(chat), "在吗") == null })

        // the chat is stored: opened again, the history shows what is left
        chat.finish()
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "你好呀") != null })
        rowOf(find(list, "你好呀")!!).performClick()
        val again = AppHost.waitForStart(ChatNewActivity::class.java)
        assertTrue(AppHost.waitFor { find(chatView(again), "你好呀") != null })
        assertTrue(find(chatView(again), "在吗") == null)
    }

    @Test
    fun customerServiceFromTheMineTab() {
        val home = home("13800000221")
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        mine.findViewById<View>(com.dalrano.module.main.R.id.mine_setting_customer).performClick()
        val chat = AppHost.waitForStart(ChatNewActivity::class.java)
        assertEquals(2L, chat.intent.getLongExtra("userId", 0))
        assertTrue(AppHost.waitFor { find(chatView(chat), "客服") != null })
        val bar = chat.findViewById<XhsEmoticonsKeyBoard>(com.dalrano.module_chat.R.id.ek_bar)
        assertEquals(View.VISIBLE, bar.keyboardLayout.visibility)
        bar.etChat.setText("充值没到账")
        bar.btnSend.performClick()
        assertTrue(AppHost.waitFor { server.offline(2).any { it.msgPbBody.text == "充值没到账" } })
    }

    @Test
    fun messagesSentWhileLoggedOutArriveAtTheNextLogin() {
        home("13800000231")
        LoginManager.get().logout()
        assertTrue(AppHost.waitFor { !com.dalrano.stub.server.Sessions.online(server, "13800000231") })
        server.sendChat("13800000232", "13800000231", text(text = "上线后回我"))
        assertEquals(1, server.offline(server.userId("13800000231")).size)

        // logging in again fetches what was kept, acks it and lists it
        val home = home("13800000231")
        val list = messagesTab(home)
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "上线后回我") != null })
        assertTrue("acked", AppHost.waitFor { server.offline(server.userId("13800000231")).isEmpty() })
    }
}
