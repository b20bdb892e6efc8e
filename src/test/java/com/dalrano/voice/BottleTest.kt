package com.dalrano.voice

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.main.R
import com.dalrano.module.main.bottle.BottleActivity
import com.dalrano.module.main.bottle.BottlePickDialog
import com.dalrano.module.main.bottle.BottlePostDialog
import com.dalrano.module.main.bottle.BottleReplyDialog
import com.lantalix.proto.BottleInfo
import com.lantalix.proto.GameCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drift bottles opened by their link: pick another's bottle, read its card, reply, and drop one back. */
@RunWith(RobolectricTestRunner::class)
class BottleTest {

    @After
    fun tearDown() = AppHost.reset()

    private val server get() = AppHost.server

    /** Taps 捞一个; the picked bottle flies to the bucket and its card comes up. */
    private fun pick(sea: BottleActivity): View {
        AppHost.click(sea, R.id.bottle_pick_view)
        return AppHost.shown(sea, BottlePickDialog::class.java).requireView()
    }

    @Test
    fun pickReadReplyAndDropABottleBack() {
        val thrower = "13800009201"
        val texts = listOf("今天看海", "想去旅行")
        server.callAs(thrower, "扔瓶人", UserCenterCmd.UPDATE_USER_INFO, UserInfo.Builder().region("杭州").age(22).build())
        texts.forEach { server.send(thrower, GameCmd.POST_BOTTLE, BottleInfo.Builder().MsgBody(it).build()) }
        AppHost.home("13800009202")
        ARouter.getInstance().build(Uri.parse("douyin:/main/bottle")).navigation()
        val sea = AppHost.waitForStart(BottleActivity::class.java)

        // the card shows the bottle's text and its thrower's tags
        val card = pick(sea)
        val first = texts.single { it in AppHost.texts(card) }
        assertTrue(AppHost.texts(card).containsAll(listOf("22岁", "杭州")))
        AppHost.clickText(card, "回复")
        val reply = AppHost.shown(sea, BottleReplyDialog::class.java).requireView()
        reply.findViewById<EditText>(R.id.bottle_content).setText("我也想去")
        AppHost.clickText(reply, "回复")
        // the text follows the tip a second later on the app's clock
        assertTrue(AppHost.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            server.offline(server.userId(thrower)).any { it.msgType == ChatType.BOTTLE.value && it.msgPbBody.text == "我也想去" }
        })

        // the other bottle, dropped back, is in the sea for another account
        val second = pick(sea)
        val other = texts.single { it != first }
        assertTrue(other in AppHost.texts(second))
        AppHost.clickText(second, "扔回海里")
        // it flies back into its place on the sea
        assertTrue(AppHost.waitFor { sea.findViewById<View>(R.id.bottle1_view).visibility == View.VISIBLE && AppHost.dialogs(sea).none { it.isShowing } })
        assertEquals(other, (server.send("13800009203", GameCmd.PICK_BOTTLE, IdQuery.Builder().build()) as BottleInfo).MsgBody)
    }

    /** Turned with a dialog up, the sea comes back with the same dialog: a picked bottle is not lost. */
    @Test
    fun dialogsUpWhenTurnedStayWithTheirBottle() {
        val thrower = "13800009211"
        server.callAs(thrower, "扔瓶人", UserCenterCmd.UPDATE_USER_INFO, UserInfo.Builder().region("杭州").age(22).build())
        server.send(thrower, GameCmd.POST_BOTTLE, BottleInfo.Builder().MsgBody("看海").build())
        AppHost.home("13800009212")
        ARouter.getInstance().build(Uri.parse("douyin:/main/bottle")).navigation()
        var sea = AppHost.waitForStart(BottleActivity::class.java)

        AppHost.click(sea, R.id.bottle_post_view)
        AppHost.shown(sea, BottlePostDialog::class.java)
        sea = AppHost.recreate(sea)
        AppHost.shown(sea, BottlePostDialog::class.java).dismiss()
        pick(sea)
        sea = AppHost.recreate(sea)
        val card = AppHost.shown(sea, BottlePickDialog::class.java).requireView()
        assertTrue("看海" in AppHost.texts(card))
        AppHost.clickText(card, "回复")
        AppHost.shown(sea, BottleReplyDialog::class.java)
        sea = AppHost.recreate(sea)
        val reply = AppHost.shown(sea, BottleReplyDialog::class.java).requireView()
        assertEquals("看海", reply.findViewById<android.widget.TextView>(R.id.bottle_text).hint.toString())
    }
}
