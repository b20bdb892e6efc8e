/*
 * Seeds the stub server through Others and Wallets with other users, a room and a gift, then goes
 * home as the app's user and drives the search and ranking screens by clicks on views and visible
 * text. Each server-backed result is awaited with AppHost.waitFor, and AppHost.reset clears the
 * state after each test. Search covers the room tab's history tag, the user tab's follow button
 * and an empty result. The ranking test checks both lists and that they survive a recreation.
 */
package com.dalrano.voice

import android.widget.EditText
import com.dalrano.module.main.R
import com.dalrano.module.main.home.HomeFragment
import com.dalrano.module.main.message.MessageFragment
import com.dalrano.module.main.ranking.RankingActivity
import com.dalrano.module.main.ranking.RankingListFragment
import com.dalrano.module.main.search.SearchActivity
import com.dalrano.module.main.search.SearchRoomFragment
import com.dalrano.module.main.search.SearchUserFragment
import com.dalrano.stub.server.Others
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.SendGift
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching users and rooms, and the charm and wealth rankings. */
@RunWith(RobolectricTestRunner::class)
class SearchRankingTest {

    @After
    fun tearDown() = AppHost.reset()

    @Test
    fun searchRoomsThenUsers() {
        val owner = Others.register(AppHost.server, "13900000041", "阿花")
        // The room's name contains "歌房", which is the query typed below, so the room search can
        // find it.
        Others.openRoom(AppHost.server, owner, 2, "阿花的歌房", 1)
        Others.register(AppHost.server, "13900000042", "阿草")
        val home = AppHost.goHome("13800000041")
        AppHost.fragment<HomeFragment>(home).requireView().findViewById<android.view.View>(R.id.search_view).performClick()
        val search = AppHost.waitForStart(SearchActivity::class.java)

        // rooms, the first tab: the words stay as a history tag
        val rooms = AppHost.fragment<SearchRoomFragment>(search).requireView()
        rooms.findViewById<EditText>(R.id.search_content).setText("歌房")
        AppHost.clickText(rooms, "搜索")
        assertTrue(AppHost.waitFor { "阿花的歌房" in AppHost.texts(rooms) })
        // Emptying the box brings back the history, where the word just searched stays as a tag.
        // The check right after it does not wait.
        rooms.findViewById<EditText>(R.id.search_content).setText("")
        assertTrue("歌房" in AppHost.texts(rooms))

        // Tabs are switched by their visible title, and settling lays out the pager before the
        // user fragment is looked up.
        AppHost.clickText(search.window.decorView, "找朋友")
        AppHost.settle(search.window.decorView)
        val users = AppHost.fragment<SearchUserFragment>(search).requireView()
        // one who is in no room gets the follow button
        users.findViewById<EditText>(R.id.search_content).setText("阿草")
        AppHost.clickText(users, "搜索")
        // 阿草 was registered without opening a room, so the row offers 关注.
        assertTrue(AppHost.waitFor { "阿草" in AppHost.texts(users) && "关注" in AppHost.texts(users) })

        users.findViewById<EditText>(R.id.search_content).setText("没有这个人")
        AppHost.clickText(users, "搜索")
        // no hit: the list gives way to the history
        assertTrue(AppHost.waitFor { users.findViewById<android.view.View>(R.id.recycler_view).visibility == android.view.View.GONE })
    }

    @Test
    fun rankingsShowWhoGaveAndWhoReceived() {
        val giver = Others.register(AppHost.server, "13900000051", "大方哥")
        val taker = Others.register(AppHost.server, "13900000052", "甜甜")
        // Funds the giver before the gift is sent, so the gift call below can be paid for.
        Wallets.pay(AppHost.server, giver, 1000)
        // One gift from 大方哥 to 甜甜 puts 甜甜 on the charm list and 大方哥 on the wealth list.
        Others.run(AppHost.server, giver, GiftCmd.USER_PAGE_GIFT,
            SendGift.Builder().toUids(listOf(taker)).giftId(1).giftNum(1).build())
        val home = AppHost.goHome("13800000051")
        // The ranking entry sits on the message tab of the bottom bar.
        AppHost.clickText(home.findViewById(R.id.bottomNavBar), "消息")
        AppHost.fragment<MessageFragment>(home).requireView().findViewById<android.view.View>(R.id.ranking_view).performClick()
        val ranking = AppHost.waitForStart(RankingActivity::class.java)

        // 魅力榜 first: who received
        assertTrue(AppHost.waitFor { "甜甜" in AppHost.texts(ranking.window.decorView) })
        // the second title (富豪榜) is drawn text, not a TextView
        val titles = ranking.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator
        // The title at index 1 is clicked directly, because its text cannot be found as a
        // TextView.
        titles.titleContainer.getChildAt(1).performClick()
        assertTrue(AppHost.waitFor { "大方哥" in AppHost.texts(ranking.window.decorView) })

        // turned, both rankings come back as they were
        val turned = AppHost.recreate(ranking)
        // Both names must show in the new activity's views, so a recreation has to restore both
        // pages' data.
        assertTrue(AppHost.waitFor { AppHost.texts(turned.window.decorView).containsAll(listOf("甜甜", "大方哥")) })
    }
}
