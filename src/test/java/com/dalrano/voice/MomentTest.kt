package com.dalrano.voice

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginEditInfoActivity
import com.dalrano.module.main.HomePageActivity
import com.dalrano.module.main.moment.MomentFragment
import com.dalrano.module.main.moment.MomentDetailActivity
import com.dalrano.module.main.moment.MomentDetailCommentAdapter
import com.dalrano.module.main.moment.MomentListFragment
import com.dalrano.module.main.moment.MyMomentActivity
import com.dalrano.module.main.moment.comment.MomentCommentListActivity
import com.dalrano.module.main.moment.publish.MomentPublishActivity
import com.dalrano.module.main.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.lantalix.proto.CommentInfo
import com.lantalix.proto.CommentInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MomentCmd
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentInfoS
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserInfo
import com.lantalix.proto.VideoInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Moments: browse, publish, read and comment, like/delete/moderate, mine, comments on mine. */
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
        // the picker's grid reads the device's media store, empty here: its result goes back as the picker hands it on
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "p1.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // the newest tab, refreshed, shows it with its photo
        val mine = publishPicked(momentTab(home), com.dalrano.module.base.R.id.open_photo_button, photo, "今天天气不错")
        assertEquals(1, mine.Photos.size)
        assertTrue(mine.Photos[0].url.isNotEmpty())
    }

    /** Publishes [text] with [file] picked through [button], and finds it in the newest tab once refreshed. */
    private fun publishPicked(tab: MomentFragment, button: Int, file: File, text: String): MomentInfo {
        assertTrue(tab.requireView().findViewById<View>(R.id.dynamic_publish).performClick())
        val publish = AppHost.waitForStart(MomentPublishActivity::class.java)
        pick(publish, button, file)
        publish.findViewById<CommonContentEditor>(R.id.content_editor).get()!!.setText(text)
        AppHost.click(publish, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { publish.isFinishing })

        val newest = list(tab, 2)
        newest.autoRefresh()
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.Content == text } })
        return newest.adapter!!.data.first { it.Content == text }
    }

    /** Picks a file in the gallery as a user who let the app read storage before; the button is "相册" or "视频" of the add cell's sheet. */
    private fun pick(publish: MomentPublishActivity, button: Int, file: File) {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // the add cell opens the take-photo sheet; the button asks for storage and opens the picker
        val grid = publish.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertTrue(grid.getChildAt(0).findViewById<View>(R.id.add_view).performClick())
        AppHost.waitFor(2000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // the picker turns away taps within 600 ms of the clock's start, which a device's clock is long past
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(button).performClick())
        val picker = AppHost.waitForStart(Activity::class.java)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.javaClass.name)
        val media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.absolutePath)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        picker.finish()
    }

    /** A moment with a video picked in the gallery shows in the newest tab with its video. */
    @Test
    fun publishedMomentWithAVideoShowsInNewest() {
        val home = home("13800001004", "阿明")
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "v1.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val mine = publishPicked(momentTab(home), com.dalrano.module.base.R.id.open_video_button, video, "新拍的视频")
        assertTrue(mine.Video!!.url.endsWith(".mp4"))
        assertEquals(View.VISIBLE, newestRow(home, mine.MomentId).findViewById<View>(R.id.video_layout).visibility)
    }

    /** Another user's moment in the newest tab: like it, open the publisher's profile, follow, see them in my follows. */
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
        // the audit actions are for managers only
        for (audit in listOf(R.id.audit_recommend_view, R.id.audit_approved_view, R.id.audit_fail_pass_view)) {
            assertEquals(View.GONE, row.findViewById<View>(audit).visibility)
        }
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

    /** Turned, the moment tabs keep their own lists: the newest, refreshed, shows a moment published since. */
    @Test
    fun momentTabsKeepTheirListsWhenTurned() {
        val home = AppHost.recreate(home("13800001062", "阿西"))
        publish("13800001061", "小北", MomentInfo.Builder().Content("转过来以后发的").build())
        val newest = list(momentTab(home), 2)
        newest.autoRefresh()
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.Content == "转过来以后发的" } })
    }

    private val server get() = AppHost.server

    private fun publish(phone: String, nick: String, moment: MomentInfo): Long =
        (server.callAs(phone, nick, MomentCmd.PUBLISH_MOMENT_INFO, moment) as MomentInfo).MomentId

    private fun comment(phone: String, nick: String, momentId: Long, text: String, toComment: Long = 0): CommentInfo =
        server.callAs(phone, nick, MomentCmd.REPLY_TO_MOMENT, CommentInfo.Builder().MomentId(momentId).ToCommentId(toComment).Content(text).build()) as CommentInfo

    /** The list's rows, laid out as the screen shows them. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(list: RecyclerView, text: String): View? = rows(list).firstOrNull { AppHost.texts(it).contains(text) }

    /** Types into the input dialog the screen shows and sends it. */
    private fun send(screen: FragmentActivity, text: String) {
        val input = AppHost.shown(screen, MessageInputDialog2::class.java).requireView()
        input.findViewById<EditText>(com.dalrano.module.base.R.id.text_message).setText(text)
        assertTrue(input.findViewById<View>(com.dalrano.module.base.R.id.btn_send).performClick())
    }

    /** Opens a moment of the newest tab as a tap on its row does. */
    private fun openFromNewest(home: HomePageActivity, momentId: Long): MomentDetailActivity {
        newestRow(home, momentId).findViewById<View>(R.id.root_layout).performClick()
        return AppHost.waitForStart(MomentDetailActivity::class.java)
    }

    /** Another user's moment from the newest tab: comment on it, reply to a comment; a refresh shows the same. */
    @Test
    fun commentAndReplyInAMomentsDetail() {
        val id = publish("13800001041", "小青", MomentInfo.Builder().Content("周末去爬山").build())
        val first = comment("13800001041", "小青", id, "有人一起吗")
        val detail = openFromNewest(home("13800001042", "阿杰"), id)
        val comments = detail.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { row(comments, "有人一起吗") != null })
        assertTrue(AppHost.texts(detail.window.decorView).containsAll(listOf("小青", "周末去爬山")))

        AppHost.click(detail, R.id.comment_view)
        send(detail, "我去")
        assertTrue(AppHost.waitFor { row(comments, "我去") != null })
        // a tap on a comment answers its writer
        row(comments, "有人一起吗")!!.findViewById<View>(R.id.content_view).performClick()
        send(detail, "算我一个")
        assertTrue(AppHost.waitFor { row(comments, "算我一个") != null })
        assertTrue(AppHost.texts(row(comments, "算我一个")!!).contains("小青"))
        val stored = (server.callAs("13800001041", "", MomentCmd.QUERY_COMMENT_LIST, IdQuery.Builder().id(id).limit(20).build()) as CommentInfoS).Comments
        assertEquals(first.CommentId, stored.single { it.Content == "算我一个" }.ToCommentId)
        assertEquals(0L, stored.single { it.Content == "我去" }.ToCommentId)

        // pulled down, the moment and its comments come again as they were shown
        val shown = rows(comments).map { it.findViewById<android.widget.TextView>(R.id.content_view).text.toString() }
        assertEquals(listOf("算我一个", "我去", "有人一起吗"), shown)
        detail.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        assertTrue(AppHost.waitFor { detail.findViewById<android.widget.TextView>(R.id.comment_count_view).text == "3" })
        assertTrue(AppHost.waitFor { rows(comments).map { it.findViewById<android.widget.TextView>(R.id.content_view).text.toString() } == shown })
    }

    /** In my own moment's detail: a like counts once, and delete (not report) closes it and takes it down. */
    @Test
    fun likeOnceAndDeleteMyMomentInItsDetail() {
        val home = home("13800001050", "阿青")
        val id = publish("13800001050", "", MomentInfo.Builder().Content("删掉这条").build())
        list(momentTab(home), 2).autoRefresh()
        val detail = openFromNewest(home, id)
        val likes = detail.findViewById<android.widget.TextView>(R.id.like_count_view)
        AppHost.click(detail, R.id.like_count_view)
        AppHost.click(detail, R.id.like_count_view)
        assertEquals("1", likes.text.toString())
        assertTrue(AppHost.waitFor {
            (server.callAs("13800001050", "", MomentCmd.QUERY_MOMENT_INFO, IdQuery.Builder().id(id).build()) as MomentInfo).LikeNum == 1
        })

        assertEquals(View.GONE, detail.findViewById<View>(R.id.report_view).visibility)
        // delete lies under the moment until the toolbar's menu slides it open
        AppHost.click(detail, com.dalrano.base.R.id.menuIcon)
        AppHost.settle(detail.window.decorView)
        AppHost.click(detail, R.id.delete_view)
        assertTrue(AppHost.waitFor { detail.isFinishing })
        assertTrue((server.callAs("13800001050", "", MomentCmd.QUERY_USER_MOMENT_LIST, IdQuery.Builder().build()) as MomentInfoS).Moments.isEmpty())
    }

    /** Comments come 20 a page: the 21st shows once more are loaded, and nothing twice. */
    @Test
    fun commentsOfAMomentLoadPageByPage() {
        val id = publish("13800001051", "小白", MomentInfo.Builder().Content("楼层").build())
        for (i in 1..21) comment("13800001051", "小白", id, "第${i}楼")
        val detail = openFromNewest(home("13800001052", "阿黑"), id)
        val comments = detail.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { comments.adapter!!.itemCount == 20 })
        detail.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        assertTrue(AppHost.waitFor { comments.adapter!!.itemCount == 21 })
        detail.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        AppHost.waitFor(2000) { false }
        assertEquals(21, comments.adapter!!.itemCount)
        assertEquals("第1楼", (comments.adapter as MomentDetailCommentAdapter).data.last().Content)
    }

    /** 我的动态 from the Mine tab: empty at first, publish from there, delete from the row. */
    @Test
    fun myMomentsPublishAndDelete() {
        val home = home("13800001043", "阿美")
        val mineTab = home.supportFragmentManager.fragments.filterIsInstance<com.dalrano.module.main.mine.MineFragment>().single()
        assertTrue(mineTab.requireView().findViewById<View>(R.id.mine_my_moment).performClick())
        val mine = AppHost.waitForStart(MyMomentActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(mine.window.decorView).contains("还没有发表过动态") })

        AppHost.click(mine, com.dalrano.base.R.id.menuText)
        val publish = AppHost.waitForStart(MomentPublishActivity::class.java)
        publish.findViewById<CommonContentEditor>(R.id.content_editor).get()!!.setText("第一条动态")
        AppHost.click(publish, com.dalrano.base.R.id.menuText)
        assertTrue(AppHost.waitFor { publish.isFinishing })
        val result = org.robolectric.Shadows.shadowOf(publish)
        org.robolectric.Shadows.shadowOf(mine).receiveResult(publish.intent, result.resultCode, result.resultIntent)
        val list = mine.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { row(list, "第一条动态") != null })

        row(list, "第一条动态")!!.findViewById<View>(R.id.delete_view).performClick()
        assertTrue(AppHost.waitFor { row(list, "第一条动态") == null })
        assertTrue(AppHost.waitFor {
            (server.callAs("13800001043", "", MomentCmd.QUERY_USER_MOMENT_LIST, IdQuery.Builder().build()) as MomentInfoS).Moments.isEmpty()
        })
    }

    /** More than a page of my moments: after a delete, the next page lists the rest once each (我的动态, newest tab, my profile). */
    @Test
    fun nextPageAfterADeleteListsEveryOtherMomentOnce() {
        val phone = "13800001053"
        val home = home(phone, "阿朵")
        val mine = (1..23).map { "阿朵第${it}条" }.reversed().toMutableList()
        mine.reversed().forEach { publish(phone, "", MomentInfo.Builder().Content(it).build()) }
        val mineTab = home.supportFragmentManager.fragments.filterIsInstance<com.dalrano.module.main.mine.MineFragment>().single()
        assertTrue(mineTab.requireView().findViewById<View>(R.id.mine_my_moment).performClick())
        val myMoments = AppHost.waitForStart(MyMomentActivity::class.java)
        deleteThenLoadMore(myMoments.window.decorView, server.userId(phone), mine)

        val newest = list(momentTab(home), 2)
        newest.autoRefresh()
        deleteThenLoadMore(newest.requireView(), server.userId(phone), mine)

        mineTab.requireView().findViewById<View>(R.id.mine_user_info_layout).findViewById<View>(R.id.user_icon).performClick()
        deleteThenLoadMore(AppHost.waitForStart(com.dalrano.module.main.profile.ProfileActivity::class.java).window.decorView, server.userId(phone), mine)
    }

    /** Deletes the first of [mine] (newest first) from the moment list in [screen] and loads its next page: the rest of [mine] shows, in order, once each. */
    private fun deleteThenLoadMore(screen: View, me: Long, mine: MutableList<String>) {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val data = (list.adapter as com.dalrano.module.main.moment.MomentAdapter).data
        assertTrue(AppHost.waitFor { row(list, mine[0]) != null })
        row(list, mine.removeAt(0))!!.findViewById<View>(R.id.delete_view).performClick()
        screen.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        AppHost.waitFor { data.count { it.UserId == me } >= mine.size }
        assertEquals(mine, data.filter { it.UserId == me }.map { it.Content })
    }

    /** 评论 on the Messages tab: a comment on my moment and an answer to my comment; reply, open the moment, open the writer. */
    @Test
    fun commentsOnMyMomentsListedAndAnswered() {
        val me = "13800001044"
        val other = "13800001045"
        val home = home(me, "阿宝")
        val photo = PhotoInfo.Builder().url(server.baseUrl() + "/res/m57.png").width(96).height(96).build()
        val mine = publish(me, "", MomentInfo.Builder().Content("新买的吉他").Photos(listOf(photo)).build())
        val onMine = comment(other, "小周", mine, "弹一首")
        val his = publish(other, "小周", MomentInfo.Builder().Content("今晚直播").build())
        comment(other, "小周", his, "八点", comment(me, "", his, "几点").CommentId)

        val messages = home.supportFragmentManager.fragments.filterIsInstance<com.dalrano.module.main.message.MessageFragment>().single()
        assertTrue(messages.requireView().findViewById<View>(R.id.comment_layout).performClick())
        val list = AppHost.waitForStart(MomentCommentListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.waitFor { rows(rows).size == 2 })
        // newest first: his answer quotes my comment; his comment names me as the moment's writer
        assertTrue(AppHost.texts(rows(rows)[0]).containsAll(listOf("小周", "八点", "你", "几点")))
        assertTrue(AppHost.texts(rows(rows)[1]).containsAll(listOf("小周", "弹一首", "你")))
        assertEquals(View.GONE, rows(rows)[1].findViewById<View>(R.id.replay_content_view).visibility)

        rows(rows)[1].performClick()
        send(list, "马上")
        assertTrue(AppHost.waitFor {
            (server.callAs(other, "", MomentCmd.QUERY_COMMENT_LIST, IdQuery.Builder().id(mine).limit(20).build()) as CommentInfoS)
                .Comments.any { it.Content == "马上" && it.ToCommentId == onMine.CommentId }
        })

        rows(rows)[1].findViewById<View>(R.id.moment_image_view).performClick()
        val detail = AppHost.waitForStart(MomentDetailActivity::class.java)
        assertEquals(mine, detail.momentInfo!!.MomentId)
        rows(rows)[1].findViewById<View>(R.id.user_icon).performClick()
        val profile = AppHost.waitForStart(com.dalrano.module.main.profile.ProfileActivity::class.java)
        assertEquals(server.userId(other), profile.userInfo!!.userId)
    }

    /** The row of a moment in the newest tab, laid out. */
    private fun newestRow(home: HomePageActivity, momentId: Long): View {
        val newest = list(momentTab(home), 2)
        assertTrue(AppHost.waitFor { newest.adapter!!.data.any { it.MomentId == momentId } })
        val rows = newest.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows(rows)
        return rows.findViewHolderForAdapterPosition(newest.adapter!!.data.indexOfFirst { it.MomentId == momentId })!!.itemView
    }

    /** A moment's video opens full screen and plays; at its end the play button plays it again. */
    @Test
    fun momentVideoPlaysFullScreen() {
        // the host's player plays any source, as two seconds
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val video = server.baseUrl() + "/res/v102.mp4"
        val id = publish("13800001046", "小林", MomentInfo.Builder().Content("看我跳舞").Video(VideoInfo.Builder().url(video)
            .thumbnail(server.baseUrl() + "/res/v102.png").width(720).height(1280).secs(2).build()).build())
        val home = home("13800001047", "阿东")
        newestRow(home, id).findViewById<View>(R.id.video_layout).performClick()
        val player = AppHost.waitForStart(com.dalrano.module.base.media.video.VideoPreviewActivity::class.java)
        assertEquals(video, player.url)
        assertEquals(1280L, player.videoInfo.height)

        val looper = shadowOf(android.os.Looper.getMainLooper())
        val cover = player.findViewById<View>(com.dalrano.module.base.R.id.thumb_view)
        val play = player.findViewById<View>(com.dalrano.module.base.R.id.play_button)
        // once the picture moves, the cover and the loader give way
        assertTrue(AppHost.waitFor { looper.idleFor(Duration.ofMillis(100)); cover.visibility == View.GONE })
        assertEquals(View.GONE, play.visibility)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, play.visibility)
        AppHost.click(player, com.dalrano.module.base.R.id.play_button)
        assertTrue(player.findViewById<com.dalrano.module.base.media.video.IjkVideoView>(com.dalrano.module.base.R.id.video_view).isPlaying)
        AppHost.click(player, com.dalrano.module.base.R.id.back_button)
        assertTrue(player.isFinishing)
    }

    /** A publisher's voice intro on their profile: a tap plays it, the next pauses, a tab change at home stops it. */
    @Test
    fun voiceIntroOnTheProfilePlaysAndStops() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val bio = server.baseUrl() + "/res/bio103.mp3"
        server.callAs("13800001048", "小雨", UserCenterCmd.UPDATE_USER_INFO, UserInfo.Builder().audiobio(bio).build())
        val id = publish("13800001048", "小雨", MomentInfo.Builder().Content("听听我的声音").build())
        val home = home("13800001049", "阿南")
        AppHost.tab(home, 1)
        newestRow(home, id).findViewById<View>(R.id.user_icon).performClick()
        val profile = AppHost.waitForStart(com.dalrano.module.main.profile.ProfileActivity::class.java)
        val voice = profile.findViewById<com.dalrano.module.base.view.VoiceCircleView>(R.id.voice_item)
        assertTrue(AppHost.waitFor { voice.visibility == View.VISIBLE })

        val player = shadowOf(com.dalrano.module.base.play.player.DouYinPlayer.instance().mediaPlayer)
        assertTrue(voice.performClick())
        assertTrue(AppHost.waitFor { player.state == ShadowMediaPlayer.State.STARTED })
        // from the cache when the recommend list fetched it ahead
        val cached = com.dalrano.module.base.play.cache.VoiceCacheUtils.instance().getCacheFile(bio).absolutePath
        assertTrue(player.dataSource in listOf(DataSource.toDataSource(bio), DataSource.toDataSource(cached)))
        assertTrue(voice.performClick())
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        assertTrue(voice.performClick())
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        profile.finish()
        AppHost.tab(home, 2)
        assertEquals(ShadowMediaPlayer.State.IDLE, player.state)
    }
}
