package com.dalrano.voice

import android.view.View
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.search.SearchActivity
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.ball.BallView
import com.dalrano.module.room.member.RoomMemberListActivity
import com.dalrano.module.room.menu.MenuDialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.room.bean.RoomJoinParam
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.base.view.dialog.CommonTextDialog
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Room jobs 35, 39, 40, 42 in my room, then 28, 30, 26 and 41 in another's: members, minimize and return, share, leave; notice, admin, a mic invitation, a kick. */
@RunWith(RobolectricTestRunner::class)
class RoomStayTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun menu(room: RoomActivity, id: Int) {
        AppHost.click(room, R.id.menu_view)
        AppHost.shown(room, MenuDialogFragment::class.java).requireView().findViewById<View>(id).performClick()
    }

    /** One JVM keeps the app's statics (the stored login among them), so these jobs share one test. */
    @Test
    fun membersMinimizeAndReturnShareAndLeave() {
        var room = AppHost.enterOwnRoom("13800002602", "小房")
        val roomId = RoomEngine.get().roomId

        // job 35: the members page lists me
        AppHost.click(room, R.id.room_member_view)
        val members = AppHost.waitForStart(RoomMemberListActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(members.window.decorView).contains("小房") })
        members.finish()

        // job 39: minimize keeps me in the room; another screen shows the ball, and a tap on it goes back
        menu(room, R.id.minimize_room)
        assertTrue(AppHost.waitFor { room.isFinishing })
        assertTrue(RoomEngine.get().isInRoom)
        val home = com.dalrano.module.base.manager.ActivityWatcher.findActivity(HomePageActivity::class.java)!!
        AppHost.click(home, com.dalrano.module.main.R.id.search_view)
        val search = AppHost.waitForStart(SearchActivity::class.java)
        val ball = search.findViewById<BallView>(R.id.ball_view) ?: throw AssertionError("no ball\n" + AppHost.describe(search.window.decorView))
        ball.getIconView()!!.performClick()
        room = AppHost.waitForStart(RoomActivity::class.java)
        assertEquals(roomId, RoomEngine.get().roomId)

        // job 42: the share carries the room's app link
        menu(room, R.id.share_room)
        val share = AppHost.waitForStart(com.dalrano.module.main.share.ShareActivity::class.java)
        assertEquals("douyin:/room/joinroom?roomid=$roomId", share.intent.extras!!.get("url"))
        share.finish()

        // job 40: exit leaves the room
        menu(room, R.id.exit_room)
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })

        // job 26: in another's room its owner invites me onto a seat; the card comes up, and clearing it takes me down
        val peer = "13800002699"
        val other = (AppHost.server.send(peer, RoomCmd.ROOM_OWNER_CREATE_ROOM,
            RoomCreate.Builder().chanId(2).roomMode(1).roomName("邻居").build()) as RoomInfo).rbase.roomId
        ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", RoomJoinParam(other)).navigation()
        AppHost.waitForStart(JoinRoomActivity::class.java)
        room = AppHost.waitForStart(RoomActivity::class.java)
        val me = LoginManager.get().userId

        // job 28 for a member: the notice bar shows the owner's notice, read-only
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.Builder().roomId(other).notice("新人报到").build())
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.notice == "新人报到" })
        AppHost.click(room, R.id.room_notice_view)
        val notice = AppHost.shown(room, CommonTextDialog::class.java)
        assertTrue(AppHost.texts(notice.requireView()).contains("新人报到"))
        notice.dismiss()

        // job 30 for a member: made an admin, I am told so and get the managers' "more" entry
        assertEquals(View.GONE, room.findViewById<View>(R.id.navbar_add).visibility)
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_SET_MGR, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "你已经是管理员了" })
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.navbar_add).visibility == View.VISIBLE })

        AppHost.server.send(peer, RoomCmd.ROOM_MGR_INVIT_MICRO, RoomMicro.Builder().roomId(other).userId(me).areaId(2).seatId(1).build())
        val push = AppHost.waitForStart(AppPushActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().mySelfMicro?.areaId == 2 })
        AppHost.click(push, com.dalrano.module.base.R.id.clear)
        assertTrue(AppHost.waitFor { RoomEngine.get().mySelfMicro?.areaId != 2 })

        // job 41: the owner kicks me out; the app answers with a get-out and the room closes
        AppHost.server.send(peer, RoomCmd.ROOM_MGR_KICK_ROOM, RoomMicro.Builder().roomId(other).userId(me).build())
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })
        assertEquals("你被管理员提出房间了", ShadowToast.getTextOfLatestToast())
    }
}
