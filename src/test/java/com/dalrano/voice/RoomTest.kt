package com.dalrano.voice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomJoinParam
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.module.room.join.JoinRoomCreateDialog
import com.dalrano.module.room.join.JoinRoomInfoDialog
import com.dalrano.module.room.join.JoinRoomPasswordDialog
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.seat.SeatItemLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gme.TMG.ITMGContext
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomMicroS
import com.dalrano.module.base.manager.InitManager
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserStdMsg
import com.dalrano.stub.server.StubServer
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import master.flame.danmaku.ui.widget.DanmakuView

/** Rooms: join, create, see the room, seats, voice, chat, emotions, gifts, the user card, management. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class RoomTest {

    @After
    fun tearDown() = AppHost.reset()

    private val server: StubServer get() = AppHost.server

    /** A new account through the login screens and the profile form, at home. */
    private fun home(phone: String, nick: String): HomePageActivity {
        // an earlier test's account stays stored: that user logs out first
        LoginManager.get().logout()
        return AppHost.home(phone, nick)
    }

    /** A room of a second user, made through the stand-in as that user's client would. */
    private fun otherRoom(phone: String, nick: String): RoomInfo =
        server.callAs(phone, nick, RoomCmd.ROOM_OWNER_CREATE_ROOM, RoomCreate.Builder().roomMode(1).chanId(1).build()) as RoomInfo

    /** The app's user creates a room from home's create button, taking the offered name. */
    private fun createRoom(phone: String, nick: String): Pair<HomePageActivity, RoomActivity> {
        val home = home(phone, nick)
        AppHost.click(home, com.dalrano.module.main.R.id.create_room)
        val join = AppHost.waitForStart(JoinRoomActivity::class.java)
        // no room yet: the create dialog asks for mode, channel and name
        assertTrue(AppHost.waitFor { AppHost.dialogs(join).any { it.findViewById<View>(R.id.confirm_button) != null } })
        val dialog = AppHost.dialogs(join).last { it.findViewById<View>(R.id.confirm_button) != null }
        val confirm = dialog.findViewById<TextView>(R.id.confirm_button)
        // the first channel is chosen once the channel list arrives
        val channels = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { (channels.adapter?.itemCount ?: 0) > 0 })
        assertEquals("${nick}的房间", dialog.findViewById<EditText>(R.id.edit_room_name_view).hint.toString())
        confirm.performClick()

        return home to AppHost.waitForStart(RoomActivity::class.java)
    }

    @Test
    fun createMyRoomFromHomeAndComeBackToIt() {
        val (home, room) = createRoom("13800001501", "房主")
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_name_view).text == "房主的房间" })
        assertTrue(RoomEngine.get().isInRoom)

        // the create button now takes the owner back to the room
        AppHost.click(home, com.dalrano.module.main.R.id.create_room)
        AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.waitForStart(RoomActivity::class.java)
    }

    @Test
    fun joinAnotherUsersRoom() {
        val other = otherRoom("13800001402", "邻居")
        home("13800001401", "访客")
        val room = AppHost.joinRoom(other.rbase.roomId)
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_name_view).text == "邻居的房间" })
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_member_view).text == "在线2人" })
        // the voice room is entered too
        assertTrue(AppHost.waitFor { ITMGContext.GetInstance(room).IsRoomEntered() })
    }

    /** The one dialog of that class the join screen shows, once only one is there and it shows. */
    private fun <T : DialogFragment> theOne(join: JoinRoomActivity, cls: Class<T>): T {
        var one: T? = null
        assertTrue(AppHost.waitFor { one = join.supportFragmentManager.fragments.filterIsInstance(cls).singleOrNull(); one?.dialog?.isShowing == true })
        return one!!
    }

    /**
     * A recreation of the join screen (a process restore, a configuration change) while it asks for something: the
     * dialog rebuilt without its callback closes, the screen asks again, and the answer gets me in.
     */
    @Test
    fun theJoinScreenAsksAgainAfterARecreation() {
        // the new room's details
        val home = home("13800001511", "又问")
        AppHost.click(home, com.dalrano.module.main.R.id.create_room)
        var join = AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.shown(join, JoinRoomCreateDialog::class.java)
        join = AppHost.recreate(join)
        val create = theOne(join, JoinRoomCreateDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { (create.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 })
        create.findViewById<View>(R.id.confirm_button).performClick()
        AppHost.waitForStart(RoomActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().roomInfo?.rbase?.roomName == "又问的房间" })
    }

    /** The same for the owner's card and a locked room's password. */
    @Test
    fun theOwnersCardAndThePasswordAreShownAgainAfterARecreation() {
        // the owner's card, opened from their avatar
        val other = otherRoom("13800001622", "房东")
        home("13800001621", "敲门人")
        ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", RoomJoinParam(userHead = other.owner)).navigation()
        var join = AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.shown(join, JoinRoomInfoDialog::class.java)
        join = AppHost.recreate(join)
        val card = theOne(join, JoinRoomInfoDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { card.findViewById<TextView>(R.id.room_name_view).text == "房东的房间" })
        card.findViewById<View>(R.id.join_button).performClick()
        AppHost.waitForStart(RoomActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().roomId == other.rbase.roomId })

        // a locked room's password
        val locked = otherRoom("13800001612", "上锁人")
        server.callAs("13800001612", "上锁人", RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(locked.rbase.roomId).passwd("2580").build())
        ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", RoomJoinParam(locked.rbase.roomId)).navigation()
        join = AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.shown(join, JoinRoomPasswordDialog::class.java)
        join = AppHost.recreate(join)
        val password = theOne(join, JoinRoomPasswordDialog::class.java).requireView()
        password.findViewById<EditText>(R.id.edit_room_password_view).setText("2580")
        password.findViewById<View>(R.id.confirm_button).performClick()
        AppHost.waitForStart(RoomActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().roomId == locked.rbase.roomId })
    }

    /** The app's user (a visitor) in a room the stand-in made for a second user. */
    private fun visit(phone: String, nick: String, ownerPhone: String): Pair<RoomActivity, RoomInfo> {
        val other = otherRoom(ownerPhone, "邻居")
        home(phone, nick)
        return AppHost.joinRoom(other.rbase.roomId) to other
    }

    private fun <T : View> find(view: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(view) && test(cls.cast(view))) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    /** The dialogs shown by the activity and its fragments, newest last. */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    private fun screen(room: RoomActivity) = AppHost.texts(room.window.decorView)

    @Test
    fun takeAndLeaveAMicSeat() {
        val (room, info) = visit("13800001701", "麦上人", "13800001702")
        val seat = { AppHost.waitFor { find(room.window.decorView, SeatItemLayout::class.java) { it.position == 1 && it.roomMicro != null } != null } }
        assertTrue(seat())
        find(room.window.decorView, SeatItemLayout::class.java) { it.position == 1 }!!.performClick()
        // the stand-in seats the user and the seat shows who sits there
        assertTrue(AppHost.waitFor { RoomEngine.get().roomModel.getSelfRoomMicro()?.seatId == 1 })
        assertTrue(AppHost.waitFor { "麦上人" in screen(room) })
        assertEquals(1, (server.callAs("13800001702", "邻居", RoomCmd.ROOM_QUERY_MICRO_LIST,
            IdQuery.Builder().id(info.rbase.roomId).limit(20).build()) as RoomMicroS).micros.single().seatId)
    }

    @Test
    fun chatInPublicAndPrivately() {
        val (room, info) = visit("13800001901", "聊天人", "13800001902")
        AppHost.click(room, R.id.input_view)
        assertTrue(AppHost.waitFor { dialogs(room.supportFragmentManager).isNotEmpty() })
        val input = dialogs(room.supportFragmentManager).last().dialog!!
        input.findViewById<EditText>(R.id.text_message).setText("大家好")
        input.findViewById<View>(R.id.btn_send).performClick()
        // the messages page, next to the bench
        AppHost.click(room, R.id.message_icon)
        assertTrue(AppHost.waitFor { screen(room).any { it.contains("大家好") } })
        // back on the bench, where public words also cross as danmakus
        AppHost.settle(room.window.decorView)
        AppHost.click(room, R.id.guest_icon)

        // the owner answers in public, then privately
        val roomId = info.rbase.roomId
        val me = server.userId("13800001901")
        sayInPublic("13800001902", roomId, "欢迎欢迎")
        assertTrue(AppHost.waitFor { screen(room).any { it.contains("欢迎欢迎") } })
        server.callAs("13800001902", "邻居", RoomCmd.ROOM_USER_PRI_CHAT, UserStdMsg.Builder().toRoomId(roomId).toUid(me)
            .msgPbBody(TalkMsg.Builder().type(TalkType.TT_Text.value.toLong()).text("悄悄话").build()).build())
        assertTrue(AppHost.waitFor { screen(room).any { it.contains("悄悄话") } })

        // the owner's public word crossing the bench opens the owner's card, where 关注 turns to 聊天
        tapDanmaku(room)
        val card = AppHost.shown(room, SeatOperateUserInfoCardDialog::class.java).requireView()
        assertTrue(AppHost.texts(card).contains("邻居"))
        val relation = card.findViewById<TextView>(R.id.relation_view)
        assertEquals("关注", relation.text.toString())
        relation.performClick()
        assertEquals("聊天", relation.text.toString())
    }

    @Test
    fun aWordThatComesWhileScrolledUpTakesItsRowWhenScrolledBack() {
        val (room, info) = visit("13800001911", "翻看人", "13800001912")
        AppHost.click(room, R.id.message_icon)
        val say = { text: String -> sayInPublic("13800001912", info.rbase.roomId, text) }
        (1..30).forEach { say("第${it}句") }
        assertTrue(AppHost.waitFor { screen(room).any { it.contains("第30句") } })
        val list = find(room.window.decorView, com.dalrano.module.room.message.view.MessageRecyclerView::class.java) { it.isShown }!!
        // the user scrolls up into the older words, then a new one comes
        list.scrollBy(0, -list.height * 2)
        AppHost.settle(room.window.decorView)
        assertTrue(list.canScrollVertically(1))
        say("新来的一句")
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.more_message_view).visibility == View.VISIBLE })
        // scrolling back down a row at a time, each word shows in its turn
        val seen = mutableSetOf<String>()
        while (list.canScrollVertically(1)) {
            (0 until list.childCount).mapTo(seen) { AppHost.texts(list.getChildAt(it)).joinToString() }
            list.scrollBy(0, 40)
            AppHost.settle(room.window.decorView)
        }
        val words = seen.map { it.substringAfter("邻居, ") }
        val first = words.filter { it.startsWith("第") }.minOf { it.removePrefix("第").removeSuffix("句").toInt() }
        assertEquals(((first..30).map { "第${it}句" } + "新来的一句").toSet(), words.toSet())
    }

    /** The owner of a room made by [visit], 邻居, says [text] in it in public. */
    private fun sayInPublic(ownerPhone: String, roomId: Long, text: String) {
        server.callAs(ownerPhone, "邻居", RoomCmd.ROOM_USER_CHAT, UserStdMsg.Builder().toRoomId(roomId)
            .msgPbBody(TalkMsg.Builder().type(TalkType.TT_Text.value.toLong()).text(text).build()).build())
    }

    /** Taps the first danmaku that crosses the bench, as a finger on it would; the frames are drawn as time passes. */
    private fun tapDanmaku(room: RoomActivity) {
        val view = room.findViewById<DanmakuView>(R.id.danmaku_view)
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        val touch = { action: Int, x: Int, y: Int -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0)) }
        var hit: Pair<Int, Int>? = null
        assertTrue(AppHost.waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            view.draw(canvas)
            hit = (0 until view.width step 8).flatMap { x -> (0 until view.height step 8).map { x to it } }
                .firstOrNull { (x, y) -> touch(MotionEvent.ACTION_DOWN, x, y) }
            hit != null
        })
        touch(MotionEvent.ACTION_UP, hit!!.first, hit!!.second)
    }

    private fun seat(room: RoomActivity, n: Int): SeatItemLayout {
        assertTrue(AppHost.waitFor { find(room.window.decorView, SeatItemLayout::class.java) { it.position == n && it.roomMicro != null } != null })
        return find(room.window.decorView, SeatItemLayout::class.java) { it.position == n }!!
    }

    @Test
    fun talkOnTheMicAndMuteTheRoom() {
        val (room, _) = visit("13800001801", "说话人", "13800001802")
        val model = RoomEngine.get().roomModel
        seat(room, 2).performClick()
        assertTrue(AppHost.waitFor { model.getSelfRoomMicro()?.seatId == 2 })
        AppHost.click(room, R.id.navbar_record)
        // the host asks for the microphone and the user allows it
        assertTrue(AppHost.waitFor { AppHost.startNext(); model.roomRecordState.value == true })
        assertTrue(InitManager.get().roomRecordState)
        AppHost.click(room, R.id.navbar_play)
        assertTrue(AppHost.waitFor { model.roomPlayState.value == false })
        assertTrue(!InitManager.get().roomPlayState)
    }
}
