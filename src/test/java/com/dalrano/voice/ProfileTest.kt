package com.dalrano.voice

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.profile.ProfileActivity
import com.dalrano.module.main.profile.ProfileEditActivity
import com.dalrano.module.main.profile.decorate.DecorateListActivity
import com.dalrano.module.main.profile.decorate.DecorateMarketActivity
import com.dalrano.module.main.profile.gift.GiftListActivity
import com.dalrano.module.main.profile.gift.MyGiftListActivity
import com.dalrano.module.main.profile.level.LevelActivity
import com.dalrano.module.main.profile.like.LikeListActivity
import com.dalrano.module.main.profile.photo.MyPhotoListActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.dalrano.module.main.profile.lover.LoveLetterActivity
import com.dalrano.module.main.profile.reward.RewardCenterActivity
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.IdQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Jobs 59-72: the mine tab, profiles, hearts, the gift wall, my gifts, level, rewards and reports. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @After
    fun tearDown() = AppHost.reset()

    /** A new account named [nick], logged in and at home on the mine tab. */
    private fun mineTab(phone: String, nick: String): HomePageActivity {
        AppHost.startApp()
        val form = AppHost.logIn(AppHost.waitForStart(LoginActivity::class.java, 60000), phone)
        form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText(nick)
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        val home = AppHost.waitForStart(HomePageActivity::class.java)
        home.findViewById<ViewGroup>(R.id.bottomNavBar).getChildAt(3).performClick()
        AppHost.waitFor(500) { false }
        return home
    }

    /** Opens a user's profile as a list item or a card does. */
    private fun profileOf(userId: Long): ProfileActivity {
        ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", userId).navigation()
        return AppHost.waitForStart(ProfileActivity::class.java)
    }

    private fun shows(view: View, text: String) = AppHost.waitFor { AppHost.texts(view).any { it.contains(text) } }

    /** Taps the view showing [text], or the nearest ancestor that takes the tap. */
    private fun tapText(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" on screen")
        while (v != null && !v.performClick()) v = v.parent as? View
        AppHost.waitFor(300) { false }
    }

    @Test
    fun mineTabShowsMeAndEditsMyNickname() {
        val home = mineTab("13800005901", "小红")
        assertTrue(shows(home.findViewById(R.id.mine_user_info_layout), "小红"))

        AppHost.click(home, R.id.menu_icon)
        val edit = AppHost.waitForStart(ProfileEditActivity::class.java)
        AppHost.click(edit, R.id.edit_nickname_layout)
        val input = AppHost.dialogs(edit).last()
        input.findViewById<EditText>(com.dalrano.module.base.R.id.text_message).setText("小红花")
        input.findViewById<View>(com.dalrano.module.base.R.id.btn_send).performClick()
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.nickName == "小红花" })
        assertTrue(shows(edit.window.decorView, "小红花"))
    }

    @Test
    fun heartGoesOnceADayAndShowsInTheirList() {
        val other = AppHost.server.registerAdmin("13800005999")
        mineTab("13800005902", "小蓝")
        val profile = profileOf(other)
        AppHost.click(profile, R.id.like_view)
        assertTrue(shows(profile.findViewById(R.id.like_list_layout), "1"))

        // a second heart the same day is refused
        AppHost.click(profile, R.id.like_view)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast()?.contains("今天已经点过") == true })

        AppHost.click(profile, R.id.like_list_layout)
        val likes = AppHost.waitForStart(LikeListActivity::class.java)
        val list = likes.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        // the heart leads to the one who gave it
        list.getChildAt(0).performClick()
        val giver = AppHost.waitForStart(ProfileActivity::class.java)
        assertTrue(shows(giver.window.decorView, "小蓝"))
    }

    @Test
    fun giftFromTheirWallIsPaidAndListedAsSent() {
        val other = AppHost.server.registerAdmin("13800005998")
        val home = mineTab("13800005903", "小绿")
        Wallets.pay(AppHost.server, LoginManager.get().userId, 100)
        val profile = profileOf(other)
        AppHost.click(profile, R.id.gift_list_layout)
        val wall = AppHost.waitForStart(GiftListActivity::class.java)
        val list = wall.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { list.childCount > 0 })
        list.getChildAt(0).performClick()
        AppHost.waitFor { AppHost.dialogs(wall).isNotEmpty() && shows(AppHost.dialogs(wall).last().window!!.decorView, "棒棒糖") }
        val dialog = AppHost.dialogs(wall).last().window!!.decorView
        tapText(dialog, "棒棒糖")
        dialog.findViewById<View>(com.dalrano.module.room.R.id.btn_send).performClick()
        // the wall now holds the gift, and my balance paid for it
        assertTrue(AppHost.waitFor { list.adapter!!.itemCount > 1 })
        LoginManager.get().updateLoginUser()
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.coinNum == 95 })

        wall.finish()
        profile.finish()
        AppHost.click(home, R.id.mine_gift_item)
        val mine = AppHost.waitForStart(MyGiftListActivity::class.java)
        tapText(mine.window.decorView, "送出的礼物")
        assertTrue(shows(mine.window.decorView, "棒棒糖"))
    }

    @Test
    fun loveLetterWithAGiftWaitsForTheAnswer() {
        val other = AppHost.server.registerAdmin("13800005996")
        mineTab("13800005906", "小黄")
        Wallets.pay(AppHost.server, LoginManager.get().userId, 100)
        val profile = profileOf(other)
        AppHost.click(profile, R.id.user_intimacy)
        val letter = AppHost.waitForStart(LoveLetterActivity::class.java)
        assertTrue(AppHost.waitFor { letter.findViewById<View>(R.id.btn_seal) != null })
        val paper = letter.findViewById<View>(R.id.content_view)
        (paper as CommonContentEditor).get().setText("做我的CP吧")
        AppHost.click(letter, R.id.btn_seal)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(shows(letter.window.decorView, "等待回应"))
    }

    @Test
    fun decorationIsBoughtInTheMallOnlyWithDiamonds() {
        val home = mineTab("13800005907", "小白")
        AppHost.click(home, R.id.mine_decorate_item)
        val mine = AppHost.waitForStart(DecorateListActivity::class.java)
        tapText(mine.window.decorView, "商城")
        val mall = AppHost.waitForStart(DecorateMarketActivity::class.java)
        assertTrue(shows(mall.window.decorView, "星光头像框 (7天)"))
        tapText(mall.window.decorView, "星光头像框 (7天)")
        AppHost.click(mall, R.id.buy_button)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast()?.contains("不足") == true })

        Wallets.pay(AppHost.server, LoginManager.get().userId, 100)
        AppHost.click(mall, R.id.buy_button)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "购买成功" })
    }

    @Test
    fun albumPhotoFromTheGalleryIsUploadedAndSaved() {
        val home = mineTab("13800005908", "小黑")
        AppHost.click(home, R.id.menu_icon)
        val edit = AppHost.waitForStart(ProfileEditActivity::class.java)
        AppHost.click(edit, R.id.photo_setting_item)
        val album = AppHost.waitForStart(MyPhotoListActivity::class.java)
        assertTrue(AppHost.waitFor { album.findViewById<View>(R.id.add_view) != null })
        album.findViewById<View>(R.id.add_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.dalrano.module.base.R.id.open_photo_button).performClick()
        // the gallery opens; the user picks a photo there
        val gallery = AppHost.waitForStart(Activity::class.java)
        assertTrue(gallery.javaClass.name.startsWith("com.luck.picture"))
        val photo = File(album.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = photo.absolutePath; realPath = photo.absolutePath; mimeType = "image/png" }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        gallery.finish()

        tapText(album.window.decorView, "保存")
        assertTrue(AppHost.waitFor { album.isFinishing })
        LoginManager.get().updateLoginUser()
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.album.size == 1 })
    }

    @Test
    fun levelAndRewardCentreShowMine() {
        val home = mineTab("13800005904", "小紫")
        AppHost.click(home, R.id.mine_level_item)
        val level = AppHost.waitForStart(LevelActivity::class.java)
        assertTrue(shows(level.window.decorView, "青铜"))

        AppHost.click(home, R.id.mine_reward_item)
        val rewards = AppHost.waitForStart(RewardCenterActivity::class.java)
        assertTrue(shows(rewards.window.decorView, "奖励中心"))
    }

    @Test
    fun reportFromTheProfileReachesTheAuditList() {
        val other = AppHost.server.registerAdmin("13800005997")
        AppHost.server.registerAdmin("13800005905")
        mineTab("13800005905", "管理员")
        val profile = profileOf(other)
        assertTrue(AppHost.waitFor { AppHost.texts(profile.window.decorView).isNotEmpty() })
        AppHost.click(profile, R.id.menu_view)
        val sheet = ShadowDialog.getLatestDialog()
        tapText(sheet.window!!.decorView, "诈骗")
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "举报成功" })

        val reports = Api.logic.queryUserReport(IdQuery.Builder().skip(0).limit(20).build()).blockingFirst()
        assertEquals(other, reports.reports.single().touser.userId)
        assertEquals(LoginManager.get().userId, reports.reports.single().fuser.userId)
    }
}
