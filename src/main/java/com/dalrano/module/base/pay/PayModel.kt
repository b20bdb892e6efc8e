/*
 * Runs in-app purchases of a goods item through the Alipay and WeChat payment SDKs and reports the
 * outcomes through LiveData. For Alipay, a server trade request returns a signed order string,
 * which is handed to the SDK on an IO thread, and the returned status is mapped onto sdkState. For
 * WeChat, the server returns a JSON set of request fields that becomes a PayReq. The WeChat result
 * arrives later through a listener registered with WXEntryManager, and onCleared removes it. The
 * orderId field is shared between the trade responses and the later callbacks, and queryPayResult
 * turns a server order lookup into an OrderInfo for payResult.
 */
package com.dalrano.module.base.pay

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ApkUtils
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.WXEntryManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lantalix.proto.GoodsInfo
import com.lantalix.proto.OrderInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class PayModel : BaseViewModel() {
    private var startPay=false;

    /**
     * Emits one value per finished SDK attempt, tagged with the order id; observers compare state
     * against the PaySdkState constants.
     */
    val sdkState = MutableLiveData<PaySdkState>()

    /**
     * Set only by queryPayResult, and only when the server returned a non-empty OrderId.
     */
    val payResult = MutableLiveData<OrderInfo>()

    /**
     * The WeChat listener reads this field, not a captured value, so each callback reports
     * whichever id the latest trade response stored.
     */
    private var orderId = ""

    /**
     * Needs Ret 0 and a non-empty Msg, and Msg is passed unchanged to the SDK as the order string.
     */
    fun startZhiFuBaoPay(activity: PayActivity, goodsInfo: GoodsInfo) {
        showLoading()
        Api.pay.aliTradePay(goodsInfo.goodId)
                .compose(subscribe(object : ApiObserver<ResponseBody>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message!!)
                        finishView();
                        Logger.i("startPay $exception")
                    }

                    override fun onNext(t: ResponseBody) {
                        dismissLoading()
                        // string() consumes the response body, so the text is kept here and reused
                        // for both logging and parsing.
                        val json = t.string()
                        Logger.i("startPay $json")
                        try {
                            val jsonObj = JSONObject(json)
                            Logger.i("startPay $jsonObj")
                            // A missing Ret reads as -1, so any response without Ret 0 emits
                            // nothing and leaves the view open with loading already dismissed.
                            val ret = jsonObj.optInt("Ret", -1)
                            if (ret == 0) {
                                val msg = jsonObj.optString("Msg")
                                orderId = jsonObj.optString("Id")
                                if (msg.isNotEmpty()) {
                                    startZhiFuBao(activity, orderId, msg)
                                } else {
                                    sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                                    showToast("支付失败")
                                    finishView();
                                }
                            }
                        } catch (e: Exception) {
                            // Reached on malformed JSON or on an exception thrown while setting up
                            // the Alipay stream.
                            dismissLoading()
                            showToast(e.message!!)
                            finishView();
                        }
                    }
                }))
    }

    /**
     * Wraps the payV2 result map in PayResult, and only the status string 9000 counts as success.
     * Any other status, or an error anywhere in the stream, emits STATE_FAILED with the same order
     * id.
     */
    private fun startZhiFuBao(activity: PayActivity, orderId: String, orderInfo: String) {
        // The Alipay SDK call blocks, so it runs off the main thread
        Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map {
                    val alipay = PayTask(activity)
                    alipay.payV2(orderInfo, true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    val payResult = PayResult(it)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus

                    if (TextUtils.equals(resultStatus, "9000")) {
                        sdkState.value = PaySdkState(PaySdkState.STATE_SUCCEED, orderId)
                        // The logged-in user is refreshed only after a successful status.
                        LoginManager.get().updateLoginUser()
                        Logger.i("startZhiFuBao " + payResult)
                    } else {
                        sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                    }
                }, {
                    sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                    dismissLoading()
                })
    }

    /**
     * Unlike the Alipay path, this checks for a non-empty Id rather than a non-empty Msg. Msg must
     * be a JSON object holding the PayReq fields, and startWeiXin parses it.
     */
    fun startWeiXinPay(activity: PayActivity, goodsInfo: GoodsInfo) {
        showLoading()
        Api.pay.weixinTradePay(goodsInfo.goodId)
            .compose(subscribe(object : ApiObserver<ResponseBody>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.message!!)
                    finishView();
                    Logger.i("startPay $exception")
                }

                override fun onNext(t: ResponseBody) {
                    dismissLoading()
                    val json = t.string()
                    Logger.i("startPay $json")
                    try {
                        val jsonObj = JSONObject(json)
                        Logger.i("startPay $jsonObj")
                        val ret = jsonObj.optInt("Ret", -1)
                        if (ret == 0) {
                            val msg = jsonObj.optString("Msg")
                            orderId = jsonObj.optString("Id")
                            // Only the id is checked, so an empty or non-JSON msg makes JSONObject
                            // throw inside startWeiXin, and the catch below handles it.
                            if (orderId.isNotEmpty()) {
                                startWeiXin(activity, orderId, msg)
                            } else {
                                sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                                showToast("支付失败")
                                finishView();
                            }
                        }
                    } catch (e: Exception) {
                        dismissLoading()
                        showToast(e.message!!)
                        finishView();
                    }
                }
            }))
    }

    /**
     * If WeChat is not installed, this shows a toast and returns without touching sdkState or
     * closing the view. Otherwise it sends the pay request and leaves the result to
     * wxAPIEventHandler.
     */
    @Throws(JSONException::class)
    fun startWeiXin(activity: PayActivity, orderId: String, msg: String) {
        if(!ApkUtils.isWeixinAvailable(activity))
        {
            showToast("未检测到微信")
            return
        }

        val jsonObj = JSONObject(msg)
        val appId = jsonObj.optString("appid")
        val partnerId = jsonObj.optString("partnerid")
        val prepayId = jsonObj.optString("prepayid")
        val packageId = jsonObj.optString("package")
        val noncestrId = jsonObj.optString("noncestr")
        val timestampId = jsonObj.optString("timestamp")
        val sign = jsonObj.optString("sign")
        // The API instance is created and registered with the appid from the server's JSON before
        // the request is sent.
        val msgApi = WXAPIFactory.createWXAPI(ApplicationProxy.get().applicationContext, appId)
        msgApi.registerApp(appId)
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageId
        req.nonceStr = noncestrId
        req.timeStamp = timestampId
        req.sign = sign

        msgApi.sendReq(req)

        // The listener is added after sendReq, because the result comes back asynchronously
        // through WXEntryManager, not from sendReq.
        WXEntryManager.getInstance().addListener(wxAPIEventHandler);
    }

    /**
     * Ignores every response whose type is not a WeChat payment. For a payment response, errCode 0
     * is success, and -2 shows the cancellation toast, reports failure and closes the view. Any
     * other code shows the code and errStr and reports failure, but keeps the view open.
     */
    private val wxAPIEventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
            Logger.i("onReq " + req)
        }

        override fun onResp(resp: BaseResp) {
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (resp.errCode == 0) {
                    sdkState.value = PaySdkState(PaySdkState.STATE_SUCCEED, orderId)
                } else if (resp.errCode == -2) {
                    showToast("取消支付")
                    sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                    finishView()
                } else {
                    ToastUtils.showShort(resp.errCode.toString() + " , " + resp.errStr)
                    sdkState.value = PaySdkState(PaySdkState.STATE_FAILED, orderId)
                }
            }
        }
    }

    /**
     * Unlike the purchase methods, this does not call showLoading before the request, but it
     * dismisses loading when a result or error arrives.
     */
    fun queryPayResult(orderId: String) {
        Api.pay.queryOrder(orderId)
                .compose(subscribe(object : ApiObserver<ResponseBody>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message ?: "")
                        finishView();
                        Logger.i("startPay $exception")
                    }

                    override fun onNext(t: ResponseBody) {
                        dismissLoading()
                        val json = t.string()
                        // Missing keys fall back to the opt defaults, which are 0 for the numbers
                        // and an empty string for the text fields.
                        val jsonObj = JSONObject(json)

                        val UserId = jsonObj.optLong("UserId")
                        val OrderId = jsonObj.optString("OrderId")
                        val PayID = jsonObj.optString("PayId")
                        val GoodId = jsonObj.optInt("GoodId")
                        val GoodDesc = jsonObj.optString("GoodDesc")
                        val GoodName = jsonObj.optString("GoodName")
                        val Status = jsonObj.optInt("Status")
                        val Price = jsonObj.optInt("Price")
                        val Coin = jsonObj.optInt("Coin")
                        val CtTime = jsonObj.optLong("CtTime")
                        val UpTime = jsonObj.optLong("UpTime")

                        // An empty OrderId, including a missing key, means nothing is posted to
                        // payResult.
                        if (OrderId.isNotEmpty()) {
                            val orderInfo = OrderInfo.Builder()
                                    .userId(UserId)
                                    .orderId(OrderId)
                                    .goodId(GoodId)
                                    .goodDesc(GoodDesc)
                                    .goodName(GoodName)
                                    .price(Price)
                                    .coin(Coin)
                                    .status(Status)
                                    .ctTime(CtTime)
                                    .upTime(UpTime)
                                    .build()

                            payResult.value = orderInfo
                        }
                    }
                }))
    }

    /**
     * Removes the listener from WXEntryManager so it cannot outlive this view model.
     */
    override fun onCleared() {
        super.onCleared()

        WXEntryManager.getInstance().removeListener(wxAPIEventHandler)
    }

}
