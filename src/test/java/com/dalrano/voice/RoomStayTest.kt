package com.dalrano.voice

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.search.SearchActivity
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.ball.BallView
import com.dalrano.module.room.member.RoomMemberListActivity
import com.dalrano.module.room.menu.MenuDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.base.view.dialog.CommonTextDialog
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.room.gift.RoomGiftListActivity
import com.dalrano.module.room.music.MusicPlayerDialog
import com.dalrano.module.room.music.download.MusicDownloadActivity
import com.dalrano.module.room.music.local.MusicLocalListActivity
import com.dalrano.module.room.music.search.SearchMusicActivity
import com.dalrano.module.room.operate.SeatOperateDialog
import com.dalrano.module.room.seat.SeatItemLayout
import com.dalrano.module.room.service.RoomService
import com.dalrano.module.room.setting.SettingRoomInviteDialog
import com.dalrano.stub.server.Sessions
import com.dalrano.stub.server.Wallets
import com.gme.TMG.ITMGContext
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MicroArea
import com.lantalix.proto.PushCmd
import com.lantalix.proto.SendGift
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserPair
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/**
 * In my room: members, minimize and return, share, leave; then in another's: notice, admin, a mic invitation, a kick.
 * Then invitations, music, the gift history, staying in sync, the admins' new-user hint and the ongoing notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class RoomStayTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun menu(room: RoomActivity, id: Int) {
        AppHost.click(room, R.id.menu_view)
        AppHost.shown(room, MenuDialogFragment::class.java).requireView().findViewById<View>(id).performClick()
    }

    private fun <T : View> find(view: View, cls: Class<T>, test: (T) -> Boolean): T? {
        if (cls.isInstance(view) && test(cls.cast(view))) return cls.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    private fun screen(room: RoomActivity) = AppHost.texts(room.window.decorView)

    /** One JVM keeps the app's statics (the stored login among them), so these steps share one test. */
    @Test
    fun membersMinimizeAndReturnShareAndLeave() {
        var room = AppHost.enterOwnRoom("13800002602", "小房")
        val roomId = RoomEngine.get().roomId

        // the members page lists me
        AppHost.click(room, R.id.room_member_view)
        val members = AppHost.waitForStart(RoomMemberListActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(members.window.decorView).contains("小房") })
        members.finish()

        // minimize keeps me in the room; another screen shows the ball, and a tap on it goes back
        menu(room, R.id.minimize_room)
        assertTrue(AppHost.waitFor { room.isFinishing })
        assertTrue(RoomEngine.get().isInRoom)
        val home = com.dalrano.module.base.manager.ActivityWatcher.findActivity(HomePageActivity::class.java)!!
        AppHost.click(home, com.dalrano.module.main.R.id.search_view)
        val search = AppHost.waitForStart(SearchActivity::class.java)
        val ball = search.findViewById<BallView>(R.id.ball_view) ?: throw AssertionError("no ball\n" + AppHost.describe(search.window.decorView))
        ball.getIconView()!!.performClick()
        val minimized = room
        room = AppHost.waitForStart(RoomActivity::class.java)
        assertEquals(roomId, RoomEngine.get().roomId)

        // the share carries the room's app link
        menu(room, R.id.share_room)
        val share = AppHost.waitForStart(com.dalrano.module.main.share.ShareActivity::class.java)
        assertEquals("douyin:/room/joinroom?roomid=$roomId", share.intent.extras!!.get("url"))
        share.finish()

        // exit leaves the room
        menu(room, R.id.exit_room)
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })
        // once both room screens are gone, no message list of theirs stays registered with the room
        AppHost.destroy(minimized)
        AppHost.destroy(room)
        assertFalse(RoomEngine.get().roomModel.userHistoryScreenMessage.hasObservers())

        // in another's room its owner invites me onto a seat; the card comes up, and clearing it takes me down
        val peer = "13800002699"
        val other = (AppHost.server.send(peer, RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().chanId(2).roomMode(1).roomName("邻居").build()) as RoomInfo).rbase.roomId
        room = AppHost.joinRoom(other)
        val me = LoginManager.get().userId

        // as a member: the notice bar shows the owner's notice, read-only
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(other).notice("新人报到").build())
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.notice == "新人报到" })
        AppHost.click(room, R.id.room_notice_view)
        val notice = AppHost.shown(room, CommonTextDialog::class.java)
        assertTrue(AppHost.texts(notice.requireView()).contains("新人报到"))
        notice.dismiss()

        // as a member: made an admin, I am told so and get the managers' "more" entry
        assertEquals(View.GONE, room.findViewById<View>(R.id.navbar_add).visibility)
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_SET_MGR, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "你已经是管理员了" })
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.navbar_add).visibility == View.VISIBLE })

        AppHost.server.send(peer, RoomCmd.ROOM_MGR_INVIT_MICRO, RoomMicro.Builder().roomId(other).userId(me).areaId(2).seatId(1).build())
        val push = AppHost.waitForStart(AppPushActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().mySelfMicro?.areaId == 2 })
        AppHost.click(push, com.dalrano.module.base.R.id.clear)
        assertTrue(AppHost.waitFor { RoomEngine.get().mySelfMicro?.areaId != 2 })

        // the owner kicks me out; the app answers with a get-out and the room closes
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_KICK_ROOM, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })
        assertEquals("你被管理员提出房间了", ShadowToast.getTextOfLatestToast())
    }

    /** Invitations both ways, with the push card: I invite a friend into my locked room; then the friend invites me into theirs. */
    @Test
    fun inviteAFriendInAndAcceptTheirInvitation() {
        val server = AppHost.server
        val friend = "13800002702"
        val room = AppHost.enterOwnRoom("13800002701", "邀请人")
        val mine = RoomEngine.get().roomId
        val me = LoginManager.get().userId
        server.callAs(friend, "好友", UserCenterCmd.UPDATE_USER_RELATION, UserPair(0, me, 1, 0, 0, 0))
        server.send("13800002701", RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(mine).passwd("2468").build())

        // the invite list offers the friend; the invited friend may pass the password
        AppHost.more(room, "邀请")
        val dialog = AppHost.shown(room, SettingRoomInviteDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { "好友" in AppHost.texts(dialog) })
        dialog.findViewById<View>(R.id.invite_view).performClick()
        assertTrue(AppHost.waitFor { "已邀请" in AppHost.texts(dialog) })
        val enter = IdQuery.Builder().id(mine).build()
        assertTrue(AppHost.waitFor { runCatching { server.send(friend, RoomCmd.ROOM_USER_INVITED_IN_ROOM, enter) }.isSuccess })
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_member_view).text == "在线2人" })
        menu(room, R.id.exit_room)
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom })

        val theirs = (server.send(friend, RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().chanId(2).roomMode(1).roomName("好友的房间").build()) as RoomInfo).rbase.roomId
        server.send(friend, RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(theirs).passwd("1357").build())
        val invite = RoomMicro.Builder().roomId(theirs).userId(me).build()
        // with room recommendations off (privacy settings) an invitation is dropped
        InitManager.get().recommendSetting = false
        server.send(friend, RoomCmd.ROOM_MGR_INVIT_INROOM, invite)
        assertTrue(AppHost.waitFor { SocketManager.get().pushReceiver.value?.cmd == PushCmd.PUSH_MGR_INVIT_INROOM })
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        InitManager.get().recommendSetting = true
        server.send(friend, RoomCmd.ROOM_MGR_INVIT_INROOM, invite)
        val push = AppHost.waitForStart(AppPushActivity::class.java)
        assertTrue(AppHost.waitFor { "好友邀请你加入房间" in AppHost.texts(push.window.decorView) })
        assertEquals(1, push.findViewById<RecyclerView>(com.dalrano.module.base.R.id.recycler_view).adapter!!.itemCount)
        // its confirm takes me into the locked room without the password
        AppHost.click(push, com.dalrano.module.base.R.id.confirm)
        AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.waitForStart(RoomActivity::class.java)
        assertEquals(theirs, RoomEngine.get().roomId)
    }

    /** Music needs a big-mic seat; the player, its add screen, and the download list from the stand-in. */
    @Test
    fun playMusicOnTheMicFromTheDownloadList() {
        val room = AppHost.enterOwnRoom("13800002711", "唱歌")
        AppHost.more(room, "音乐")
        assertEquals("上麦后，才能播放音乐", ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.waitFor { find(room.window.decorView, SeatItemLayout::class.java) { it.position == 1 && it.roomMicro != null } != null })
        find(room.window.decorView, SeatItemLayout::class.java) { it.position == 1 }!!.performClick()
        AppHost.clickText(AppHost.shown(room, SeatOperateDialog::class.java).requireView(), "上麦")
        assertTrue(AppHost.waitFor { RoomEngine.get().mySelfMicro?.areaId == MicroArea.MA_BIG_MICRO.value })

        AppHost.more(room, "音乐")
        val player = AppHost.shown(room, MusicPlayerDialog::class.java).requireView()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.empty_view).visibility)
        player.findViewById<View>(R.id.music_add).performClick()
        val local = AppHost.waitForStart(MusicLocalListActivity::class.java)
        AppHost.click(local, R.id.music_download)
        val download = AppHost.waitForStart(MusicDownloadActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(download.window.decorView).containsAll(listOf("晴天的午后", "夜空", "轻轻地")) })
        download.findViewById<View>(R.id.download_state_view).performClick()
        assertTrue(AppHost.waitFor { "已下载" in AppHost.texts(download.window.decorView) })

        // a search lists its songs; clearing the box clears the list
        AppHost.click(download, R.id.menuIcon)
        val search = AppHost.waitForStart(SearchMusicActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        search.findViewById<EditText>(R.id.search_content).setText("夜空")
        assertTrue(AppHost.waitFor { "夜空" in AppHost.texts(list) })
        search.findViewById<EditText>(R.id.search_content).setText("")
        assertTrue(AppHost.waitFor { AppHost.texts(list).isEmpty() })

        // 关于音乐, turned, still tells what it told
        AppHost.click(download, R.id.subMenuIcon)
        val about = AppHost.texts(AppHost.shown(AppHost.recreate(download), CommonTextDialog::class.java).requireView())
        assertTrue("关于音乐" in about && about.any { "其他音乐软件" in it })
    }

    /** A gift message leads to the room's gift list, newest first; a gift to several shows as "全麦". */
    @Test
    fun seeTheRoomsGiftHistory() {
        val server = AppHost.server
        val room = AppHost.enterOwnRoom("13800002721", "收礼")
        val roomId = RoomEngine.get().roomId
        val me = LoginManager.get().userId
        val (fan, guest) = "13800002722" to "13800002723"
        server.callAs(fan, "送礼人", RoomCmd.ROOM_USER_IN_ROOM, IdQuery.Builder().id(roomId).build())
        server.callAs(guest, "旁观", RoomCmd.ROOM_USER_IN_ROOM, IdQuery.Builder().id(roomId).build())
        Wallets.pay(server, server.userId(fan), 100)
        server.send(fan, GiftCmd.ROOM_USER_GIFT, SendGift.Builder().roomId(roomId).toUids(listOf(me)).giftId(1).giftNum(1).build())
        server.send(fan, GiftCmd.ROOM_USER_GIFT, SendGift.Builder().roomId(roomId).toUids(listOf(me, server.userId(guest))).giftId(2).giftNum(1).build())

        AppHost.click(room, R.id.message_icon)
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.gift_item_layout) != null })
        room.findViewById<View>(R.id.gift_item_layout).performClick()
        val list = AppHost.waitForStart(RoomGiftListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { rows.childCount == 2 })
        assertTrue(AppHost.texts(rows.getChildAt(0)).containsAll(listOf("棒棒糖", "送礼人", "全麦")))
        assertTrue(AppHost.texts(rows.getChildAt(1)).containsAll(listOf("玫瑰", "送礼人", "收礼")))
    }

    /** A dropped connection leaves the voice channel and rejoins on reconnect; a drop from the room rejoins too; bans are told. */
    @Test
    fun staySyncedAcrossAReconnectAndADropFromTheRoom() {
        val server = AppHost.server
        val (mine, peer) = "13800002751" to "13800002752"
        val other = (server.callAs(peer, "房东", RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().chanId(2).roomMode(1).roomName("邻居").build()) as RoomInfo).rbase.roomId
        AppHost.home(mine)
        val room = AppHost.joinRoom(other)
        val me = LoginManager.get().userId
        val voice = ITMGContext.GetInstance(room)
        assertTrue(AppHost.waitFor { voice.IsRoomEntered() })

        // my account comes online elsewhere and drops this connection; the room is renamed meanwhile
        Sessions.connect(server, mine).use {
            assertTrue(AppHost.waitFor { SocketManager.get().connectStateChange.value == false && !voice.IsRoomEntered() })
            server.send(peer, RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(other).roomName("改名了").build())
            // the app reconnects 3 s later on its clock and joins again
            assertTrue(AppHost.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                room.findViewById<TextView>(R.id.room_name_view).text == "改名了" && voice.IsRoomEntered()
            })
        }

        // the stand-in has dropped me from the room: my next message finds that out, and the app joins again
        server.send(mine, RoomCmd.ROOM_USER_OUT_ROOM, IdQuery.Builder().id(other).build())
        AppHost.click(room, R.id.input_view)
        val input = AppHost.shown(room, MessageInputDialog2::class.java).requireView()
        input.findViewById<EditText>(R.id.text_message).setText("还在吗")
        input.findViewById<View>(R.id.btn_send).performClick()
        val where = IdQuery.Builder().id(me).build()
        assertTrue(AppHost.waitFor { runCatching { (server.send(peer, RoomCmd.ROOM_QUERY_USER_ROOM, where) as RoomInfo).rbase.roomId == other }.getOrDefault(false) })
        assertTrue(RoomEngine.get().isInRoom)

        // a ban and its lifting are told on the public screen
        AppHost.click(room, R.id.message_icon)
        server.send(peer, RoomCmd.ROOM_MGR_BAN_USER, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { "你被管理员禁言啦" in screen(room) })
        server.send(peer, RoomCmd.ROOM_MGR_UNBAN_USER, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { "你可以开始公屏聊天了" in screen(room) })
    }

    /** An admin online hears of a user registered today coming online. */
    @Test
    fun adminsHearOfANewUserComingOnline() {
        val admin = "13800002741"
        AppHost.server.registerAdmin(admin)
        AppHost.home(admin)
        assertTrue(AppHost.waitFor { Sessions.online(AppHost.server, admin) })
        Sessions.connect(AppHost.server, "13800002742").use {
            assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "新人上线啦" })
        }
    }

    /** The room keeps a notification; its tap brings the minimized room back (the latest one) and its exit button leaves. */
    @Test
    fun theOngoingNotificationLeadsBackAndItsExitLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val room = AppHost.enterOwnRoom("13800002731", "通知")
        val roomId = RoomEngine.get().roomId
        // Android starts the service the app asked for
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val service = Robolectric.buildService(RoomService::class.java, started.last { it.component?.className == RoomService::class.java.name })
            .create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification!!
        val content = notification.contentView.apply(app, FrameLayout(app))
        assertTrue(AppHost.texts(content).contains("点击进入"))

        menu(room, R.id.minimize_room)
        assertTrue(AppHost.waitFor { room.isFinishing })
        notification.contentIntent.send()
        AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.waitForStart(RoomActivity::class.java)
        assertEquals(roomId, RoomEngine.get().roomId)

        content.findViewById<View>(R.id.exit).performClick()
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom })
        val hide = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == RoomService::class.java.name }
        service.withIntent(hide).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isForegroundStopped)

        // after another's room is entered, the notification's tap brings that room back, not the first
        val other = (AppHost.server.send("13800002732", RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().chanId(2).roomMode(1).roomName("夜读").build()) as RoomInfo).rbase.roomId
        val second = AppHost.joinRoom(other)
        val show = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == RoomService::class.java.name }
        service.withIntent(show).startCommand(0, 3)
        menu(second, R.id.minimize_room)
        assertTrue(AppHost.waitFor { second.isFinishing })
        shadowOf(service.get()).lastForegroundNotification!!.contentIntent.send()
        AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.waitForStart(RoomActivity::class.java)
        assertEquals(other, RoomEngine.get().roomId)
    }
}
