package com.dalrano.voice

import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.active.ActiveListFragment
import com.dalrano.module.room.active.luck.LuckTurntableDialog
import com.dalrano.module.room.active.luck.LuckTurntableFragment
import com.dalrano.module.room.active.luck.LuckTurntableModel
import com.dalrano.module.room.active.luck.LuckTurntableResultDialog
import com.dalrano.module.room.emotion.EmotionPlayState
import com.dalrano.module.room.emotion.EmotionSelectDialog
import com.dalrano.module.room.gift.GiftPickUserAdapter
import com.dalrano.module.room.gift.GiftSendDialog
import com.dalrano.module.room.gift.anim.GiftAnimView
import com.dalrano.module.room.navbar.NavBarFragment
import com.dalrano.module.room.operate.SeatOperateDialog
import com.dalrano.stub.server.Others
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.BagItem
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.SendGift
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** In a room: an emotion and a dice game on the mic, a gift to the mic, two gifts back to back, a random gift from a user card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class RoomGiftTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun screen(room: RoomActivity) = AppHost.texts(room.window.decorView)

    /** Lets the room's animations run on for that long. */
    private fun play(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun emotionAndDiceOnTheMic() {
        val room = AppHost.enterOwnRoom("13800002101", "表情")
        // the bench's rows have emotion views of the same id
        val emotion = AppHost.fragment<NavBarFragment>(room).requireView().findViewById<View>(R.id.emotion_view)
        // off the mic there is no emotion button; the owner takes seat 1 from the seat menu
        assertEquals(View.GONE, emotion.visibility)
        AppHost.seat(room, 1).performClick()
        AppHost.clickText(AppHost.shown(room, SeatOperateDialog::class.java).requireView(), "上麦")
        assertTrue(AppHost.waitFor { emotion.visibility == View.VISIBLE })

        val face = AppHost.seat(room, 1).getSeatItemView().getEmotionLayout()
        emotion.performClick()
        AppHost.clickText(AppHost.shown(room, EmotionSelectDialog::class.java).requireView(), "开心")
        assertTrue(AppHost.waitFor { face.status == EmotionPlayState.STATE_START && face.drawable != null })
        play(1500)
        assertTrue(AppHost.waitFor { face.status == EmotionPlayState.STATE_END })

        // the dice, from the games tab: it rolls on the seat, and its result comes into the messages
        AppHost.click(room, R.id.message_icon)
        emotion.performClick()
        val picker = AppHost.shown(room, EmotionSelectDialog::class.java).requireView()
        val tabs = picker.findViewById<MagicIndicator>(R.id.pager_indicator).navigator as CommonNavigator
        ((tabs.titleContainer.getChildAt(1) as BadgePagerTitleView).innerPagerTitleView as View).performClick()
        AppHost.clickText(picker, "骰子")
        assertTrue(AppHost.waitFor { face.status == EmotionPlayState.STATE_START })
        assertTrue(AppHost.waitFor { play(200); room.findViewById<View>(R.id.game_result)?.isShown == true })
    }

    @Test
    fun giftToTheMicNeedsDiamonds() {
        val room = AppHost.enterOwnRoom("13800002201", "送礼人")
        AppHost.sitDown("13800002202", "收礼人", RoomEngine.get().roomId, 1)
        assertTrue(AppHost.waitFor { AppHost.seat(room, 1).roomMicro!!.userId > 0 })

        // the one on the mic is picked; with no diamonds the send is refused with the backend's reason
        AppHost.click(room, R.id.navbar_gift)
        var dialog = AppHost.shown(room, GiftSendDialog::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(dialog.requireView()).contains("玫瑰") })
        assertEquals("0", dialog.requireView().findViewById<TextView>(R.id.diamond_view).text.toString())
        AppHost.clickText(dialog.requireView(), "玫瑰")
        AppHost.clickText(dialog.requireView(), "赠送")
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "钻石不足" })
        assertTrue(dialog.dialog!!.isShowing)

        // with diamonds, ten roses go to the mic, the room sees it, and the balance drops by ten
        Wallets.pay(AppHost.server, LoginManager.get().userId, 100)
        AppHost.clickText(dialog.requireView(), "10 个")
        AppHost.clickText(dialog.requireView(), "赠送")
        assertTrue(AppHost.waitFor { dialog.dialog?.isShowing != true })
        AppHost.click(room, R.id.message_icon)
        assertTrue(AppHost.waitFor { screen(room).containsAll(listOf("送给 收礼人", "×10")) })
        AppHost.click(room, R.id.navbar_gift)
        dialog = AppHost.shown(room, GiftSendDialog::class.java)
        assertTrue(AppHost.waitFor { dialog.requireView().findViewById<TextView>(R.id.diamond_view).text.toString() == "90" })
    }

    @Test
    fun giftsSentBackToBackBothFly() {
        val room = AppHost.enterOwnRoom("13800002401", "收花房主")
        AppHost.sitDown("13800002402", "连送人", RoomEngine.get().roomId, 1)
        assertTrue(AppHost.waitFor { AppHost.seat(room, 1).roomMicro!!.userId > 0 })
        Wallets.pay(AppHost.server, AppHost.seat(room, 1).roomMicro!!.userId, 100)
        val flights = ArrayList<String>()
        room.findViewById<FrameLayout>(R.id.small_gift_anim_layout).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { if (child is GiftAnimView) flights.add("in") }
            override fun onChildViewRemoved(parent: View?, child: View?) { if (child is GiftAnimView) flights.add("out") }
        })

        // two roses from the mic, one right after the other, both in before the first flies:
        // the second waits for the first to land, then flies too
        repeat(2) {
            AppHost.server.callAs("13800002402", "连送人", GiftCmd.ROOM_USER_GIFT, SendGift.Builder().roomId(RoomEngine.get().roomId)
                .toUids(listOf(LoginManager.get().userId)).giftId(1).giftNum(1).build())
        }
        Thread.sleep(1000)
        assertTrue(AppHost.waitFor { flights == listOf("in", "out", "in", "out") })
    }

    @Test
    fun secondLongPressOnTheCardSendsARandomGift() {
        val room = AppHost.enterOwnRoom("13800002301", "随机人")
        AppHost.sitDown("13800002302", "幸运儿", RoomEngine.get().roomId, 2)
        Wallets.pay(AppHost.server, LoginManager.get().userId, 1000)
        AppHost.click(room, R.id.message_icon)
        val card = AppHost.card(room, 2)

        // the first long press only vibrates, the second sends
        val gift = card.requireView().findViewById<View>(R.id.send_gift_view)
        assertTrue(gift.performLongClick())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)).isVibrating)
        assertTrue(card.dialog!!.isShowing)
        assertTrue(gift.performLongClick())
        assertTrue(AppHost.waitFor { card.dialog?.isShowing != true })
        assertTrue(AppHost.waitFor { screen(room).containsAll(listOf("送给 幸运儿", "随机")) })
    }

    /** The gift panel from a seat's card, rebuilt with the room, still gives to that seat's user alone, not to every seat. */
    @Test
    fun aCardsGiftPanelKeepsItsReceiverThroughARecreation() {
        var room = AppHost.enterOwnRoom("13800002311", "赠礼人")
        AppHost.sitDown("13800002312", "甲", RoomEngine.get().roomId, 1)
        AppHost.sitDown("13800002313", "乙", RoomEngine.get().roomId, 2)
        assertTrue(AppHost.waitFor { AppHost.seat(room, 1).roomMicro!!.userId > 0 && AppHost.seat(room, 2).roomMicro!!.userId > 0 })
        AppHost.click(room, R.id.message_icon)
        AppHost.card(room, 2).requireView().findViewById<View>(R.id.send_gift_view).performClick()
        AppHost.shown(room, GiftSendDialog::class.java)
        room = AppHost.recreate(room)
        val picked = AppHost.shown(room, GiftSendDialog::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("乙"), (picked.adapter as GiftPickUserAdapter).data.map { it.nickName })
    }

    /**
     * The lucky wheel through recreations of the room (a process restore, a configuration change): its rebuilt pages
     * still turn, and a spin's prizes show the same again.
     */
    @Test
    fun theLuckyWheelAndItsPrizesOutlastARecreation() {
        var room = AppHost.enterOwnRoom("13800002111", "转运")
        val actives = AppHost.fragment<ActiveListFragment>(room).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { actives.childCount > 0 })
        AppHost.reach(actives.getChildAt(0)).performClick()
        AppHost.shown(room, LuckTurntableDialog::class.java)
        room = AppHost.recreate(room)
        val wheel = AppHost.shown(room, LuckTurntableDialog::class.java).requireView()
        val pager = wheel.findViewById<ViewPager>(R.id.view_pager)
        AppHost.clickText(wheel, "获取券")
        assertEquals(1, pager.currentItem)
        AppHost.settle(wheel)
        AppHost.clickText(wheel, "返回")
        assertEquals(0, pager.currentItem)
        AppHost.settle(wheel)

        // one spin: the wheel turns to the prize, which shows the same after a recreation
        val me = LoginManager.get().userId
        Wallets.pay(AppHost.server, me, 20)
        Others.run(AppHost.server, me, GiftCmd.BUY_TO_BAG, BagItem.Builder().itemId(LuckTurntableModel.BAG_ITEM_ID).itemNum(1).build())
        val turntable = AppHost.fragment<LuckTurntableFragment>(room)
        val model = ViewModelProvider(turntable).get(LuckTurntableModel::class.java)
        assertTrue(AppHost.waitFor { model.initLuckTurntableList.value != null })
        turntable.requireView().findViewById<View>(R.id.start_button).performClick()
        assertTrue(AppHost.waitFor { model.luckTurntableResult.value != null })
        play(4500)
        val prizes = AppHost.texts(AppHost.shown(room, LuckTurntableResultDialog::class.java).requireView())
        assertTrue(prizes.contains("中奖啦"))
        room = AppHost.recreate(room)
        assertEquals(prizes, AppHost.texts(AppHost.shown(room, LuckTurntableResultDialog::class.java).requireView()))
    }
}
