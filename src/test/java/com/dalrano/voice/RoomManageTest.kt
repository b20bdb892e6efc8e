package com.dalrano.voice

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.chat.message.ChatDialog
import com.dalrano.module.main.profile.ProfileActivity
import com.dalrano.module.room.navbar.NavBarMoreDialog
import com.dalrano.module.room.operate.SeatOperateDialog
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.picker.RoomPickerMicroDialog
import com.dalrano.module.room.setting.SettingRoomHistoryVisitorDialog
import com.dalrano.module.room.setting.SettingRoomNameDialog
import com.dalrano.module.room.setting.SettingRoomNoticeDialog
import com.dalrano.module.room.setting.SettingRoomPasswordDialog
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserStdMsg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The room owner's settings from the nav bar's "more" grid, then the dismissal; also user cards, seats and users. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class RoomManageTest {

    @After
    fun tearDown() = AppHost.reset()

    /** One JVM keeps the app's statics (the stored login among them), so the owner's steps share one test. */
    @Test
    fun ownerLocksRenamesClosesScreenAndBenchSeesVisitorsAndDismisses() {
        val room = AppHost.enterOwnRoom("13800002601", "房主")
        // the owner manages the room: the "more" entry of the nav bar shows
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.navbar_add).visibility == View.VISIBLE })
        val lock = room.findViewById<View>(R.id.lock_view)
        assertEquals(View.GONE, lock.visibility)

        // lock with a password, then the same entry unlocks
        AppHost.more(room, "密码")
        val pwd = AppHost.shown(room, SettingRoomPasswordDialog::class.java).requireView()
        pwd.findViewById<EditText>(R.id.edit_room_password_view).setText("1234")
        pwd.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { lock.visibility == View.VISIBLE })
        assertEquals("1234", RoomEngine.get().roomBaseInfo?.passwd)
        AppHost.more(room, "密码")
        assertTrue(AppHost.waitFor { lock.visibility == View.GONE })

        // the name
        AppHost.more(room, "房名")
        val name = AppHost.shown(room, SettingRoomNameDialog::class.java).requireView()
        name.findViewById<CommonContentEditor>(R.id.edit_room_name_view).get()!!.setText("夜聊")
        name.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_name_view).text.toString() == "夜聊" })

        // the notice, from the notice bar
        AppHost.click(room, R.id.room_notice_view)
        val notice = AppHost.shown(room, SettingRoomNoticeDialog::class.java).requireView()
        notice.findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()!!.setText("今晚八点开唱")
        notice.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.notice == "今晚八点开唱" })

        // the public screen and the bench close
        AppHost.more(room, "公屏")
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.canTalk == 2 })
        AppHost.more(room, "板凳")
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.canChair == 2 })

        // the recent visitors list me
        AppHost.more(room, "最近访问")
        val visitors = AppHost.shown(room, SettingRoomHistoryVisitorDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { AppHost.texts(visitors).contains("房主") })
        AppHost.shown(room, SettingRoomHistoryVisitorDialog::class.java).dismiss()

        // dismiss
        AppHost.more(room, "解散")
        AppHost.shown(room, CommonDialog::class.java).requireView().findViewById<View>(com.dalrano.base.R.id.confirm).performClick()
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })
        assertEquals("房间被管理员解散了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardOfASeatedUserFollowsAndOpensTheirProfileAndTheChat() {
        val room = AppHost.enterOwnRoom("13800002401", "看名片")
        AppHost.sitDown("13800002402", "名片主", RoomEngine.get().roomId, 3)
        AppHost.click(room, R.id.message_icon)
        var card = AppHost.card(room, 3).requireView()
        assertTrue(AppHost.texts(card).contains("名片主"))
        // a private word from the card comes into my messages
        card.findViewById<View>(R.id.private_message).performClick()
        val input = AppHost.shown(room, MessageInputDialog2::class.java).requireView()
        input.findViewById<EditText>(R.id.text_message).setText("私下说")
        input.findViewById<View>(R.id.btn_send).performClick()
        assertTrue(AppHost.waitFor { AppHost.texts(room.window.decorView).any { it.contains("私下说") } })

        card = AppHost.card(room, 3).requireView()
        val relation = card.findViewById<TextView>(R.id.relation_view)
        assertEquals("关注", relation.text.toString())
        relation.performClick()
        assertEquals("聊天", relation.text.toString())
        card.findViewById<View>(R.id.user_icon).performClick()
        assertEquals(AppHost.server.userId("13800002402"), AppHost.waitForStart(ProfileActivity::class.java).intent
            .getSerializableExtra("userInfo").let { it as UserInfo }.userId)

        // the stand-in keeps the follow: the card opened again offers the chat, which opens it
        card = AppHost.card(room, 3).requireView()
        assertEquals("聊天", card.findViewById<TextView>(R.id.relation_view).text.toString())
        card.findViewById<View>(R.id.relation_view).performClick()
        AppHost.waitForStart(ChatDialog::class.java)
    }

    private fun seatMenu(room: RoomActivity, n: Int, title: String) {
        AppHost.seat(room, n).performClick()
        AppHost.clickText(AppHost.shown(room, SeatOperateDialog::class.java).requireView(), title)
    }

    @Test
    fun ownerSealsASeatPicksAListenerUpBansSendsDownAndKicksThem() {
        val room = AppHost.enterOwnRoom("13800002501", "管麦")
        val roomId = RoomEngine.get().roomId
        val peer = "13800002502"
        AppHost.server.callAs(peer, "听众", RoomCmd.ROOM_USER_IN_ROOM, IdQuery.Builder().id(roomId).build())
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_member_view).text == "在线2人" })

        // a sealed seat shows closed, and nobody else may sit there
        seatMenu(room, 4, "封麦")
        assertTrue(AppHost.waitFor { AppHost.seat(room, 4).roomMicro!!.state == MicroState.MS_CLOSED.value })
        assertEquals("麦位已关闭", runCatching { AppHost.sitDown(peer, "听众", roomId, 4) }.exceptionOrNull()?.message)

        // "抱麦" lists who is off the mic and puts the one picked on the seat
        seatMenu(room, 5, "抱麦")
        val picker = AppHost.shown(room, RoomPickerMicroDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { AppHost.texts(picker).contains("听众") })
        AppHost.clickText(picker, "听众")
        assertTrue(AppHost.waitFor { AppHost.seat(room, 5).roomMicro!!.userId == AppHost.server.userId(peer) })

        // from their card: no more chatting, then back to the listeners, then out of the room
        AppHost.clickText(AppHost.card(room, 5).requireView(), "禁言")
        val chat = UserStdMsg.Builder().toRoomId(roomId).msgPbBody(TalkMsg.Builder().type(TalkType.TT_Text.value.toLong()).text("在吗").build()).build()
        assertTrue(AppHost.waitFor { runCatching { AppHost.server.callAs(peer, "听众", RoomCmd.ROOM_USER_CHAT, chat) }.exceptionOrNull()?.message == "你已被禁言" })
        AppHost.clickText(AppHost.card(room, 5).requireView(), "旁听")
        assertTrue(AppHost.waitFor { AppHost.seat(room, 5).roomMicro!!.userId == 0L })
        AppHost.sitDown(peer, "听众", roomId, 5)
        AppHost.clickText(AppHost.card(room, 5).requireView(), "踢出")
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_member_view).text == "在线1人" })
    }

    /** Whether a fragment of that class is still there, in the room or in any of its fragments. */
    private fun there(room: RoomActivity, cls: Class<out Fragment>): Boolean {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(room.supportFragmentManager).any { cls.isInstance(it) }
    }

    /**
     * A recreation (a process restore, a configuration change) rebuilds the room with the dialog open in it: a dialog
     * rebuilt without its listener closes, and the room goes on.
     */
    @Test
    fun dialogsRebuiltWithoutTheirListenersCloseWhenTheRoomIsRecreated() {
        var room = AppHost.enterOwnRoom("13800002801", "重来")
        room = AppHost.recreate(room)
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_name_view).text == "重来的房间" })

        AppHost.seat(room, 4).performClick()
        AppHost.shown(room, SeatOperateDialog::class.java)
        room = AppHost.recreate(room)
        assertTrue(AppHost.waitFor { !there(room, SeatOperateDialog::class.java) })

        seatMenu(room, 5, "抱麦")
        AppHost.shown(room, RoomPickerMicroDialog::class.java)
        room = AppHost.recreate(room)
        assertTrue(AppHost.waitFor { !there(room, RoomPickerMicroDialog::class.java) })

        AppHost.sitDown("13800002802", "坐客", RoomEngine.get().roomId, 3)
        AppHost.card(room, 3)
        room = AppHost.recreate(room)
        assertTrue(AppHost.waitFor { !there(room, SeatOperateUserInfoCardDialog::class.java) })

        AppHost.click(room, R.id.navbar_add)
        AppHost.shown(room, NavBarMoreDialog::class.java)
        room = AppHost.recreate(room)
        assertTrue(AppHost.waitFor { !there(room, NavBarMoreDialog::class.java) })

        // the seats still answer: the owner takes one from its menu
        seatMenu(room, 1, "上麦")
        assertTrue(AppHost.waitFor { RoomEngine.get().roomModel.getSelfRoomMicro()?.seatId == 1 })
    }
}
