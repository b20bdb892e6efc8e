package com.dalrano.voice

import android.view.View
import com.dalrano.module.main.R
import com.dalrano.module.main.audit.SystemAuditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 98–101: the audit screens an admin reaches from the mine page; other users have no way in. */
@RunWith(RobolectricTestRunner::class)
class AuditTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun adminOpensAuditAndSeesTheNewUsers() {
        val phone = "13800000301"
        AppHost.server.registerAdmin(phone)
        val home = AppHost.home(phone)
        AppHost.tab(home, 3)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.mine_examine_item).visibility)
        AppHost.click(home, R.id.mine_examine_item)
        val audit = AppHost.waitForStart(SystemAuditActivity::class.java)
        val shown = AppHost.texts(audit.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("动态", "反馈", "举报", "萌新", "新登")))
        assertTrue(AppHost.waitFor { AppHost.name(phone) in AppHost.texts(audit.window.decorView) })
    }

    @Test
    fun aPlainUserHasNoAuditEntry() {
        val home = AppHost.home("13800000302")
        AppHost.tab(home, 3)
        assertEquals(View.GONE, home.findViewById<View>(R.id.mine_examine_item).visibility)
    }
}
