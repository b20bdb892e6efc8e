/*
 * Drives the private chat end to end under Robolectric against the server held by AppHost, with
 * the server standing in for the other account. Each test logs a fresh phone number in through the
 * real login screens. The server then pushes or stores chat messages from a second account, and
 * the test checks both the screens and each user's offline queue on the server. An empty queue
 * proves a message was acked, and a message sitting in a queue proves it went out. The text
 * helpers match exact visible text and climb to the RecyclerView row that holds it, and rowOfType
 * lays the chat list out by hand so rows of one message type exist. tearDown logs out before
 * AppHost.reset, so every test starts again at the login screen.
 */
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
import com.dalrano.module.main.profile.ProfileActivity
import com.lantalix.proto.HLinkType
import com.lantalix.proto.HyperlinkInfo
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserInfo
import com.lantalix.proto.VideoInfo
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import sj.keyboard.XhsEmoticonsKeyBoard

/** Private chat: the chat SDK at login, the conversation list, chatting, receiving, media, links. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /** Each test logs in as its own user: the next starts logged out. */
    @After
    fun tearDown() {
        // The check lets a test that ends logged out skip a second logout call.
        if (LoginManager.get().isLogin()) LoginManager.get().logout()
        AppHost.reset()
    }

    /**
     * A getter, so every use reads AppHost.server as it is now rather than the value seen when the
     * test instance was built.
     */
    private val server get() = AppHost.server

    /**
     * type defaults to 1 and is passed through unchanged; only the text is filled in besides it.
     */
    private fun text(type: Long = 1, text: String) = TalkMsg.Builder().type(type).text(text).build()

    /** A new user logs in and fills in the profile; the home screen. */
    private fun home(phone: String): HomePageActivity {
        // A new phone goes through the profile editor, where its name becomes 用户 plus the phone,
        // and then the test waits for home. A phone that already has an account (the second login
        // in messagesSentWhileLoggedOutArriveAtTheNextLogin) lands straight on HomePageActivity
        // and returns early.
        AppHost.startApp()
        val next = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), phone)
        if (next is HomePageActivity) return next
        assertTrue(next is LoginEditInfoActivity)
        next.findViewById<android.widget.EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("用户$phone")
        AppHost.click(next, com.dalrano.module.login.R.id.login_edit_confirm)
        return AppHost.waitForStart(HomePageActivity::class.java)
    }

    /**
     * single() fails the test if the home page holds no MessageFragment or more than one, so the
     * messages tab must already be attached.
     */
    private fun messagesTab(home: HomePageActivity): View =
        home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView()

    /** The visible view showing exactly [text] under [root], or null. */
    private fun find(root: View, text: String): View? {
        // A depth-first search in which an invisible view cuts off its whole subtree, so text
        // inside hidden containers never matches. The match is on the whole text. For example, "1"
        // finds only a view whose text is exactly 1, such as the unread counter, and not a view
        // showing 10 or 1条.
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun rowOf(view: View): View {
        var v = view
        // Precondition: the view lies inside a RecyclerView. The loop stops at the list's direct
        // child, which is the item view whose click opens the conversation.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * The decor view covers the whole chat window, so searches take in the title bar as well as
     * the message list.
     */
    private fun chatView(chat: Activity) = chat.window.decorView

    @Test
    fun chatWithAUserFromTheMessagesTab() {
        val home = home("13800000201")
        val me = LoginManager.get().userId
        // The connection must be up before the push, so the message arrives live instead of only
        // being stored offline.
        assertTrue(AppHost.waitFor { com.dalrano.module.base.socket.SocketManager.get().isConnect() })

        // another user writes while the app is connected: the push is stored and listed with its counter
        server.sendChat("13800000202", "13800000201", text(text = "你好呀"))
        val list = messagesTab(home)
        // describe(list) is the failure message, so a timeout prints the tab's view tree. Both the
        // preview text and a counter that reads exactly 1 must show.
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "你好呀") != null && find(list, "1") != null })
        // An empty offline queue for my own id shows the client acked the pushed message.
        assertTrue("acked", server.offline(me).isEmpty())

        rowOf(find(list, "你好呀")!!).performClick()
        val chat = AppHost.waitForStart(ChatNewActivity::class.java)
        assertTrue(AppHost.waitFor { find(chatView(chat), "你好呀") != null })

        // a reply goes out through the socket; the other user is offline, so the stand-in keeps it
        val bar = chat.findViewById<XhsEmoticonsKeyBoard>(com.dalrano.module_chat.R.id.ek_bar)
        bar.etChat.setText("在吗")
        bar.btnSend.performClick()
        val other = server.userId("13800000202")
        // The other account is not connected, so the reply can only be found in its offline queue
        // on the server.
        assertTrue(AppHost.waitFor { server.offline(other).any { it.msgPbBody.text == "在吗" } })
        assertTrue(AppHost.waitFor { find(chatView(chat), "在吗") != null })
        // sent once the stand-in's answer is back: the row's spinner goes (a delete before that is undone by the answer)
        assertTrue(AppHost.waitFor {
            // The row is looked up again on every poll rather than kept from before, and it must
            // be found with its right_progress view gone.
            rowOf(find(chatView(chat), "在吗")!!).findViewById<View>(com.dalrano.module_chat.R.id.right_progress).visibility == View.GONE
        })

        // my avatar on my message opens my profile; the other user's avatar on theirs opens theirs
        rowOf(find(chatView(chat), "在吗")!!).findViewById<View>(com.dalrano.module_chat.R.id.right_user_icon).performClick()
        // The profile screen gets the user as a serialized UserInfo under "userInfo"; its userId
        // tells whose profile opened.
        assertEquals(me, (AppHost.waitForStart(ProfileActivity::class.java).intent.getSerializableExtra("userInfo") as UserInfo).userId)
        rowOf(find(chatView(chat), "你好呀")!!).findViewById<View>(com.dalrano.module_chat.R.id.left_user_icon).performClick()
        assertEquals(other, (AppHost.waitForStart(ProfileActivity::class.java).intent.getSerializableExtra("userInfo") as UserInfo).userId)

        // long press: copy the text, then delete the message
        val sent = find(chatView(chat), "在吗")!!
        sent.performLongClick()
        // Robolectric's shadow application hands back the most recently shown popup, which here is
        // the long-press menu.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        find(menu.contentView, "复制")!!.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("在吗", clip.primaryClip!!.getItemAt(0).text.toString())
        // A fresh long press and a fresh latestPopupWindow are needed, because the copy tap has
        // already used the first menu.
        find(chatView(chat), "在吗")!!.performLongClick()
        find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "删除")!!.performClick()
        // The delete counts as done once no visible view shows the text; the server's queue for
        // the other user is not checked here.
        assertTrue(AppHost.waitFor { find(chatView(chat), "在吗") == null })

        // the chat is stored: opened again, the history shows what is left
        chat.finish()
        // After finish, the home page's messages tab comes back, so the list view taken earlier is
        // searched again.
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "你好呀") != null })
        rowOf(find(list, "你好呀")!!).performClick()
        val again = AppHost.waitForStart(ChatNewActivity::class.java)
        assertTrue(AppHost.waitFor { find(chatView(again), "你好呀") != null })
        // Checked without waiting, because the surviving message has already shown, so the history
        // is loaded. The deleted message must stay gone after a reopen.
        assertTrue(find(chatView(again), "在吗") == null)
    }

    @Test
    fun customerServiceFromTheMineTab() {
        val home = home("13800000221")
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        mine.findViewById<View>(com.dalrano.module.main.R.id.mine_setting_customer).performClick()
        val chat = AppHost.waitForStart(ChatNewActivity::class.java)
        // The customer-service chat is opened for user id 2. The extra's default of 0 makes a
        // missing extra fail the assert.
        assertEquals(2L, chat.intent.getLongExtra("userId", 0))
        assertTrue(AppHost.waitFor { find(chatView(chat), "客服") != null })
        val bar = chat.findViewById<XhsEmoticonsKeyBoard>(com.dalrano.module_chat.R.id.ek_bar)
        // The input bar's keyboard layout must be visible for this chat, so the message can be
        // typed and sent like any other.
        assertEquals(View.VISIBLE, bar.keyboardLayout.visibility)
        bar.etChat.setText("充值没到账")
        bar.btnSend.performClick()
        // User id 2 has no connected client, so the sent text is looked for in that id's offline
        // queue.
        assertTrue(AppHost.waitFor { server.offline(2).any { it.msgPbBody.text == "充值没到账" } })
    }

    @Test
    fun messagesSentWhileLoggedOutArriveAtTheNextLogin() {
        home("13800000231")
        LoginManager.get().logout()
        // Waiting until the server no longer counts the session online makes the next message go
        // to the offline queue rather than being pushed live.
        assertTrue(AppHost.waitFor { !com.dalrano.stub.server.Sessions.online(server, "13800000231") })
        server.sendChat("13800000232", "13800000231", text(text = "上线后回我"))
        // Exactly one message is kept before the login.
        assertEquals(1, server.offline(server.userId("13800000231")).size)

        // logging in again fetches what was kept, acks it and lists it
        val home = home("13800000231")
        val list = messagesTab(home)
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, "上线后回我") != null })
        // Polled, because the ack may reach the server after the row is listed.
        assertTrue("acked", AppHost.waitFor { server.offline(server.userId("13800000231")).isEmpty() })
    }

    /** The chat's row of that message type, laid out as the screen shows it. */
    private fun rowOfType(chat: Activity, type: TalkType): View {
        // Finds the first child row whose view holder's item view type equals the TalkType's
        // value.
        val list = chat.findViewById<RecyclerView>(com.dalrano.module_chat.R.id.recycler_view)
        var row: View? = null
        AppHost.waitFor {
            // On every poll the list is measured and laid out by hand at 1080 by 1920, so it
            // creates child rows that can be searched.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == type.value }
            row != null
        }
        // waitFor's result is not asserted. Instead, a row still null after the wait raises an
        // AssertionError that names the type.
        return row ?: throw AssertionError("no $type row")
    }

    private fun openChat(home: HomePageActivity, preview: String): Activity {
        val list = messagesTab(home)
        // The preview text must show in the messages tab before its row is clicked to open the
        // conversation.
        assertTrue(AppHost.describe(list), AppHost.waitFor { find(list, preview) != null })
        rowOf(find(list, preview)!!).performClick()
        return AppHost.waitForStart(ChatNewActivity::class.java)
    }

    /** A room shared to me in chat, as the share screen sends it: its picture opens the room's join. */
    @Test
    fun sharedRoomLinkInChatOpensTheRoom() {
        // Another account creates the room through callAs, and its id is read from the returned
        // RoomInfo's rbase.
        val room = (server.callAs("13800000242", "房主", RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().roomMode(1).chanId(1).roomName("唱歌房").build()) as RoomInfo).rbase.roomId
        val home = home("13800000241")
        // The hyperlink carries the app route to the join screen with the room id as roomid, and a
        // picture served from the server's /res path.
        server.sendChat("13800000242", "13800000241", TalkMsg.Builder().type(TalkType.TT_Hyperlink.value.toLong())
            .hyperlink(HyperlinkInfo(HLinkType.HLT_URL, "一起来连麦", "douyin:/room/joinroom?roomid=$room",
                server.baseUrl() + "/res/room.png", "一起来连麦", "")).build())
        val chat = openChat(home, "一起来连麦")
        rowOfType(chat, TalkType.TT_Hyperlink).findViewById<View>(com.dalrano.module_chat.R.id.left_image).performClick()
        val join = AppHost.waitForStart(com.dalrano.module.room.join.JoinRoomActivity::class.java)
        // The join screen receives a RoomJoinParam under "joinRoom" whose roomId is the created
        // room's id.
        assertEquals(room, (join.intent.getSerializableExtra("joinRoom") as com.dalrano.module.room.bean.RoomJoinParam).roomId)
        val inRoom = AppHost.waitForStart(com.dalrano.module.room.RoomActivity::class.java)
        // Joining must go on to RoomActivity, and the room's name must show in its window.
        assertTrue(AppHost.waitFor { AppHost.texts(inRoom.window.decorView).contains("唱歌房") })
    }

    /** A photo and a video from another user: the photo opens the image preview, the video its player page. */
    @Test
    fun chatPhotoAndVideoOpenTheirPreviews() {
        // The photo's URL is reused as the video's thumbnail.
        val home = home("13800000251")
        val photo = server.baseUrl() + "/res/p50.png"
        server.sendChat("13800000252", "13800000251", TalkMsg.Builder().type(TalkType.TT_Photo.value.toLong())
            .photo(PhotoInfo.Builder().url(photo).width(640).height(480).build()).build())
        server.sendChat("13800000252", "13800000251", TalkMsg.Builder().type(TalkType.TT_Video.value.toLong())
            .video(VideoInfo.Builder().url(server.baseUrl() + "/res/v50.mp4").thumbnail(photo).width(720).height(1280).secs(15).build()).build())
        // The video is sent second, so its "[视频]" text is the conversation's preview in the
        // messages tab.
        val chat = openChat(home, "[视频]")

        rowOfType(chat, TalkType.TT_Photo).findViewById<View>(com.dalrano.module_chat.R.id.left_image).performClick()
        // The image preview opens as a dialog rather than an activity, so it is taken from the
        // shadow's latest dialog.
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        // The first child of the dialog's content is a ViewPager with exactly one page, the single
        // photo in the chat.
        assertEquals(1, (preview.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            .let { (it as androidx.viewpager.widget.ViewPager).adapter!!.count })
        preview.dismiss()

        rowOfType(chat, TalkType.TT_Video).findViewById<View>(com.dalrano.module_chat.R.id.left_image).performClick()
        val player = AppHost.waitForStart(com.dalrano.module.base.media.video.VideoPreviewActivity::class.java)
        // the app fetched the video when it came
        assertEquals("stub v50.mp4", java.io.File(player.url).readText())
        // The player keeps the width and height sent with the message, 720 by 1280.
        assertEquals(720L, player.videoInfo.width)
        assertEquals(1280L, player.videoInfo.height)

        // I send a video back (the bar's + opens its tools, 视频 the gallery): it is uploaded and kept for them
        player.finish()
        // Child index 3 of the keyboard layout is taken as the + button, which ties the test to
        // the order of the bar's children.
        chat.findViewById<XhsEmoticonsKeyBoard>(com.dalrano.module_chat.R.id.ek_bar).keyboardLayout.getChildAt(3).performClick()
        AppHost.waitFor { "视频" in AppHost.texts(chatView(chat)) }
        AppHost.clickText(chatView(chat), "视频")
        // Whatever activity starts next is treated as the gallery.
        val gallery = AppHost.waitForStart(Activity::class.java)
        val clip = java.io.File(chat.cacheDir, "clip.mp4").apply { writeText("clip") }
        // The picker's result listener is called directly with a LocalMedia for a small file in
        // the cache directory. The file is marked as video/mp4 with a duration of 5000, and
        // realPath copies path.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = clip.absolutePath; realPath = path; mimeType = "video/mp4"; duration = 5000 }))
        gallery.finish()
        // The upload is proven when the other user's offline message carries a video URL starting
        // with http instead of the local file path.
        assertTrue(AppHost.waitFor { server.offline(server.userId("13800000252")).any { it.msgPbBody.video?.url?.startsWith("http") == true } })
    }
}
