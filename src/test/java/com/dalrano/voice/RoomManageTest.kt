package com.dalrano.voice

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.navbar.NavBarMoreDialog
import com.dalrano.module.room.setting.SettingRoomHistoryVisitorDialog
import com.dalrano.module.room.setting.SettingRoomNameDialog
import com.dalrano.module.room.setting.SettingRoomNoticeDialog
import com.dalrano.module.room.setting.SettingRoomPasswordDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Room jobs 27-31 and 33: the owner's settings from the nav bar's "more" grid, then the dismissal. */
@RunWith(RobolectricTestRunner::class)
class RoomManageTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun more(room: RoomActivity, title: String) {
        AppHost.click(room, R.id.navbar_add)
        AppHost.clickText(AppHost.shown(room, NavBarMoreDialog::class.java).dialog!!.window!!.decorView, title)
    }

    /** One JVM keeps the app's statics (the stored login among them), so the owner's jobs share one test. */
    @Test
    fun ownerLocksRenamesClosesScreenAndBenchSeesVisitorsAndDismisses() {
        val room = AppHost.enterOwnRoom("13800002601", "房主")
        // the owner manages the room: the "more" entry of the nav bar shows
        assertTrue(AppHost.waitFor { room.findViewById<View>(R.id.navbar_add).visibility == View.VISIBLE })
        val lock = room.findViewById<View>(R.id.lock_view)
        assertEquals(View.GONE, lock.visibility)

        // job 27: lock with a password, then the same entry unlocks
        more(room, "密码")
        val pwd = AppHost.shown(room, SettingRoomPasswordDialog::class.java).requireView()
        pwd.findViewById<EditText>(R.id.edit_room_password_view).setText("1234")
        pwd.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { lock.visibility == View.VISIBLE })
        assertEquals("1234", RoomEngine.get().roomBaseInfo?.passwd)
        more(room, "密码")
        assertTrue(AppHost.waitFor { lock.visibility == View.GONE })

        // job 28: the name
        more(room, "房名")
        val name = AppHost.shown(room, SettingRoomNameDialog::class.java).requireView()
        name.findViewById<CommonContentEditor>(R.id.edit_room_name_view).get()!!.setText("夜聊")
        name.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { room.findViewById<TextView>(R.id.room_name_view).text.toString() == "夜聊" })

        // job 28: the notice, from the notice bar
        AppHost.click(room, R.id.room_notice_view)
        val notice = AppHost.shown(room, SettingRoomNoticeDialog::class.java).requireView()
        notice.findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()!!.setText("今晚八点开唱")
        notice.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.notice == "今晚八点开唱" })

        // job 29: the public screen and the bench close
        more(room, "公屏")
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.canTalk == 2 })
        more(room, "板凳")
        assertTrue(AppHost.waitFor { RoomEngine.get().roomBaseInfo?.canChair == 2 })

        // job 31: the recent visitors list me
        more(room, "最近访问")
        val visitors = AppHost.shown(room, SettingRoomHistoryVisitorDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { AppHost.texts(visitors).contains("房主") })
        AppHost.shown(room, SettingRoomHistoryVisitorDialog::class.java).dismiss()

        // job 33: dismiss
        more(room, "解散")
        AppHost.shown(room, CommonDialog::class.java).requireView().findViewById<View>(com.dalrano.base.R.id.confirm).performClick()
        assertTrue(AppHost.waitFor { !RoomEngine.get().isInRoom && room.isFinishing })
        assertEquals("房间被管理员解散了", ShadowToast.getTextOfLatestToast())
    }
}
