package com.dalrano.module.base.net.pay

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Unlike the other services, these are plain GET calls with no CMD, and the raw ResponseBody is
 * left for the caller to parse.
 */
interface PayService {

    /**
     * 微信充值
     * @param goodId 产品 ID
     */
    @GET("/pay/wei/app/trade_pay/")
    fun weixinTradePay(@Query("goodid") goodId: Int): Observable<ResponseBody>

    /**
     * 支付宝充值
     * @param goodId 产品 ID
     */
    @GET("/pay/ali/app/trade_pay/")
    fun aliTradePay(@Query("goodid") goodId: Int): Observable<ResponseBody>

    /**
     * 充值状态查询
     * @param orderId 订单号
     */
    @GET("/pay/queryorder/")
    fun queryOrder(@Query("orderid") orderId: String): Observable<ResponseBody>

}
