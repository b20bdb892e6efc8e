/*
 * Declares Retrofit POST calls for gifts and currency: purchases, sending gifts, code redemption,
 * the lucky wheel and coin or cash exchange. Each call sends one request object as the body and
 * emits the reply through an RxJava Observable. All calls share one path, so only the GiftCmd on
 * each method separates them. playLuckTurntable is the only call whose reply is a BagItemS; every
 * other call here answers with a UtilRet.
 */
package com.dalrano.module.base.net.gift

import com.lantalix.proto.BagItem
import com.lantalix.proto.BagItemS
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.SendGift
import com.lantalix.proto.StrQuery
import com.lantalix.proto.UtilRet

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface GiftService {
    companion object {
        /**
         * With Retrofit's RxJava adapter, an Observable sends nothing until it is subscribed, and
         * it issues a fresh POST for each subscription. Re-subscribing a purchase or send call
         * therefore repeats that request.
         */
        const val URL = "/club/user/"
    }

    /**
     * 商城购买
     */
    @CMD(GiftCmd.BUY_FROM_MALL)
    @POST(URL)
    fun buyFromMarket(@Body req: SendGift): Observable<UtilRet>

    /**
     *  活动送卡，通过激活码激活获得礼物
     */
    @CMD(GiftCmd.DRAW_FROM_REWARD)
    @POST(URL)
    fun activateFromReward(@Body req: StrQuery): Observable<UtilRet>

    /**
     *  购买背包礼物
     */
    @CMD(GiftCmd.BUY_TO_BAG)
    @POST(URL)
    fun buyBagItem(@Body req: BagItem): Observable<UtilRet>

    /**
     *  送背包礼物
     */
    @CMD(GiftCmd.USER_PAGE_BAG_GIFT)
    @POST(URL)
    fun sendPackage(@Body req: SendGift): Observable<UtilRet>

    /**
     *  玩幸运转盘
     */
    @CMD(GiftCmd.PLAY_LUCKY_WHEEL)
    @POST(URL)
    fun playLuckTurntable(@Body req: IdQuery): Observable<BagItemS>

    /**
     *  送礼物 —— 使用商城里的礼物
     */
    @CMD(GiftCmd.USER_PAGE_GIFT)
    @POST(URL)
    fun sendGift(@Body req: SendGift): Observable<UtilRet>

    /**
     *  兑换金币
     */
    @CMD(GiftCmd.EXCHANGE_COIN)
    @POST(URL)
    fun exchangeCoin(@Body req: IdQuery): Observable<UtilRet>

    /**
     *  支付宝提现
     */
    @CMD(GiftCmd.WITHDRAW_TO_ALI)
    @POST(URL)
    fun exchangeCash(@Body req: IdQuery): Observable<UtilRet>
}
