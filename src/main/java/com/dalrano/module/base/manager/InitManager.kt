/*
 * Holds app-wide settings that persist through Preference delegates, and works out the environment
 * from the install channel. getChannelId reads the channel once and falls back to the test value
 * when none is found; isTest and getHttpUrl both build on that result. A stored clock offset lets
 * getServerTime estimate server time from the local clock. The AppModel's login-user updates drive
 * push registration, and the one shared instance comes from get().
 */
package com.dalrano.module.base.manager

import com.bumptech.glide.Glide
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.ThreadUtil
import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.play.cache.VoiceCacheUtils
import com.dalrano.module.base.push.AppPushManager
import com.dalrano.module.base.ui.debug.DebugAddress
import com.dalrano.module.base.viewmodel.AppModel
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle
import com.leon.channel.helper.ChannelReaderUtil

class InitManager private constructor() : IActionEventObserver {

    val ignoreBallActivityList = arrayListOf<Class<*>>()

    var debugAddress by Preference(
        "debug_address", DebugAddress()
    )

    /** 房间录音状态，默认关闭 */
    var roomRecordState by Preference("room_record_state", false)

    /** 播放房间麦音状态，默认开启  */
    var roomPlayState by Preference("room_play_state", true)

    /** 是否同意开启应用 */
    var agreeStartApp by Preference("agree_start_app", false)

    /** 是否同意隐私条约 */
    var privacyPolicy by Preference("privacy_policy", false)

    /** 青少年模式密码 */
    var youngModelPassword by Preference("young_model_password", "")

    /** 推荐设置 */
    var recommendSetting by Preference("recommend_setting", true)

    //服务器时间与本地时间的差值
    private var serverOffsetTime by Preference("server_offset_time", 0L)
    /**
     * Declared before appModel, so it is already assigned when appModel's initializer runs during
     * construction.
     */
    private val actionLifecycle: CommonLifecycle = CommonLifecycle()

    val appModel: AppModel = getActionModelFast(AppModel::class.java) { v, lifecycle ->
        v.updateLoginUser.observe(lifecycle) {
            // A user that isExists rejects (null, or id 0 or below) tears push down, so clearing
            // the login user also stops push.
            if (LoginManager.get().isExists(it)) {
                AppPushManager.get().init(it!!.userId)
            } else {
                AppPushManager.get().destroy()
            }
        }
    }

    private var channelId: String? = null

    /**
     * Stores server minus local milliseconds; for example, server 1_000_500 against local
     * 1_000_000 saves 500, and getServerTime later adds 500 to the local clock. The offset is
     * persisted, so it outlives a restart.
     */
    fun syncServerTime(serverTimer: Long) {
        serverOffsetTime = serverTimer - System.currentTimeMillis()
    }

    fun getServerTime(): Long {
        return serverOffsetTime + System.currentTimeMillis()
    }

    /**
     * The memory cache is cleared on the calling thread, while the voice and disk caches are
     * deleted on a new thread; the runnable is posted to the main thread only after both deletions
     * finish.
     */
    fun clearCache(runnable: Runnable) {

        Glide.get(ApplicationProxy.get().getApplication()).clearMemory()

        Thread {
            VoiceCacheUtils.instance().deleteCache()
            Glide.get(ApplicationProxy.get().getApplication()).clearDiskCache()
            ThreadUtil.runOnMainThread(
                runnable
            )
        }.start()

    }

    //获取渠道id
    fun getChannelId(): String {
        // The channel is read only on the first call; an empty result is replaced by the test
        // value, which makes isTest return true.
        if (channelId == null) {
            channelId =
                ChannelReaderUtil.getChannel(ApplicationProxy.get().getApplication())
        }

        if (channelId.isNullOrEmpty()) {
            channelId = "测试"
        }
        return channelId!!
    }

    //获取服务器地址
    fun getHttpUrl(): String {
        var address: String? = null
        // In test builds, a saved debug http address overrides the default test server, while
        // non-test builds always use the fixed https address.
        if (isTest()) {
            if (!debugAddress.http.isNullOrEmpty()) {
                address = debugAddress.http
            } else {
                address = "http://api.voiceapp.example:80"
            }
        } else {
            address = "https://api.voiceapp.example"
        }
        return address!!
    }

    fun isTest(): Boolean {
        return getChannelId() == "测试"
    }

    override fun getActionLifecycle(): CommonLifecycle {
        return actionLifecycle
    }

    companion object {
        private var manager: InitManager? = null

        private fun getManager(): InitManager? {
            if (manager == null) {
                manager = InitManager()
            }
            return manager
        }

        /**
         * Only get is synchronized; the instance is created lazily on the first call and reused
         * after that.
         */
        @Synchronized
        fun get(): InitManager {
            return getManager()!!
        }
    }
}
