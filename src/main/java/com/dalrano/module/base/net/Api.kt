/*
 * Exposes one Retrofit proxy per backend service area, each created on first access from the
 * shared ApiRetrofit.retrofit and then reused. The SYNCHRONIZED lazy mode makes concurrent first
 * callers wait while one proxy is built, so every caller gets the same object. Because all proxies
 * come from that one Retrofit, they share its OkHttp client, disk cache, header interceptor and
 * proto converter.
 */
package com.dalrano.module.base.net

import com.dalrano.module.base.net.game.GameService
import com.dalrano.module.base.net.gift.GiftService
import com.dalrano.module.base.net.logic.LogicService
import com.dalrano.module.base.net.moment.MomentService
import com.dalrano.module.base.net.notice.NoticeService
import com.dalrano.module.base.net.pay.PayService
import com.dalrano.module.base.net.room.RoomService
import com.dalrano.module.base.net.sys.SysService
import com.dalrano.module.base.net.upload.UploadService
import com.dalrano.module.base.net.user.UserService

import kotlin.LazyThreadSafetyMode

object Api {
    /**
     * The first access to any of these properties also builds the shared Retrofit, which reads the
     * base URL and the application cache directory at that moment, so both must already be
     * available.
     */
    val sys by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(SysService::class.java)
    }

    val notice by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(NoticeService::class.java)
    }

    val user by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(UserService::class.java)
    }

    val logic by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(LogicService::class.java)
    }

    val room by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(RoomService::class.java)
    }

    val gift by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(GiftService::class.java)
    }

    val moment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(MomentService::class.java)
    }

    val game by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(GameService::class.java)
    }

    val upload by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(UploadService::class.java)
    }

    val pay by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiRetrofit.retrofit.create(PayService::class.java)
    }

    // Getter forms of the proxies above, as some Kotlin callers write them.
    @JvmName("giftOf") fun getGift() = gift
    /**
     * The JvmName on each of these functions keeps its JVM method from clashing with the getter
     * the compiler already emits for the matching property, such as getLogic for logic.
     */
    @JvmName("logicOf") fun getLogic() = logic
    @JvmName("noticeOf") fun getNotice() = notice
    @JvmName("uploadOf") fun getUpload() = upload
    @JvmName("userOf") fun getUser() = user
}
