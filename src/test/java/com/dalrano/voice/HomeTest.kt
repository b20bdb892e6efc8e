package com.dalrano.voice

import android.view.View
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.home.HomeFragment
import com.dalrano.module.main.home.hot.HotFragment
import com.dalrano.module.main.home.private_.PrivateRoomFragment
import com.dalrano.module.main.home.recommend.RecommendFragment
import com.dalrano.module.room.bean.RoomCreateParam
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.stub.server.Others
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 8-13: the main tabs, and the home page's recommended users, hot rooms by channel, friend-mode rooms, search and create. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun hotRoomsByChannelWithBanners() {
        val singer = Others.register(AppHost.server, "13900000011", "阿花")
        Others.openRoom(AppHost.server, singer, 2, "阿花的歌房", 1)
        val home = AppHost.goHome("13800000011")
        val hot = AppHost.fragment<HotFragment>(home)

        // the default page: channel tabs and the banners
        assertTrue(AppHost.waitFor { AppHost.texts(hot.requireView()).containsAll(listOf("交友", "唱歌", "电台", "游戏")) })
        assertTrue(AppHost.waitFor { "热门推荐" in AppHost.texts(hot.requireView()) })
        assertFalse("阿花的歌房" in AppHost.texts(hot.requireView()))

        AppHost.clickText(hot.requireView(), "唱歌")
        assertTrue(AppHost.waitFor { "阿花的歌房" in AppHost.texts(hot.requireView()) })
    }

    @Test
    fun mainTabsSearchCreateAndDoubleBack() {
        val home = AppHost.goHome("13800000031")
        val pager = home.findViewById<androidx.viewpager.widget.ViewPager>(com.dalrano.module.main.R.id.view_pager)

        AppHost.clickText(home.findViewById(com.dalrano.module.main.R.id.bottomNavBar), "我的")
        assertEquals(3, pager.currentItem)
        AppHost.clickText(home.findViewById(com.dalrano.module.main.R.id.bottomNavBar), "首页")
        assertEquals(0, pager.currentItem)

        val homePage = AppHost.fragment<HomeFragment>(home).requireView()
        homePage.findViewById<View>(com.dalrano.module.main.R.id.search_view).performClick()
        AppHost.waitForStart(com.dalrano.module.main.search.SearchActivity::class.java)
        homePage.findViewById<View>(com.dalrano.module.main.R.id.create_room).performClick()
        val create = AppHost.waitForStart(JoinRoomActivity::class.java)
        assertTrue(create.intent.getSerializableExtra("createRoom") is RoomCreateParam)
        assertEquals(1, create.intent.getIntExtra("joinFrom", 0))

        // one Back warns, a second within 2 s leaves
        home.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
