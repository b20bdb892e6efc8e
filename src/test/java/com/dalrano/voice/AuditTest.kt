package com.dalrano.voice

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.main.R
import com.dalrano.module.main.audit.SystemAuditActivity
import com.dalrano.module.main.audit.newuser.NewOnlineUserFragment
import com.dalrano.module.main.audit.newuser.NewUserFragment
import com.dalrano.module.main.audit.prohibit.ProhibitUserActivity
import com.dalrano.module.main.audit.reprot.AuditReportFragment
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.module.room.join.JoinRoomInfoDialog
import com.dalrano.stub.server.Accounts
import com.dalrano.stub.server.Others
import com.lantalix.proto.LogicCmd
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserReport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The audit screens an admin reaches from the mine page; other users have no way in. */
@RunWith(RobolectricTestRunner::class)
class AuditTest {

    /**
     * Each test leaves stored session, preferences and ARouter statics in the shared JVM;
     * resetting them lets the next test start logged out.
     */
    @After
    fun tearDown() = AppHost.reset()

    /** Logs an admin account in and opens the audit screen from the mine page. */
    private fun audit(phone: String): SystemAuditActivity {
        AppHost.server.registerAdmin(phone)
        val home = AppHost.home(phone)
        // Index 3 is the mine tab.
        AppHost.tab(home, 3)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.mine_examine_item).visibility)
        // The entry may lie below the fold, and click's reach check fails for a view off the
        // screen.
        AppHost.scrollTo(home.findViewById(R.id.mine_examine_item))
        AppHost.click(home, R.id.mine_examine_item)
        return AppHost.waitForStart(SystemAuditActivity::class.java)
    }

    /**
     * A tab is chosen by tapping its title; clickText climbs to the nearest view with a click
     * listener.
     */
    private fun page(audit: SystemAuditActivity, title: String) = AppHost.clickText(audit.findViewById(R.id.magic_indicator), title)

    /**
     * Depth-first, in child order. Unlike AppHost's own search, this one also returns views that
     * are not visible.
     */
    private fun <T : View> find(view: View, cls: Class<T>): T? {
        if (cls.isInstance(view)) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls)?.let { return it }
        return null
    }

    /** Opens a setting's picker, turns its wheel to [index] and confirms. */
    private fun pick(activity: Activity, item: Int, index: Int) {
        AppHost.click(activity, item)
        // the panel slides up from the bottom
        AppHost.settle(activity.window.decorView)
        // The first NumberPicker in the window is taken, so only one picker panel may be open at a
        // time.
        val wheel = find(activity.window.decorView, NumberPicker::class.java)!!
        wheel.value = index
        // The 确定 button is searched for three parents above the wheel.
        AppHost.clickText(wheel.parent.parent.parent as View, "确定")
    }

    @Test
    fun adminOpensAuditAndSeesTheNewUsers() {
        val phone = "13800000301"
        val audit = audit(phone)
        val shown = AppHost.texts(audit.window.decorView)
        // containsAll tolerates other texts on screen; on failure the message prints all of them.
        assertTrue(shown.toString(), shown.containsAll(listOf("动态", "反馈", "举报", "萌新", "新登")))
        // The admin's own name, for example 小明0301 for this phone, shows once the new-user list
        // has loaded over the network.
        assertTrue(AppHost.waitFor { AppHost.name(phone) in AppHost.texts(audit.window.decorView) })
    }

    @Test
    fun aPlainUserHasNoAuditEntry() {
        val home = AppHost.home("13800000302")
        AppHost.tab(home, 3)
        // GONE, not merely invisible, so the entry takes no room on the page.
        assertEquals(View.GONE, home.findViewById<View>(R.id.mine_examine_item).visibility)
    }

    @Test
    fun aReportLeadsToBanningAndUnbanningTheReportedUser() {
        val bad = Others.register(AppHost.server, "13900000311", "捣蛋鬼")
        AppHost.server.callAs("13900000312", "热心人", LogicCmd.USER_REPORT_SOMEONE,
            UserReport.Builder().touser(UserHead.Builder().userId(bad).build()).reason("在房间里骂人").build())
        val audit = audit("13800000311")
        page(audit, "举报")
        val reports = AppHost.fragment<AuditReportFragment>(audit).requireView()

        // the reporter's avatar opens their profile; the row opens the ban screen for the reported user
        AppHost.row(reports, "在房间里骂人").findViewById<View>(R.id.user_icon).performClick()
        // Also waits for the profile activity itself to start.
        AppHost.profileShows("热心人")
        AppHost.row(reports, "在房间里骂人").performClick()
        var ban = AppHost.waitForStart(ProhibitUserActivity::class.java)
        assertEquals("捣蛋鬼", ban.findViewById<TextView>(R.id.user_name).text.toString())

        // no reason yet: nothing is sent
        AppHost.click(ban, com.dalrano.base.R.id.menuText)
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast())
        assertFalse(ban.isFinishing)

        // a listed reason for one day
        pick(ban, R.id.reason_item, 2)
        pick(ban, R.id.time_item, 2)
        AppHost.click(ban, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { ban.isFinishing })
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // One day ahead, in seconds; the check allows 60 seconds of drift between the tap and this
        // line.
        val day = System.currentTimeMillis() / 1000 + 24 * 3600
        assertTrue(Math.abs(Accounts.bannedUntil(AppHost.server, bad) - day) < 60)

        // a reason of one's own with 解封 lifts the ban
        AppHost.row(reports, "在房间里骂人").performClick()
        ban = AppHost.waitForStart(ProhibitUserActivity::class.java)
        // Index 0 is the reason the admin types in the editor.
        pick(ban, R.id.reason_item, 0)
        ban.findViewById<CommonContentEditor>(R.id.reason_editor).get()!!.setText("误封")
        pick(ban, R.id.time_item, 9)
        AppHost.click(ban, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { ban.isFinishing })
        assertEquals(0L, Accounts.bannedUntil(AppHost.server, bad))
    }

    @Test
    fun newUsersOpenTheirRoomOrProfileAndNewlyOnlineListsWhoIsOnline() {
        val singer = Others.register(AppHost.server, "13900000331", "阿唱")
        // Channel 2 and mode 1; a user with an open room is routed to the join screen rather than
        // to a profile.
        Others.openRoom(AppHost.server, singer, 2, "阿唱的歌房", 1)
        Others.register(AppHost.server, "13900000332", "阿静")
        val phone = "13800000331"
        val audit = audit(phone)
        page(audit, "萌新")
        val fresh = AppHost.fragment<NewUserFragment>(audit).requireView()

        AppHost.row(fresh, "阿静").findViewById<View>(R.id.user_icon).performClick()
        AppHost.profileShows("阿静")
        AppHost.row(fresh, "阿唱").findViewById<View>(R.id.user_icon).performClick()
        val join = AppHost.waitForStart(JoinRoomActivity::class.java)
        val card = AppHost.shown(join, JoinRoomInfoDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { card.findViewById<TextView>(com.dalrano.module.room.R.id.room_name_view).text == "阿唱的歌房" })

        // newly online: me, not the two who have never connected
        page(audit, "新登")
        val online = AppHost.fragment<NewOnlineUserFragment>(audit).requireView()
        // row throws when no row shows the name within its wait, so this line asserts that the
        // admin is listed.
        AppHost.row(online, AppHost.name(phone))
        // Checked only after the list has loaded, so an absent name means the user is not listed.
        assertFalse("阿唱" in AppHost.texts(online))
    }
}
