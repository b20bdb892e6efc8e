/*
 * Declares Retrofit POST calls for the bottle messages. Each call sends one request object from
 * com.lantalix.proto as the body and emits the parsed reply through an RxJava Observable. Every
 * method posts to the same path, so the GameCmd in its CMD annotation is the only thing in these
 * declarations that tells the calls apart.
 */
package com.dalrano.module.base.net.game

import com.lantalix.proto.BottleChat
import com.lantalix.proto.BottleInfo
import com.lantalix.proto.GameCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface GameService {
    companion object {
        /**
         * The path starts with a slash, so Retrofit resolves it against the host of the base URL
         * and drops any path that the base URL carries.
         */
        const val URL = "/club/user/"
    }

    /**
     *  扔进瓶子
     */
    @CMD(GameCmd.POST_BOTTLE)
    @POST(URL)
    fun postBottle(@Body req: BottleInfo): Observable<BottleInfo>

    /**
     *  丢弃瓶子
     */
    @CMD(GameCmd.REDROP_BOTTLE)
    @POST(URL)
    fun dropBottle(@Body req: BottleInfo): Observable<UtilRet>

    /**
     *  随机捞瓶子
     */
    @CMD(GameCmd.PICK_BOTTLE)
    @POST(URL)
    fun pickBottle(@Body req: IdQuery): Observable<BottleInfo>

    /**
     *  回复瓶子
     */
    @CMD(GameCmd.REPLY_BOTTLE)
    @POST(URL)
    fun replyBottle(@Body req: BottleChat): Observable<UtilRet>
}
