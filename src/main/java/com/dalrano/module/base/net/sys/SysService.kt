/*
 * Declares system queries for Retrofit. Each one POSTs an IdQuery body tagged with a SysCmd and
 * emits the reply through an RxJava Observable. Most go to the shared URL, but queryAllDecorate,
 * queryWalletTitleList and queryMallGoodsList name the user path literally. Those three reach the
 * same path as NoticeService while still carrying a SysCmd.
 */
package com.dalrano.module.base.net.sys

import com.lantalix.proto.BagItemS
import com.lantalix.proto.BannerS
import com.lantalix.proto.DecoInfoS
import com.lantalix.proto.DrawInfoS
import com.lantalix.proto.ExchsInfoS
import com.lantalix.proto.GiftInfoS
import com.lantalix.proto.GoodsInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.PhotoInfoS
import com.lantalix.proto.RoomChanS
import com.lantalix.proto.SysCmd
import com.lantalix.proto.WalletTitleS
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit creates the implementation. The three methods with literal paths do not follow changes
 * to URL.
 */
interface SysService {

    /**发现页 房间频道列表**/
    @CMD((SysCmd.QUERY_ROOM_CHAN_LIST))
    @POST(URL)
    fun queryRoomChannelList(@Body req: IdQuery): Observable<RoomChanS>

    /**系统房间礼物列表**/
    @CMD(SysCmd.QUERY_ROOM_GIFT_LIST)
    @POST(URL)
    fun queryRoomGiftList(@Body req: IdQuery): Observable<GiftInfoS>


    /**系统中爱情礼物列表**/
    @CMD(SysCmd.QUERY_LOVE_GIFT_LIST)
    @POST(URL)
    fun queryLoveGiftList(@Body req: IdQuery): Observable<GiftInfoS>

    /**获取全部商品信息**/
    @CMD(SysCmd.QUERY_AND_GOODS_LIST)
    @POST(URL)
    fun queryGoodsList(@Body req: IdQuery): Observable<GoodsInfoS>


    /**获取系统首页Banner列表**/
    @CMD(SysCmd.QUERY_MAIN_BANNER_LIST)
    @POST(URL)
    fun queryHomeBannerList(@Body req: IdQuery): Observable<BannerS>

    /**查询全部装饰物商品列表**/
    @CMD(SysCmd.QUERY_DECO_ALL_LIST)
    @POST("/club/user/")
    fun queryAllDecorate(@Body req: IdQuery): Observable<DecoInfoS>

    /**查询抽奖背包道具列表**/
    @CMD(SysCmd.QUERY_WHEEL_ITEM_LIST)
    @POST(URL)
    fun queryLuckTurntableList(@Body req: IdQuery): Observable<BagItemS>

    /**查询兑换秀水币商品列表**/
    @CMD(SysCmd.QUERY_EXCH_GOODS_LIST)
    @POST(URL)
    fun queryExchangeGoodsList(@Body req: IdQuery): Observable<ExchsInfoS>

    /**查询兑换提现商品列表**/
    @CMD(SysCmd.QUERY_DRAW_GOODS_LIST)
    @POST(URL)
    fun queryExchangeCashGoodsList(@Body req: IdQuery): Observable<DrawInfoS>


    /**查询官方房间背景图片列表**/
    @CMD(SysCmd.QUERY_OFFICIAL_BGGROUND)
    @POST(URL)
    fun queryRoomBackGroundList(@Body req: IdQuery): Observable<PhotoInfoS>


    /**查询钱包装饰框列表**/
    @CMD(SysCmd.QUERY_WALLET_TITLE_LIST)
    @POST("/club/user/")
    fun queryWalletTitleList(@Body req: IdQuery): Observable<WalletTitleS>


    /**查询商城商品列表**/
    @CMD(SysCmd.QUERY_MALL_GOODS_LIST)
    @POST("/club/user/")
    fun queryMallGoodsList(@Body req: IdQuery): Observable<GiftInfoS>




        companion object {
        // This is a compile-time constant, as @POST needs. The leading slash makes Retrofit
        // resolve it from the host root, discarding any path in the base URL.
        const val URL = "/club/system/"
    }
}
