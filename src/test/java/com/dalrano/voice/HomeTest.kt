/*
 * Checks the main tabs and the home page's lists against the AppHost server, with other accounts
 * and their rooms seeded through Others before the test user logs in with AppHost.goHome. Each
 * list is read from its own fragment's view through AppHost.texts, and waitFor polls until the
 * server's data has shown. A room join counts as done only when RoomEngine reports the room id
 * that Others.openRoom returned, not merely when RoomActivity starts. tearDown resets AppHost
 * after every test.
 */
package com.dalrano.voice

import android.view.View
import android.widget.TextView
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.home.HomeFragment
import com.dalrano.module.main.home.hot.HotFragment
import com.dalrano.module.main.home.private_.PrivateRoomFragment
import com.dalrano.module.main.home.recommend.RecommendFragment
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomCreateParam
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.module.room.join.JoinRoomInfoDialog
import com.dalrano.stub.server.Others
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The main tabs, and the home page's recommended users, hot rooms by channel, friend-mode rooms, search and create. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Resets AppHost so the next test's accounts and rooms start from an empty server.
     */
    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun hotRoomsByChannelWithBanners() {
        // Another account is registered and opens a room before the test user logs in, so the hot
        // list can load it.
        val singer = Others.register(AppHost.server, "13900000011", "阿花")
        Others.openRoom(AppHost.server, singer, 2, "阿花的歌房", 1)
        val home = AppHost.goHome("13800000011")
        val hot = AppHost.fragment<HotFragment>(home)

        // the default page: channel tabs and the banners
        assertTrue(AppHost.waitFor { AppHost.texts(hot.requireView()).containsAll(listOf("交友", "唱歌", "电台", "游戏")) })
        // The banner heading and the four channel tabs must be on the default page before the room
        // is looked for.
        assertTrue(AppHost.waitFor { "热门推荐" in AppHost.texts(hot.requireView()) })
        // Checked right after the page is loaded: the singing room must not be on the default
        // page.
        assertFalse("阿花的歌房" in AppHost.texts(hot.requireView()))

        // Only after the 唱歌 channel tab is tapped does the room show in the hot list.
        AppHost.clickText(hot.requireView(), "唱歌")
        assertTrue(AppHost.waitFor { "阿花的歌房" in AppHost.texts(hot.requireView()) })
    }

    @Test
    fun mainTabsSearchCreateAndDoubleBack() {
        val home = AppHost.goHome("13800000031")
        val pager = home.findViewById<androidx.viewpager.widget.ViewPager>(com.dalrano.module.main.R.id.view_pager)

        AppHost.clickText(home.findViewById(com.dalrano.module.main.R.id.bottomNavBar), "我的")
        // Tapping 我的 on the bottom bar moves the view pager to page 3, and 首页 moves it back to
        // page 0.
        assertEquals(3, pager.currentItem)
        AppHost.clickText(home.findViewById(com.dalrano.module.main.R.id.bottomNavBar), "首页")
        assertEquals(0, pager.currentItem)

        val homePage = AppHost.fragment<HomeFragment>(home).requireView()
        homePage.findViewById<View>(com.dalrano.module.main.R.id.search_view).performClick()
        AppHost.waitForStart(com.dalrano.module.main.search.SearchActivity::class.java)
        // The search page is opened first; the create button then starts the join screen in its
        // create mode.
        homePage.findViewById<View>(com.dalrano.module.main.R.id.create_room).performClick()
        val create = AppHost.waitForStart(JoinRoomActivity::class.java)
        // Create mode is told apart by a RoomCreateParam under "createRoom" and a joinFrom of 1;
        // the default of 0 makes a missing extra fail.
        assertTrue(create.intent.getSerializableExtra("createRoom") is RoomCreateParam)
        assertEquals(1, create.intent.getIntExtra("joinFrom", 0))

        // one Back warns, a second within 2 s leaves
        home.onBackPressed()
        // The first Back only shows this toast and leaves the activity running.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // The second Back comes straight after the first, so it finishes the home activity.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** Taps a page title of the home page's top bar (推荐, 热门, 交友). */
    private fun page(home: HomePageActivity, title: String) {
        // Clicks the title inside the HomeFragment's magic_indicator, then settles the window so
        // the chosen page's fragment is laid out before it is read.
        AppHost.clickText(AppHost.fragment<HomeFragment>(home).requireView().findViewById(R.id.magic_indicator), title)
        AppHost.settle(home.window.decorView)
    }

    @Test
    fun recommendedUsersOpenTheirProfileOrJoinTheirRoom() {
        val singer = Others.register(AppHost.server, "13900000091", "阿九")
        // Only the first user opens a room; the second is registered without one, so the list
        // shows one user of each kind.
        val roomId = Others.openRoom(AppHost.server, singer, 2, "阿九的歌房", 1)
        Others.register(AppHost.server, "13900000092", "阿十")
        val home = AppHost.goHome("13800000091")
        page(home, "推荐")
        val list = AppHost.fragment<RecommendFragment>(home).requireView()

        // in no room: no room badge, and the avatar opens the profile
        val idle = AppHost.row(list, "阿十")
        // A user who is in no room has the room badge hidden (GONE), not merely invisible.
        assertEquals(View.GONE, idle.findViewById<View>(R.id.room_state_view).visibility)
        idle.findViewById<View>(R.id.user_icon).performClick()
        AppHost.profileShows("阿十")

        // in a room: the row still opens the profile; the avatar shows the room's card, and join enters it
        val singing = AppHost.row(list, "阿九")
        assertEquals(View.VISIBLE, singing.findViewById<View>(R.id.room_state_view).visibility)
        // Tapping the row itself opens the profile even when the user is in a room.
        singing.performClick()
        AppHost.profileShows("阿九")
        // The row is looked up afresh after returning from the profile, rather than reusing the
        // view found before.
        AppHost.row(list, "阿九").findViewById<View>(R.id.user_icon).performClick()
        val join = AppHost.waitForStart(JoinRoomActivity::class.java)
        // The avatar does not go straight into the room: the join screen opens first and shows the
        // room's card as a JoinRoomInfoDialog.
        val card = AppHost.shown(join, JoinRoomInfoDialog::class.java).requireView()
        assertTrue(AppHost.waitFor { card.findViewById<TextView>(com.dalrano.module.room.R.id.room_name_view).text == "阿九的歌房" })
        card.findViewById<View>(com.dalrano.module.room.R.id.join_button).performClick()
        AppHost.waitForStart(RoomActivity::class.java)
        // The join counts as done only when the engine's room id matches the one openRoom
        // returned.
        assertTrue(AppHost.waitFor { RoomEngine.get().roomId == roomId })
    }

    @Test
    fun friendModeRoomsListAndJoin() {
        val host = Others.register(AppHost.server, "13900000111", "阿友")
        // The two rooms differ in their names and in the last argument to openRoom, which is 2
        // here and 1 for the next room. Only the room opened with 2 is expected on the 交友 page.
        val roomId = Others.openRoom(AppHost.server, host, 1, "阿友的交友房", 2)
        Others.openRoom(AppHost.server, Others.register(AppHost.server, "13900000112", "阿唱"), 1, "阿唱的聊天房", 1)
        val home = AppHost.goHome("13800000111")
        page(home, "交友")
        val rooms = AppHost.fragment<PrivateRoomFragment>(home).requireView()

        val row = AppHost.row(rooms, "阿友的交友房")
        assertFalse("阿唱的聊天房" in AppHost.texts(rooms))
        // The tap goes to the row's item_bg, which leads through the join screen into the room
        // itself.
        row.findViewById<View>(R.id.item_bg).performClick()
        AppHost.waitForStart(JoinRoomActivity::class.java)
        AppHost.waitForStart(RoomActivity::class.java)
        assertTrue(AppHost.waitFor { RoomEngine.get().roomId == roomId })
    }
}
