/*
 * Covers gifts given from a profile, the gift records, decorations bought and worn, and rewards
 * claimed, with diamonds and items set up on the server side through Wallets.pay and Others.run.
 * Each test reaches its screen from the 我的 tab opened by mine(), and then checks the screens, the
 * latest toast, and the server's data read back with Api.logic calls and blockingFirst. The shows
 * helper matches any visible text that contains the given string, toast checks the latest toast in
 * the same way, and haveDiamonds asks the client to reload the login user before it compares the
 * diamond count. tearDown resets AppHost after every test.
 */
package com.dalrano.voice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.profile.ProfileActivity
import com.dalrano.module.main.profile.decorate.DecorateListActivity
import com.dalrano.module.main.profile.decorate.DecorateMarketActivity
import com.dalrano.module.main.profile.gift.GiftListActivity
import com.dalrano.module.main.profile.gift.MyGiftListActivity
import com.dalrano.module.main.profile.gift.MyGiftReceiveFragment
import com.dalrano.module.main.profile.gift.MyGiftSendFragment
import com.dalrano.module.main.profile.reward.RewardCenterActivity
import com.dalrano.module.room.gift.GiftSendDialog
import com.dalrano.stub.server.Others
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.BagItem
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.SendGift
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Gifts outside a room, my gift records, decorations worn and bought, rewards claimed. */
@RunWith(RobolectricTestRunner::class)
class ItemsTest {

    @After
    fun tearDown() = AppHost.reset()

    /**
     * Page 3 of the home pager is the one the 我的 bottom tab selects.
     */
    private fun mine(phone: String): HomePageActivity = AppHost.home(phone).also { AppHost.tab(it, 3) }

    /**
     * A substring match, unlike an exact one: "x1" also matches a text such as "么么哒 x1".
     */
    private fun shows(view: View, text: String) = AppHost.waitFor { AppHost.texts(view).any { text in it } }

    /**
     * Before any toast has shown, the latest toast text is null and the check reads false.
     */
    private fun toast(text: String) = AppHost.waitFor { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    private fun haveDiamonds(n: Int): Boolean {
        // The reload is requested once, and then the cached login user's coinNum is polled until
        // it equals n.
        LoginManager.get().updateLoginUser()
        return AppHost.waitFor { LoginManager.get().loginUser.coinNum == n }
    }

    @Test
    fun giftFromTheirGiftWallIsPaidInDiamondsAndShowsOnTheWall() {
        val other = Others.register(AppHost.server, "13800006501", "小绿")
        mine("13800006502")
        // a rose bought into the bag spends the only diamond
        Wallets.pay(AppHost.server, LoginManager.get().userId, 1)
        Others.run(AppHost.server, LoginManager.get().userId, GiftCmd.BUY_TO_BAG, BagItem.Builder().itemId(1).itemNum(1).build())
        // The profile is opened through its ARouter path with the other user's id as a long extra.
        ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", other).navigation()
        val profile = AppHost.waitForStart(ProfileActivity::class.java)
        // Waits for the profile's id text to load before the gift wall is opened.
        assertTrue(AppHost.waitFor { profile.findViewById<TextView>(R.id.user_id).text.isNotEmpty() })
        AppHost.click(profile, R.id.gift_list_layout)
        val wall = AppHost.waitForStart(GiftListActivity::class.java)
        val list = wall.findViewById<RecyclerView>(R.id.recycler_view)
        // the list holds only its empty view until the records come
        assertTrue(shows(list, "送礼物"))
        // Adapter position 0 is the empty view, whose tap opens the send panel for this user.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = AppHost.shown(wall, GiftSendDialog::class.java)
        val panel = dialog.requireView()
        // the first gift (玫瑰, 1 diamond) is picked once the list has come
        assertTrue(shows(panel, "玫瑰"))

        // no diamonds: the server refuses and the panel stays for another try
        panel.findViewById<View>(com.dalrano.module.room.R.id.btn_send).performClick()
        assertTrue(toast("钻石不足"))
        // The panel is a dialog fragment, so its own dialog stays showing after the refusal.
        assertTrue(dialog.dialog!!.isShowing)

        Wallets.pay(AppHost.server, LoginManager.get().userId, 3)
        panel.findViewById<View>(com.dalrano.module.room.R.id.btn_send).performClick()
        // A send that succeeds closes the panel.
        assertTrue(AppHost.waitFor { dialog.dialog?.isShowing != true })
        // The wall's count for the rose goes to x1.
        assertTrue(shows(list, "x1"))

        // the bag's rose goes without diamonds
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val again = AppHost.shown(wall, GiftSendDialog::class.java)
        AppHost.clickText(again.requireView(), "背包")
        // The 背包 tab must move the pager to page 1, and that page's child view must list the rose.
        // This relies on the pager's second child being the bag page.
        assertTrue(AppHost.waitFor { again.viewPager!!.currentItem == 1 && "玫瑰" in AppHost.texts(again.viewPager!!.getChildAt(1)) })
        again.requireView().findViewById<View>(com.dalrano.module.room.R.id.btn_send).performClick()
        // Together with the diamond check, this shows the bag send raised the count to x2 without
        // spending.
        assertTrue(shows(list, "x2"))
        assertTrue(haveDiamonds(2))
    }

    @Test
    fun myGiftsListWhatCameAndWhatWent() {
        val other = Others.register(AppHost.server, "13800006601", "小橙")
        val home = mine("13800006602")
        val me = LoginManager.get().userId
        // Both users get diamonds, and each then sends the other one gift through the profile-page
        // gift command.
        Wallets.pay(AppHost.server, me, 5)
        Wallets.pay(AppHost.server, other, 10)
        Others.run(AppHost.server, me, GiftCmd.USER_PAGE_GIFT, SendGift.Builder().toUids(listOf(other)).giftId(2).giftNum(1).build())
        Others.run(AppHost.server, other, GiftCmd.USER_PAGE_GIFT, SendGift.Builder().toUids(listOf(me)).giftId(3).giftNum(1).build())

        // my own wall has what came and no way to give myself a gift
        // the message tab holds a view of the same id
        AppHost.fragment<com.dalrano.module.main.mine.MineFragment>(home).requireView().findViewById<View>(R.id.gift_layout).performClick()
        val wall = AppHost.waitForStart(GiftListActivity::class.java)
        // My own wall shows the gift that came in, and it has no entry for giving a gift.
        assertTrue(shows(wall.window.decorView, "x1"))
        assertFalse("送礼物" in AppHost.texts(wall.window.decorView))

        AppHost.click(home, R.id.mine_gift_item)
        val gifts = AppHost.waitForStart(MyGiftListActivity::class.java)
        // The received and sent records are separate fragments within one activity, and each is
        // searched in its own view.
        val received = AppHost.fragment<MyGiftReceiveFragment>(gifts).requireView()
        assertTrue(shows(received, "么么哒 x1"))
        // A received row shows both the "来自" line and the giver's name.
        assertTrue(AppHost.texts(received).containsAll(listOf("来自小橙", "小橙")))
        val sent = AppHost.fragment<MyGiftSendFragment>(gifts).requireView()
        assertTrue(shows(sent, "棒棒糖 x1"))
        assertTrue(AppHost.texts(sent).contains("送给小橙"))

        // the giver opens their profile
        val rows = received.findViewById<RecyclerView>(R.id.recycler_view)
        // The row at adapter position 1 of the received list is tapped, and it must open the
        // giver's profile.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val profile = AppHost.waitForStart(ProfileActivity::class.java)
        assertTrue(shows(profile.window.decorView, "小橙"))
    }

    @Test
    fun emptyGiftRecordsSayWhichSideIsEmpty() {
        val home = mine("13800006603")
        AppHost.click(home, R.id.mine_gift_item)
        val gifts = AppHost.waitForStart(MyGiftListActivity::class.java)
        // Each side's empty text is looked for only inside its own fragment, so the assert fails
        // if a message shows on the wrong side.
        assertTrue(shows(AppHost.fragment<MyGiftReceiveFragment>(gifts).requireView(), "\u8FD8\u6CA1\u6709\u8FC7\u522B\u4EBA\u7684\u793C\u7269"))
        assertTrue(shows(AppHost.fragment<MyGiftSendFragment>(gifts).requireView(), "还没有给任何人送礼物"))
    }

    @Test
    fun mallSellsADecorationOnlyForEnoughDiamonds() {
        val home = mine("13800006901")
        AppHost.click(home, R.id.mine_decorate_item)
        val mine = AppHost.waitForStart(DecorateListActivity::class.java)
        AppHost.clickText(mine.window.decorView, "商城")
        val mall = AppHost.waitForStart(DecorateMarketActivity::class.java)
        val buy = mall.findViewById<TextView>(R.id.buy_button)
        // The price is read from the buy button's text once the mall has loaded the first
        // decoration.
        assertTrue(AppHost.waitFor { buy.text == "购买 (100钻)" })

        AppHost.click(mall, R.id.buy_button)
        // With no diamonds the purchase is refused, and only the toast says so.
        assertTrue(toast("钻石不足"))
        Wallets.pay(AppHost.server, LoginManager.get().userId, 120)
        AppHost.click(mall, R.id.buy_button)
        assertTrue(toast("购买成功"))
        // The trace is 120 paid minus the 100 price, which leaves 20.
        assertTrue(haveDiamonds(20))
        val decos = Api.logic.queryUserDecorate(IdQuery.Builder().id(LoginManager.get().userId).build()).blockingFirst().decos
        // The server lists exactly one decoration for the user, with id 201.
        assertEquals(listOf(201), decos.map { it.decoId })
    }

    /** A new account that bought 星光头像框 in the mall, on its decorations screen once that lists the frame. */
    private fun decorationsOfAFrameOwner(phone: String): DecorateListActivity {
        val home = mine(phone)
        val me = LoginManager.get().userId
        // The payment of 100 covers the mall item, which is bought on the server before the
        // decorations screen is opened.
        Wallets.pay(AppHost.server, me, 100)
        Others.run(AppHost.server, me, GiftCmd.BUY_FROM_MALL, SendGift.Builder().giftId(1001).giftNum(1).build())
        AppHost.click(home, R.id.mine_decorate_item)
        val decorations = AppHost.waitForStart(DecorateListActivity::class.java)
        assertTrue(shows(decorations.window.decorView, "星光头像框"))
        return decorations
    }

    @Test
    fun ownedDecorationIsWornOnceSaved() {
        val decorations = decorationsOfAFrameOwner("13800006801")
        val me = LoginManager.get().userId
        AppHost.clickText(decorations.window.decorView, "星光头像框")
        AppHost.click(decorations, R.id.save_button)
        assertTrue(toast("保存成功"))
        val decos = Api.logic.queryUserDecorate(IdQuery.Builder().id(me).build()).blockingFirst().decos
        // After the save, the server's record for decoration 201 must have a status of 1.
        assertEquals(1, decos.single { it.decoId == 201 }.status)
    }

    /** Turned, the decoration screens show the same tabs, list and one preview, and still take a pick. */
    @Test
    fun decorationScreensStayTheSameWhenTurned() {
        // The screen is recreated right after it first lists the frame, so everything checked
        // below comes from the rebuilt activity.
        val decorations = AppHost.recreate(decorationsOfAFrameOwner("13800006811"))
        assertTrue(AppHost.texts(decorations.window.decorView).containsAll(listOf("头像挂件", "房间背景", "星光头像框", "7天")))
        // A rebuilt screen must still hold exactly one preview view, not one from each creation.
        assertEquals(1, decorations.findViewById<ViewGroup>(R.id.preview_layout).childCount)
        // a pick on the rebuilt list is what the save button sends, also after a tab switch
        AppHost.clickText(decorations.window.decorView, "星光头像框")
        // selectDecoInfo holds the pick. Switching to another tab and back must leave it at 201.
        assertEquals(201, decorations.selectDecoInfo?.decoId)
        AppHost.clickText(decorations.window.decorView, "公屏气泡")
        AppHost.clickText(decorations.window.decorView, "头像挂件")
        assertEquals(201, decorations.selectDecoInfo?.decoId)

        AppHost.clickText(decorations.window.decorView, "商城")
        // The mall is recreated as soon as it starts, and its prices are read from the rebuilt
        // screen.
        val mall = AppHost.recreate(AppHost.waitForStart(DecorateMarketActivity::class.java))
        assertTrue(shows(mall.window.decorView, "星空背景 (7天)"))
        AppHost.clickText(mall.window.decorView, "花环头像框 (7天)")
        // The buy button's price follows the chosen item and tab, for example 150 for the frame
        // and then 80 after the switch to 公屏气泡.
        assertEquals("购买 (150钻)", mall.findViewById<TextView>(R.id.buy_button).text)
        AppHost.clickText(mall.window.decorView, "公屏气泡")
        assertEquals("购买 (80钻)", mall.findViewById<TextView>(R.id.buy_button).text)
    }

    @Test
    fun rewardIsClaimedIntoTheBag() {
        val home = mine("13800007001")
        val me = LoginManager.get().userId
        // a lucky-wheel spin leaves its prize waiting in the reward centre
        Wallets.pay(AppHost.server, me, 20)
        // Item 11 is bought into the bag and the wheel is played, which leaves a prize waiting in
        // the reward centre.
        Others.run(AppHost.server, me, GiftCmd.BUY_TO_BAG, BagItem.Builder().itemId(11).itemNum(1).build())
        Others.run(AppHost.server, me, GiftCmd.PLAY_LUCKY_WHEEL, IdQuery.Builder().id(1).build())

        AppHost.click(home, R.id.mine_reward_item)
        val rewards = AppHost.waitForStart(RewardCenterActivity::class.java)
        val list = rewards.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(shows(list, "待领取"))
        // The status view of the first reward row is what claims it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.status_view).performClick()
        assertTrue(toast("领取成功"))
        assertTrue(shows(list, "已领取"))
        val bag = Api.logic.queryUserPackageList(IdQuery.Builder().build()).blockingFirst().items
        // Items with id 11 are left out of the sum, so the bag's other items must add up to
        // exactly 1, the claimed prize.
        assertEquals(1, bag.filter { it.itemId != 11 }.sumOf { it.itemNum })

        // a pull-down that can't reach the server stops its spinner and says why
        val refresh = rewards.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Inside this block the refresh cannot reach the server.
        AppHost.logicUnreachable {
            refresh.autoRefresh()
            // autoRefresh sets the state at once, before any request has answered.
            assertEquals(RefreshState.PullDownToRefresh, refresh.state)
            // Each poll runs 100 ms of the main looper, until the failed request brings the state
            // back to None.
            assertTrue(AppHost.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); refresh.state == RefreshState.None })
        }
        // Checked after the block ends: the failure's message is what the toast shows.
        assertTrue(toast("Failed to connect"))
    }
}
