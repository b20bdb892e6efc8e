package com.dalrano.voice

import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.share.ShareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 93: sharing a room; QQ is not installed here, so the app's own answer to that shows. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun shareToQQWithoutQQSaysSoAndStaysOpen() {
        AppHost.startApp()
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
        assertEquals("douyin:/room/joinroom?roomid=1", share.routerUlr)

        AppHost.click(share, R.id.qq_share_btn)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "没有安装QQ" })
        assertFalse(share.isFinishing)
    }
}
