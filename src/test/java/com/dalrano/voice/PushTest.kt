package com.dalrano.voice

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.message.MessageFragment
import com.dalrano.module.main.profile.ProfileActivity
import com.dalrano.module.main.profile.like.LikeListActivity
import com.dalrano.module.main.relation.RelationActivity
import com.dalrano.stub.server.Others
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.CommentInfo
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LogicCmd
import com.lantalix.proto.MomentCmd
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.SendGift
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserPair
import com.lantalix.proto.UserRelationAction
import com.opensource.svgaplayer.SVGAImageView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.rorbin.badgeview.QBadgeView

/**
 * Pushes and notices: the message tab's counters, the chat invite of a new friendship and the broadcast banner.
 * The push manager is a process singleton: its banner service watches the activities of the Application it met first
 * (a real process has only one), while each test here has its own; so the banner test runs first (by name).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PushTest {

    @After
    fun tearDown() {
        if (LoginManager.get().isLogin()) LoginManager.get().logout()
        AppHost.reset()
    }

    private val server get() = AppHost.server

    /** A new user logs in and fills in the profile; the home screen, with the socket up. */
    private fun home(phone: String): HomePageActivity {
        AppHost.startApp()
        val next = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), phone)
        next.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText(AppHost.name(phone))
        AppHost.click(next, com.dalrano.module.login.R.id.login_edit_confirm)
        val home = AppHost.waitForStart(HomePageActivity::class.java)
        assertTrue(AppHost.waitFor { SocketManager.get().isConnect() })
        return home
    }

    /** The message tab, shown. */
    private fun messages(home: HomePageActivity): View {
        AppHost.tab(home, 2)
        return AppHost.fragment<MessageFragment>(home).requireView()
    }

    /** The number the badge bound to a row's icon draws. */
    private fun badge(tab: View, icon: Int): Int {
        val view = (tab.findViewById<View>(icon).parent as ViewGroup).getChildAt(1) as QBadgeView
        return QBadgeView::class.java.getDeclaredField("mBadgeNumber").apply { isAccessible = true }.getInt(view)
    }

    private fun follow(phone: String, userId: Long) =
        server.callAs(phone, "", UserCenterCmd.UPDATE_USER_RELATION, UserPair(0, userId, UserRelationAction.UR_AddAtten.value, 0, 0, 0))

    @Test
    fun bannerOfABigGiftShowsOnTheTopScreen() {
        val home = home("13800009501")
        val sender = Others.register(server, "13800009502", "小金")
        val receiver = Others.register(server, "13800009503", "小银")
        Wallets.pay(server, sender, 520)
        val room = Others.openRoom(server, sender, 1, "小金的房间", 1)
        Others.run(server, sender, GiftCmd.ROOM_USER_GIFT,
            SendGift.Builder().roomId(room).toUids(listOf(receiver)).giftId(4).giftNum(1).build())

        // the banner frame goes over the screen the user is on
        val content = home.findViewById<FrameLayout>(android.R.id.content)
        assertTrue(AppHost.waitFor { content.findViewById<View>(com.dalrano.module.base.R.id.svga_view) != null })
        // its animation comes from the code's own address, which this host can't reach: the app drops the failed
        // download and the frame stays empty
        val banner = content.findViewById<SVGAImageView>(com.dalrano.module.base.R.id.svga_view)
        assertNull(banner.drawable)
        assertTrue(!banner.isAnimating)
    }

    @Test
    fun followingBackAFanMakesFriendsAndInvitesThemToChat() {
        val home = home("13800009511")
        val me = LoginManager.get().userId
        val fan = Others.register(server, "13800009512", "小橙")
        follow("13800009512", me)

        // following one who doesn't follow me makes no friend: no invite
        val stranger = Others.register(server, "13800009513", "小灰")
        ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", stranger).navigation()
        val theirs = AppHost.waitForStart(ProfileActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(theirs.window.decorView).contains("小灰") })
        AppHost.click(theirs, R.id.relation_view)
        assertTrue(AppHost.waitFor {
            (server.callAs("13800009513", "", UserCenterCmd.QUERY_USER_INFO, IdQuery.Builder().id(me).build()) as UserInfo).relation and 1 == 1
        })
        theirs.finish()

        // the new fan is counted on the follows row, which lists them
        val tab = messages(home)
        assertTrue(AppHost.waitFor { badge(tab, R.id.relation_icon_view) == 1 })
        tab.findViewById<View>(R.id.relation_layout).performClick()
        val fans = AppHost.waitForStart(RelationActivity::class.java)
        AppHost.row(fans.window.decorView, "小橙").performClick()
        val profile = AppHost.waitForStart(ProfileActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(profile.window.decorView).contains("小橙") })

        // following back makes us friends: the invite goes to them and shows in my chats
        AppHost.click(profile, R.id.relation_view)
        val invite = "我们已经是好友了，快来聊天吧"
        assertTrue(AppHost.waitFor { server.offline(fan).any { it.msgPbBody.text == invite } })
        assertTrue(server.offline(stranger).isEmpty())
        profile.finish()
        fans.finish()
        assertTrue(AppHost.describe(tab), AppHost.waitFor { invite in AppHost.texts(tab) && "小橙" in AppHost.texts(tab) })
    }

    @Test
    fun noticeCountersFollowThePushAndClearOnceRead() {
        val home = home("13800009521")
        val me = LoginManager.get().userId
        val tab = messages(home)
        val fan = Others.register(server, "13800009522", "小青")
        val moment = server.callAs("13800009521", "", MomentCmd.PUBLISH_MOMENT_INFO, MomentInfo.Builder().Content("今天好开心").build()) as MomentInfo

        server.callAs("13800009522", "", LogicCmd.USER_GIVE_HEART, IdQuery.Builder().id(me).build())
        server.callAs("13800009522", "", MomentCmd.REPLY_TO_MOMENT, CommentInfo.Builder().MomentId(moment.MomentId).Content("羡慕").build())
        follow("13800009522", me)
        Wallets.pay(server, fan, 1)
        server.callAs("13800009522", "", GiftCmd.USER_PAGE_GIFT, SendGift.Builder().toUids(listOf(me)).giftId(1).giftNum(1).build())

        // each push refreshes the counters, and vibrates
        val counts = { listOf(R.id.like_icon_view, R.id.comment_icon_view, R.id.relation_icon_view, R.id.gift_icon_view).map { badge(tab, it) } }
        assertTrue(AppHost.waitFor { counts() == listOf(1, 1, 1, 1) })
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertArrayEquals(longArrayOf(0, 100, 0, 100), shadowOf(vibrator).pattern)

        // the likes list reads the hearts; tapping the tab again refreshes, and only that counter is gone
        tab.findViewById<View>(R.id.like_layout).performClick()
        val likes = AppHost.waitForStart(LikeListActivity::class.java)
        val hearts = likes.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { hearts.adapter!!.itemCount == 1 && hearts.childCount == 1 })
        likes.finish()
        AppHost.tab(home, 2)
        assertTrue(AppHost.waitFor { counts() == listOf(0, 1, 1, 1) })
    }
}
