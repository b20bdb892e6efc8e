/*
 * Loads the coin-exchange goods, the cash-withdrawal goods and the user's withdrawal records, and
 * runs coin and cash exchanges through the Api services. Results reach observers through the
 * LiveData fields. Each request shows the loading indicator first, and every success or error
 * callback dismisses it. When a list query fails, its list is set to an empty list, so observers
 * still get a value. After a successful exchange the login user is reloaded so that balances can
 * refresh.
 */
package com.dalrano.module.main.wallet

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.DrawInfo
import com.lantalix.proto.DrawInfoS
import com.lantalix.proto.DrawRecord
import com.lantalix.proto.DrawRecordS
import com.lantalix.proto.ExchsInfo
import com.lantalix.proto.ExchsInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

class ExchangeModel: BaseViewModel() {
    /**
     * Coin exchange goods. This holds the `goods` of the last reply, or an empty list after an
     * error.
     */
    public val exchangeCoinList: MutableLiveData<List<ExchsInfo>> = MutableLiveData()
    public val exchangeCashList: MutableLiveData<List<DrawInfo>> = MutableLiveData()
    public val exchangeCashRecordList: MutableLiveData<List<DrawRecord>> = MutableLiveData()
    /**
     * Carries both outcomes of exchangeCash: the real exception on failure, or an exception with
     * code 0 and a success message built in onNext.
     */
    public val exchangeException: MutableLiveData<ApiException> = MutableLiveData()

    fun queryExchangeGoodsList() {
        showLoading()
        // The query is sent with no id set, so the request carries no filter.
        Api.sys.queryExchangeGoodsList(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<ExchsInfoS>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                    // An empty list replaces any stale value and still notifies observers, so a
                    // screen waiting for data does not hang.
                    exchangeCoinList.value = ArrayList()
                }

                override fun onNext(t: ExchsInfoS) {
                    dismissLoading()
                    exchangeCoinList.value = t.goods
                }
            }))
    }


    fun queryExchangeCashGoodsList() {
        showLoading()
        Api.sys.queryExchangeCashGoodsList(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<DrawInfoS>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                    exchangeCashList.value = ArrayList()
                }

                override fun onNext(t: DrawInfoS) {
                    dismissLoading()
                    exchangeCashList.value = t.goods
                }
            }))
    }

    fun exchangeCoin(coin: Int) {
        showLoading()
        // The Int coin argument is widened to Long because the IdQuery builder's id takes a Long.
        Api.gift.exchangeCoin(IdQuery.Builder().id(coin.toLong()).build())
            .compose(subscribe(object : ApiObserver<UtilRet>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                }

                override fun onNext(t: UtilRet) {
                    showToast("兑换成功")
                    dismissLoading()
                    // Reloads the login user, so balances shown from LoginManager can change after
                    // coins are exchanged.
                    LoginManager.get().updateLoginUser()
                }
            }))
    }

    fun exchangeCash(info: DrawInfo) {
        showLoading()
        // The good's id is sent as the query id. Only the id is sent; the price is used only for
        // the success text.
        Api.gift.exchangeCash(IdQuery.Builder().id(info.goodId.toLong()).build())
            .compose(subscribe(object : ApiObserver<UtilRet>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    // Observers are notified before the toast is shown, so a screen can react to
                    // the error itself.
                    exchangeException.value = exception
                    showToast(exception.toString())
                }

                override fun onNext(t: UtilRet) {
                    // The success message embeds the good's price, so a price of 50 gives text
                    // ending in "50元".
                    exchangeException.value = ApiException(0, "恭喜您，已成功提现${info.price}元")
                    dismissLoading()
                    LoginManager.get().updateLoginUser()
                }
            }))
    }

    fun queryUserDrawRecords() {
        showLoading()
        // Withdrawal records come from the logic service, not from the sys service that the goods
        // lists use.
        Api.logic.queryUserDrawRecords(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<DrawRecordS>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                    exchangeCashRecordList.value = ArrayList()
                }

                override fun onNext(t: DrawRecordS) {
                    dismissLoading()
                    exchangeCashRecordList.value = t.records
                }
            }))
    }

    /**
     * A new list is built on each call, so callers may change it. It holds eighteen fixed names,
     * and the index of each name is fixed by the add order.
     */
    fun getBankList(): List<String> {
        val list = ArrayList<String>()
        list.add("中国工商银行")
        list.add("中国农业银行")
        list.add("中国银行")
        list.add("中国建设银行")
        list.add("交通银行")
        list.add("中国邮政储蓄银行")
        list.add("中信银行")
        list.add("光大银行")
        list.add("华夏银行")
        list.add("民生银行")
        list.add("广发银行")
        list.add("深圳发展银行")
        list.add("招商银行")
        list.add("兴业银行")
        list.add("浦发银行")
        list.add("恒丰银行")
        list.add("浙商银行")
        list.add("渤海银行")
        return list
    }
}
