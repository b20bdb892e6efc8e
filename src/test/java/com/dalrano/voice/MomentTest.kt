package com.dalrano.voice

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.moment.MomentFragment
import com.dalrano.module.main.moment.MomentListFragment
import com.dalrano.module.main.moment.publish.MomentPublishActivity
import com.dalrano.module.main.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Moments: browse (52), publish (53), read and comment (54), like/delete/moderate (55), mine (56), comments on mine (57). */
@RunWith(RobolectricTestRunner::class)
class MomentTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun home(phone: String, name: String): HomePageActivity {
        AppHost.startApp()
        return enter(AppHost.waitForStart(LoginActivity::class.java, 60000), phone, name)
    }

    private fun enter(login: LoginActivity, phone: String, name: String): HomePageActivity {
        val form = AppHost.logIn(login, phone) as LoginEditInfoActivity
        form.findViewById<EditText>(com.dalrano.module.login.R.id.login_edit_name).setText(name)
        AppHost.click(form, com.dalrano.module.login.R.id.login_edit_confirm)
        return AppHost.waitForStart(HomePageActivity::class.java)
    }

    private fun momentTab(home: HomePageActivity): MomentFragment =
        home.supportFragmentManager.fragments.filterIsInstance<MomentFragment>().single()

    private fun list(tab: MomentFragment, type: Int): MomentListFragment =
        tab.childFragmentManager.fragments.filterIsInstance<MomentListFragment>()[type - 1]

    @Test
    fun publishedMomentWithPhotosShowsInNewest() {
        val home = home("13800001001", "阿花")
        val tab = momentTab(home)
        assertTrue(tab.requireView().findViewById<View>(R.id.dynamic_publish).performClick())
        val publish = AppHost.waitForStart(MomentPublishActivity::class.java)

        // a user who let the app read storage before
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // the add cell opens the take-photo sheet; "相册" asks for storage and opens the picker
        val grid = publish.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertTrue(grid.getChildAt(0).findViewById<View>(R.id.add_view).performClick())
        AppHost.waitFor(2000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // the picker turns away taps within 600 ms of the clock's start, which a device's clock is long past
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(com.dalrano.module.base.R.id.open_photo_button).performClick())
        val picker = AppHost.waitForStart(Activity::class.java)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.javaClass.name)
        // the picker's grid reads the device's media store, empty here: its result goes back as the picker hands it on
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "p1.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        val media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.absolutePath)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        picker.finish()

        publish.findViewById<CommonContentEditor>(R.id.content_editor).get()!!.setText("今天天气不错")
        AppHost.click(publish, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { publish.isFinishing })

        // the newest tab, refreshed, shows it with its photo
        val newest = list(tab, 2)
        newest.autoRefresh()
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.Content == "今天天气不错" } })
        val mine = newest.adapter!!.data.first { it.Content == "今天天气不错" }
        assertEquals(1, mine.Photos.size)
        assertTrue(mine.Photos[0].url.isNotEmpty())
    }

    /** Another user's moment in the newest tab: like it, open the publisher's profile, follow, see them in my follows (52, 55, 73, 74). */
    @Test
    fun likeAndFollowThePublisherOfANewestMoment() {
        val other = home("13800001002", "小红")
        val otherTab = momentTab(other)
        assertTrue(otherTab.requireView().findViewById<View>(R.id.dynamic_publish).performClick())
        val publish = AppHost.waitForStart(MomentPublishActivity::class.java)
        publish.findViewById<CommonContentEditor>(R.id.content_editor).get()!!.setText("有人一起唱歌吗")
        AppHost.click(publish, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { publish.isFinishing })
        // logs out as the settings screen does
        com.dalrano.module.base.viewmodel.AppLogoutModel().logout()
        val home = enter(AppHost.waitForStart(LoginActivity::class.java), "13800001003", "小兰")
        val newest = list(momentTab(home), 2)
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.Content == "有人一起唱歌吗" } })
        val rows = newest.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val index = newest.adapter!!.data.indexOfFirst { it.Content == "有人一起唱歌吗" }
        val row = rows.findViewHolderForAdapterPosition(index)!!.itemView
        assertTrue(row.findViewById<View>(R.id.like_view).performClick())
        val id = newest.adapter!!.data[index].MomentId
        newest.autoRefresh()
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.MomentId == id && it.IsLike && it.LikeNum == 1 } })

        val row2 = rows.findViewHolderForAdapterPosition(index)!!.itemView
        assertTrue(row2.findViewById<View>(R.id.user_icon).performClick())
        val profile = AppHost.waitForStart(com.dalrano.module.main.profile.ProfileActivity::class.java)
        AppHost.click(profile, R.id.relation_view)
        AppHost.waitFor(2000) { false }

        val mineTab = home.supportFragmentManager.fragments.filterIsInstance<com.dalrano.module.main.mine.MineFragment>().single()
        assertTrue(mineTab.requireView().findViewById<View>(R.id.follow_layout).performClick())
        val relation = AppHost.waitForStart(com.dalrano.module.main.relation.RelationActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(relation.window.decorView).contains("小红") })
    }
}
