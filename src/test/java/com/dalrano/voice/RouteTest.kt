/*
 * Drives every ARouter path in the table through navigation and reads the intent that Robolectric
 * records as the next started activity, checking its target class. When an entry also lists
 * fields, it builds that activity from the recorded intent without running its lifecycle, calls
 * ARouter injection by hand and reads each named field by reflection to compare it with the
 * expected value. A second test does the same for fragment routes and checks that a provider route
 * returns an AppPushProvider. A third opens a URI link and checks that it becomes a
 * JoinRoomActivity intent carrying a RoomJoinParam.
 */
package com.dalrano.voice

import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.route.AppPushProvider
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.room.bean.RoomJoinParam
import com.lantalix.proto.UpgradeInfo
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every path the code builds reaches its class, with its extras in the fields the injectors fill. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {

    @After
    fun tearDown() = AppHost.reset()

    /**
     * Both objects are passed as extras and also expected back in fields; assertEquals compares
     * them with equals, not identity, so the injected value only has to match by content.
     */
    private val user = UserInfo.Builder().userId(42).nickName("小红").build()
    private val head = UserHead.Builder().userId(42).nickName("小红").build()

    /** path, target class, extras, then field name to the value it must hold after injection */
    private val routes: List<Triple<String, String, Pair<(Postcard) -> Postcard, Map<String, Any?>>>> = listOf(
        route("/main/ProfileActivity", "main.profile.ProfileActivity", { it.withLong("userId", 7) }, "userId" to 7L),
        route("/room/joinroom", "room.join.JoinRoomActivity", { it.withSerializable("joinRoom", RoomJoinParam(3)).withInt("joinFrom", 2) }, "joinFrom" to 2),
        route("/browser/BrowserActivity", "base.browser.BrowserActivity", { it.withString("url", "http://a.example/x").withString("title", "协议") }, "url" to "http://a.example/x", "pageTitle" to "协议"),
        route("/home/HomePageActivity", "main.HomePageActivity"),
        route("/login/LoginActivity", "login.LoginActivity"),
        route("/login/LoginEditInfoActivity", "login.LoginEditInfoActivity"),
        route("/login/LoginVerifyCodeActivity", "login.LoginVerifyCodeActivity", { it.withLong("phoneNumber", 13800000000) }, "phoneNumber" to 13800000000L),
        route("/chat/ChatDialog", "chat.message.ChatDialog", { it.withSerializable("userInfo", user) }),
        route("/chat/ChatNewActivity", "chat.message.ChatNewActivity", { it.withLong("userId", 2) }),
        route("/chat/ConversationActivity", "chat.conversation.ConversationActivity", { it.withInt("type", 2) }),
        route("/video/VideoPreviewActivity", "base.media.video.VideoPreviewActivity", { it.withString("url", "http://a.example/v.mp4") }),
        route("/verify/VerifyCodeActivity", "base.ui.verify.VerifyCodeActivity", { it.withInt("verify_type", 3) }, "verifyType" to 3),
        route("/push/AppPushActivity", "base.push.AppPushActivity"),
        route("/pay/PayActivity", "base.pay.PayActivity", { it.withInt("type", 1) }, "payType" to 1),
        route("/exception/ExceptionActivity", "base.ui.ExceptionActivity", { it.withSerializable("exception", ApiException(12203, "登录已失效")) }),
        route("/main/UpdateActivity", "main.update.UpdateActivity", { it.withSerializable("update_info", UpgradeInfo.Builder().status(4).build()) }),
        route("/main/RelationActivity", "main.relation.RelationActivity", { it.withLong("userId", 7).withInt("page", 1) }, "userId" to 7L, "page" to 1),
        route("/main/LikeListActivity", "main.profile.like.LikeListActivity", { it.withLong("userId", 7) }, "userId" to 7L),
        route("/main/WalletActivity", "main.wallet.WalletActivity"),
        route("/main/SettingRealNameActivity", "main.setting.SettingRealNameActivity", { it.withString("summary", "已认证") }, "summary" to "已认证"),
        route("/main/SettingAccountFreezeActivity", "main.setting.SettingAccountFreezeActivity", { it.withSerializable("exception", ApiException(12005, "账号已冻结")) }),
        route("/main/ProfileEditActivity", "main.profile.ProfileEditActivity", { it.withSerializable("userInfo", user) }, "userInfo" to user),
        route("/main/LoveLetterActivity", "main.profile.lover.LoveLetterActivity", { it.withLong("id", 9) }, "loveLetterId" to 9L),
        route("/main/GiftListActivity", "main.profile.gift.GiftListActivity", { it.withLong("userId", 7).withSerializable("userHead", head) }, "userId" to 7L, "userHead" to head),
        route("/share/ShareActivity", "main.share.ShareActivity", { it.withString("title", "来玩").withString("url", "douyin:/room/joinroom?roomid=3") }, "title" to "来玩", "routerUlr" to "douyin:/room/joinroom?roomid=3"),
        route("/room/RecordRoomActivity", "room.record.RecordRoomActivity"),
        route("/main/ranklist", "main.ranking.RankingActivity"),
        route("/main/SettingPrivacyActivity", "main.setting.SettingPrivacyActivity"),
        route("/main/SettingActivity", "main.setting.SettingActivity"),
        route("/main/SettingAccountDisableActivity", "main.setting.SettingAccountDisableActivity"),
        route("/main/SettingAccountActivity", "main.setting.SettingAccountActivity"),
        route("/main/SettingAboutActivity", "main.setting.SettingAboutActivity"),
        route("/main/ProhibitUserActivity", "main.audit.prohibit.ProhibitUserActivity", { it.withSerializable("userHead", head) }, "userHead" to head),
        route("/main/FollowActivity", "main.relation.FollowActivity", { it.withLong("userId", 7) }, "userId" to 7L),
        route("/main/FansActivity", "main.relation.FansActivity", { it.withLong("userId", 7) }, "userId" to 7L),
        route("/main/FeedbackActivity", "main.setting.SettingFeedbackActivity"),
        route("/main/DouYinShareActivity", "main.share.PickerUserForShareActivity", { it.withLong("userId", 7) }, "userId" to 7L),
    )

    /**
     * Turns a short class name into a full one, so "main.HomePageActivity" becomes
     * "com.dalrano.module.main.HomePageActivity". Extras default to leaving the Postcard as it is,
     * and the vararg pairs become the map of expected fields. An entry with no pairs gets an empty
     * map and is only checked for its class.
     */
    private fun route(path: String, cls: String, extras: (Postcard) -> Postcard = { it }, vararg fields: Pair<String, Any?>) =
        Triple(path, "com.dalrano.module.$cls", extras to mapOf(*fields))

    @Test
    fun everyActivityPathStartsItsScreenWithItsExtras() {
        AppHost.pointAppAtServer()
        for ((path, cls, extrasAndFields) in routes) {
            val (extras, fields) = extrasAndFields
            // Applies the entry's builder calls to a fresh Postcard before navigating; Robolectric
            // does not run the started activity, it only records the intent.
            extras(ARouter.getInstance().build(path)).navigation()
            // nextStartedActivity removes the oldest recorded intent, one per loop pass. If a
            // navigation started more than one activity, the next entry would read the leftover
            // intent and fail on the class.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertNotNull("$path started nothing", intent)
            // The path is the failure message, so a wrong target names its route.
            assertEquals(path, cls, intent.component!!.className)
            if (fields.isEmpty()) continue
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(cls) as Class<android.app.Activity>, intent).get()
            // Fills the annotated fields from the intent extras. The field names need not match
            // the keys: "id" lands in loveLetterId, "verify_type" in verifyType and "url" in
            // routerUlr, as the table expects.
            ARouter.getInstance().inject(activity)
            for ((name, value) in fields) {
                // Reflection boxes primitives, so an int field gives an Integer and a long field a
                // Long. That is why the table writes 7L for userId but 2 for joinFrom, since an
                // Integer never equals a Long.
                assertEquals("$path: $name", value, field(activity, name))
            }
        }
    }

    @Test
    fun fragmentsAndProvidersResolve() {
        // For a fragment path, navigation returns a new instance with the extras as its arguments.
        // Injection then maps "type" 2 to rankType and "room_id" 5 to roomId, which is a Long, so
        // 5L is expected.
        val ranking = ARouter.getInstance().build("/main/RankingFragment").withInt("type", 2).withLong("room_id", 5).navigation() as Fragment
        ARouter.getInstance().inject(ranking)
        assertEquals(2, field(ranking, "rankType"))
        assertEquals(5L, field(ranking, "roomId"))
        // This fragment is only checked for its class and is not injected.
        val conversations = ARouter.getInstance().build("/chat/ConversationFragment").withBoolean("show_toolbar", false).navigation() as Fragment
        assertEquals("com.dalrano.module.chat.conversation.ConversationFragment", conversations.javaClass.name)
        assertTrue(ARouter.getInstance().build("/room/RoomPushProvider").navigation() is AppPushProvider)
    }

    @Test
    fun shareLinkOpensTheRoomJoin() {
        AppHost.pointAppAtServer()
        AppHost.launch(LoginActivity::class.java)
        // The link's path selects the join route, and its query roomid=3 must come out as roomId 3
        // inside the serialized RoomJoinParam.
        ARouter.getInstance().build(Uri.parse("douyin:/room/joinroom?roomid=3")).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.dalrano.module.room.join.JoinRoomActivity", intent.component!!.className)
        assertEquals(3L, (intent.getSerializableExtra("joinRoom") as RoomJoinParam).roomId)
        // The default here is -1, so reading 0 shows that the route put joinFrom as 0 rather than
        // leaving it out.
        assertEquals(0, intent.getIntExtra("joinFrom", -1))
    }

    /**
     * Searches from the runtime class up through its superclasses and takes the first declared
     * field with that name, so a subclass field hides a same-named parent field. It makes the
     * field accessible before reading it and throws an AssertionError naming the class when no
     * level declares it.
     */
    private fun field(target: Any, name: String): Any? {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            cls.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(target) }
            cls = cls.superclass
        }
        throw AssertionError("${target.javaClass.simpleName} has no field $name")
    }
}
