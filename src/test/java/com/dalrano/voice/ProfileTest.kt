/*
 * Drives the app's own mine tab, profile, edit, album, voice-intro, love-letter, level, reward,
 * report and freeze screens under Robolectric against the in-process stub server that AppHost
 * holds. Each test opens fresh accounts by distinct phone numbers, logs one in through mineTab,
 * then taps real views and polls with AppHost.waitFor until the UI or LoginManager's cached user
 * reflects the server's answer. Other users act directly on the server through Accounts, Others
 * and Wallets, so their effects reach this client only by its own queries or pushes. AppHost.reset
 * after each test clears the shared host state.
 */
package com.dalrano.voice

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.profile.ProfileActivity
import com.dalrano.module.main.profile.ProfileEditActivity
import com.dalrano.module.main.profile.level.LevelActivity
import com.dalrano.module.main.profile.like.LikeListActivity
import com.dalrano.module.main.profile.photo.MyPhotoListActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.dalrano.module.main.profile.reward.RewardCenterActivity
import com.dalrano.module.main.setting.SettingAccountFreezeActivity
import com.dalrano.module.room.record.RecordRoomActivity
import com.dalrano.stub.server.Accounts
import com.dalrano.stub.server.Others
import com.dalrano.stub.server.Wallets
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.LoveLettle
import com.lantalix.proto.LoveLettleS
import com.lantalix.proto.LoveStatus
import com.lantalix.proto.SendGift
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserProhibit
import com.lantalix.proto.IdQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.io.File

/** The mine tab and editing my profile, the voice intro, the album, hearts, level, rewards and reports, and a freeze. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Runs after every test so the next one starts from a reset host.
     */
    @After
    fun tearDown() = AppHost.reset()

    /** A new account named [nick], logged in and at home on the mine tab. */
    private fun mineTab(phone: String, nick: String): HomePageActivity {
        // the last test's account stays logged in within this JVM
        LoginManager.get().logout()
        // AppHost.home gives the home screen for a newly opened account with this phone and
        // nickname.
        val home = AppHost.home(phone, nick)
        // The mine tab is the fourth child of the bottom bar, index 3.
        home.findViewById<ViewGroup>(R.id.bottomNavBar).getChildAt(3).performClick()
        // The condition never holds, so this call only lets up to 500 ms pass for the tab to load.
        AppHost.waitFor(500) { false }
        return home
    }

    /** Opens a user's profile as a list item or a card does. */
    private fun profileOf(userId: Long): ProfileActivity {
        // The same route and userId extra the app's lists and cards use, so the screen starts as
        // it would from them.
        ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", userId).navigation()
        // Waits for the activity the navigation started rather than building it directly.
        val profile = AppHost.waitForStart(ProfileActivity::class.java)
        // The user_id field fills only once the profile has come back from the server, so callers
        // read loaded views.
        assertTrue(AppHost.waitFor { profile.findViewById<TextView>(R.id.user_id).text.isNotEmpty() })
        return profile
    }

    /**
     * Polls until some text under the view contains the given text as a substring, not an exact
     * match.
     */
    private fun shows(view: View, text: String) = AppHost.waitFor { AppHost.texts(view).any { it.contains(text) } }

    /** Taps the view showing [text], or the nearest ancestor that takes the tap. */
    private fun tapText(root: View, text: String) {
        // Depth-first in child order: the first TextView whose whole text equals the target wins.
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Fails at once when the text is nowhere under root.
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" on screen")
        // performClick returns false on a view with no click listener, so the tap climbs the
        // parents until one handles it; if none does, the loop ends at the root with no tap.
        while (v != null && !v.performClick()) v = v.parent as? View
        // A short pause for whatever the tap started.
        AppHost.waitFor(300) { false }
    }

    @Test
    fun mineTabShowsMeAndEditsMyNickname() {
        val home = mineTab("13800005901", "小红")
        assertTrue(shows(home.findViewById(R.id.mine_user_info_layout), "小红"))

        AppHost.click(home, R.id.menu_icon)
        val edit = AppHost.waitForStart(ProfileEditActivity::class.java)
        // The nickname row opens an input dialog, taken below as the latest one on the edit
        // screen.
        AppHost.click(edit, R.id.edit_nickname_layout)
        assertTrue(AppHost.waitFor { AppHost.dialogs(edit).isNotEmpty() })
        val input = AppHost.dialogs(edit).last()
        input.findViewById<EditText>(com.dalrano.module.base.R.id.text_message).setText("小红花")
        input.findViewById<View>(com.dalrano.module.base.R.id.btn_send).performClick()
        // The server round trip is done only when the logged-in user's cached nickname changes.
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.nickName == "小红花" })
        assertTrue(shows(edit.window.decorView, "小红花"))
    }

    @Test
    fun heartGoesOnceADayAndShowsInTheirList() {
        // Accounts.open returns the new account's user id, used below as the profile to open.
        val other = Accounts.open(AppHost.server, "13800005999")
        mineTab("13800005902", "小蓝")
        val profile = profileOf(other)
        AppHost.click(profile, R.id.like_view)
        // The heart count on their profile goes from empty to "1".
        assertTrue(AppHost.waitFor { profile.findViewById<TextView>(R.id.like_list_view).text == "1" })

        // a second heart the same day is refused
        AppHost.click(profile, R.id.like_view)
        // A fixed 2 s lets the refused request come back before checking the count did not move.
        AppHost.waitFor(2000) { false }
        assertEquals("1", profile.findViewById<TextView>(R.id.like_list_view).text.toString())

        AppHost.click(profile, R.id.like_list_layout)
        val likes = AppHost.waitForStart(LikeListActivity::class.java)
        val list = likes.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the adapter count and the laid-out children must be 1, so the row is drawn, not
        // only loaded.
        assertTrue(AppHost.waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 })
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
        // The latest dialog is the photo source sheet from the add button.
        ShadowDialog.getLatestDialog().findViewById<View>(com.dalrano.module.base.R.id.open_photo_button).performClick()
        // the gallery opens; the user picks a photo there
        val gallery = AppHost.waitForStart(Activity::class.java)
        assertTrue(gallery.javaClass.name.startsWith("com.luck.picture"))
        val photo = File(album.cacheDir, "photo.png")
        // An 8x8 PNG makes the picked file a real image for the upload.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = photo.absolutePath; realPath = photo.absolutePath; mimeType = "image/png" }
        // The pick is handed straight to the selector's result listener, as the gallery would on
        // confirm.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        gallery.finish()

        tapText(album.window.decorView, "保存")
        assertTrue(AppHost.waitFor { album.isFinishing })
        // Refreshes the logged-in user from the server, so the album size below is what was saved.
        LoginManager.get().updateLoginUser()
        assertTrue(AppHost.waitFor { LoginManager.get().loginUser.album.size == 1 })
    }

    @Test
    fun loveLetterFromTheIntimacyEntryIsAnswered() {
        val other = Accounts.open(AppHost.server, "13800005996")
        mineTab("13800005906", "小黄")
        val me = LoginManager.get().userId
        // nothing given between us yet: no intimacy, no entry
        assertFalse(profileOf(other).findViewById<View>(R.id.user_intimacy).isShown)
        // they give me a lollipop (5 diamonds) from my gift wall
        Wallets.pay(AppHost.server, other, 5)
        // Gift 2, one of it, sent to me on my user page; the 5 diamonds paid above cover it.
        Others.run(AppHost.server, other, GiftCmd.USER_PAGE_GIFT, SendGift.Builder().toUids(listOf(me)).giftId(2).giftNum(1).build())
        // My wallet is topped up before the letter is sealed.
        Wallets.pay(AppHost.server, me, 100)
        val profile = profileOf(other)
        // The intimacy entry shows "5", matching the 5 diamonds the gift cost.
        assertEquals("5", profile.findViewById<TextView>(R.id.user_intimacy).text.toString())
        AppHost.click(profile, R.id.user_intimacy)
        val letter = AppHost.waitForStart(com.dalrano.module.main.profile.lover.LoveLetterActivity::class.java)
        assertTrue(AppHost.waitFor { letter.findViewById<View>(R.id.btn_seal) != null })
        // The paper is a CommonContentEditor; its get() yields the text field that takes the
        // letter.
        val paper = letter.findViewById<View>(R.id.content_view)
        (paper as com.dalrano.base.view.CommonContentEditor).get().setText("做我的CP吧")
        // the envelope opens on its first layout pass
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppHost.click(letter, R.id.btn_seal)
        // the envelope closes over a few seconds of animation before the letter goes
        assertTrue(AppHost.waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); ShadowToast.getTextOfLatestToast() == "表白信已寄出" })
        assertTrue(letter.isFinishing)

        // they accept it in their app; the entry then opens our letter's state
        val sent = (Others.run(AppHost.server, other, UserCenterCmd.QUERY_MY_LOVE_LETTER_LIST, IdQuery.Builder().build()) as LoveLettleS).lettles.single()
        // Their answer sets the letter's status to LS_IN_LOVE.
        Others.run(AppHost.server, other, UserCenterCmd.REPY_LETTER_TOBE_LOVER, LoveLettle.Builder().lettleId(sent.lettleId).status(LoveStatus.LS_IN_LOVE.value).build())
        AppHost.click(profileOf(other), R.id.user_intimacy)
        val state = AppHost.waitForStart(com.dalrano.module.main.profile.lover.LoveLetterActivity::class.java)
        // On the first day of the relationship the state screen counts "第1天".
        assertTrue(shows(state.window.decorView, "第1天"))
    }

    @Test
    fun levelAndRewardCentreShowMine() {
        val home = mineTab("13800005904", "小紫")
        AppHost.click(home, R.id.mine_level_item)
        val level = AppHost.waitForStart(LevelActivity::class.java)
        assertTrue(shows(level.window.decorView, "青铜"))

        // The home screen is still underneath, so its reward row can be tapped with the level
        // screen open.
        AppHost.click(home, R.id.mine_reward_item)
        val rewards = AppHost.waitForStart(RewardCenterActivity::class.java)
        assertTrue(shows(rewards.window.decorView, "奖励中心"))
    }

    @Test
    fun reportFromTheProfileReachesTheAuditList() {
        val other = Accounts.open(AppHost.server, "13800005997")
        // The reporter is registered as an admin, so the same logged-in user may read the audit
        // list.
        AppHost.server.registerAdmin("13800005905")
        mineTab("13800005905", "管理员")
        val profile = profileOf(other)
        AppHost.click(profile, R.id.menu_view)
        val sheet = ShadowDialog.getLatestDialog()
        tapText(sheet.window!!.decorView, "诈骗")
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "举报成功" })

        // The first page of reports, 20 at most, read directly through the app's Api as the
        // logged-in admin.
        val reports = Api.logic.queryUserReport(IdQuery.Builder().skip(0).limit(20).build()).blockingFirst()
        // Exactly one report, against the other user and filed by me.
        assertEquals(other, reports.reports.single().touser.userId)
        assertEquals(LoginManager.get().userId, reports.reports.single().fuser.userId)
    }

    @Test
    fun voiceIntroOfAtLeastFiveSecondsIsPlayedBackAndSaved() {
        val home = mineTab("13800005909", "小灰")
        AppHost.click(home, R.id.menu_icon)
        val edit = AppHost.waitForStart(ProfileEditActivity::class.java)
        AppHost.click(edit, R.id.voice_view_layout)
        val record = AppHost.waitForStart(RecordRoomActivity::class.java)
        val hint = record.findViewById<TextView>(com.dalrano.module.room.R.id.record_des)
        // the microphone and storage are allowed, then the button is set up for recording
        assertTrue(AppHost.waitFor { AppHost.startNext(); hint.text == "点击进行录制，不少于5s" })
        // the device plays back whatever was recorded
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }

        AppHost.click(record, com.dalrano.module.room.R.id.record_btn)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Stopped after 1 s: below the 5 s minimum, so the stop is refused with a toast.
        AppHost.click(record, com.dalrano.module.room.R.id.record_btn)
        assertEquals("录制时间最少5s哦", ShadowToast.getTextOfLatestToast())

        // The refused stop left it recording; 1 s plus 5 s is 6 s, past the minimum, so the next
        // click stops it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        AppHost.click(record, com.dalrano.module.room.R.id.record_btn)
        val publish = record.findViewById<View>(com.dalrano.module.room.R.id.record_complete)
        // The looper is idled 100 ms per poll until the publish button shows.
        assertTrue(AppHost.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); publish.visibility == View.VISIBLE })
        AppHost.click(record, com.dalrano.module.room.R.id.record_complete)
        assertTrue(AppHost.waitFor { record.isFinishing })
        // Publishing stores the intro on the logged-in user's audiobio.
        assertTrue(LoginManager.get().loginUser.audiobio.isNotEmpty())
    }

    @Test
    fun accountFrozenByAnAdminShowsTheReasonAndGoesBackToLogin() {
        AppHost.server.registerAdmin("13800005990")
        mineTab("13800005910", "小棕")
        // banTime is in seconds: now plus 3600 is a ban one hour ahead.
        AppHost.server.callAs("13800005990", "管理员", UserCenterCmd.PROHIBIT_USER,
            UserProhibit.Builder().userId(LoginManager.get().userId).reason("发布违规内容").banTime(System.currentTimeMillis() / 1000 + 3600).build())

        var login: Activity? = null
        var frozen: Activity? = null
        assertTrue(AppHost.waitFor {
            // Two activities start, in either order; both must appear before the wait ends.
            when (val next = AppHost.startNext()) {
                is LoginActivity -> login = next
                is SettingAccountFreezeActivity -> frozen = next
            }
            login != null && frozen != null
        })
        // The ban has logged the user out.
        assertFalse(LoginManager.get().isLogin())
        assertTrue(AppHost.texts(frozen!!.window.decorView).containsAll(listOf("账号被封", "发布违规内容")))
        // Back on the freeze screen's toolbar closes that screen alone, leaving login open
        // beneath.
        frozen!!.findViewById<com.dalrano.base.view.BToolBar>(R.id.toolbar).back.performClick()
        assertTrue(frozen!!.isFinishing)
        assertFalse(login!!.isFinishing)
    }
}
