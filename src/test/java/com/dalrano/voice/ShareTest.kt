/*
 * Two ways of sharing a room. The first test logs in a new number and opens ShareActivity through
 * ARouter with the extras the room menu sends. The QQ button must then toast and leave the screen
 * open. In the second test, a friend is registered on the server and followed through a relation
 * command sent as the sharer. The sharer shares from their own room's menu, picks the friend, and
 * the room link must arrive among the friend's offline messages.
 */
package com.dalrano.voice

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.share.PickerUserForShareActivity
import com.dalrano.module.main.share.ShareActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.menu.MenuDialogFragment
import com.dalrano.stub.server.Others
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserPair
import com.lantalix.proto.UserRelationAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sharing a room; QQ is not installed here, so the app's own answer to that shows; an in-app friend gets the link. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun shareToQQWithoutQQSaysSoAndStaysOpen() {
        AppHost.startApp()
        // The cast requires that a new number lands on the profile form.
        val form = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), "13800002001") as LoginEditInfoActivity
        form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText("分享者")
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        AppHost.waitForStart(HomePageActivity::class.java)

        // as the room menu's share item builds it
        ARouter.getInstance().build("/share/ShareActivity")
            .withSerializable("title", "豆豆语音")
            .withSerializable("summary", "填写邀请码获取奖励喔～")
            .withSerializable("web_url", "http://www.share-host.example/share/")
            .withSerializable("url", "douyin:/room/joinroom?roomid=1")
            .navigation()
        val share = AppHost.waitForStart(ShareActivity::class.java)
        assertEquals("豆豆语音", share.title)
        // Both fields are read back from the activity, so the extras must reach them under the
        // keys used above.
        assertEquals("douyin:/room/joinroom?roomid=1", share.routerUlr)

        AppHost.click(share, R.id.qq_share_btn)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "没有安装QQ" })
        assertFalse(share.isFinishing)
    }

    @Test
    fun shareToAFollowedFriendSendsThemTheRoomLink() {
        val friend = Others.register(AppHost.server, "13800002012", "小友")
        val room = AppHost.enterOwnRoom("13800002011", "分享人")
        // The follow is sent to the server as the sharer's own UPDATE_USER_RELATION with
        // UR_AddAtten, so the friend is followed before the picker lists users.
        AppHost.server.send("13800002011", UserCenterCmd.UPDATE_USER_RELATION, UserPair(0, friend, UserRelationAction.UR_AddAtten.value, 0, 0, 0))

        AppHost.click(room, com.dalrano.module.room.R.id.menu_view)
        AppHost.reach(AppHost.shown(room, MenuDialogFragment::class.java).requireView().findViewById<View>(com.dalrano.module.room.R.id.share_room)).performClick()
        val share = AppHost.waitForStart(ShareActivity::class.java)
        AppHost.click(share, R.id.douyin_share_btn)
        val picker = AppHost.waitForStart(PickerUserForShareActivity::class.java)
        AppHost.row(picker.window.decorView, "小友").performClick()
        // Robolectric does not deliver the picker's result on its own. receiveResult hands its
        // result code and intent to ShareActivity.
        shadowOf(share).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "已分享" })
        val link = "douyin:/room/joinroom?roomid=${RoomEngine.get().roomId}"
        // The link must carry the id of the room entered. It is looked for in the offline messages
        // of the friend, who never logs in here.
        assertTrue(AppHost.waitFor { AppHost.server.offline(friend).any { it.msgPbBody.hyperlink?.link == link } })
    }
}
