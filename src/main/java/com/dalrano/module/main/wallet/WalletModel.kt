/*
 * Holds wallet data and actions. It can exchange coins, load purchasable goods into payProducts,
 * and page through coin history into coinHistory. Paging shares one offset, skip: refresh resets
 * it to 0, and each successful page moves it forward. getCoinHistory reads skip when it builds
 * each request, so skip must be set before the request is made. Every call goes through the base
 * subscribe, and the outcome is reported through LiveData or a toast.
 */
package com.dalrano.module.main.wallet

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.CoinRecord
import com.lantalix.proto.CoinRecordS
import com.lantalix.proto.GoodsInfo
import com.lantalix.proto.GoodsInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

class WalletModel : BaseViewModel() {
    /**
     * Offset of the next history record to fetch; it changes only on success, so a failed page can
     * be retried at the same offset.
     */
    private var skip: Int = 0;
    var payProducts: MutableLiveData<List<GoodsInfo>> = MutableLiveData()
    var coinHistory: MutableLiveData<PageList<CoinRecord>> = MutableLiveData()

    fun exchangeCoin(coin: Int) {
        // Matched by dismissLoading in both the error and success paths.
        showLoading()
        Api.gift.exchangeCoin(
                IdQuery.Builder().id(coin.toLong()).build()
        ).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onError(e: ApiException) {
                dismissLoading()
                showToast("" + e)
            }

            override fun onNext(t: UtilRet) {
                showToast("兑换成功")
                dismissLoading()
                // Reloads the logged-in user after a successful exchange so the data kept by
                // LoginManager reflects it.
                LoginManager.get().updateLoginUser()
            }
        }))
    }

    fun loadPayProducts() {
        Api.sys.queryGoodsList(
                IdQuery.Builder().build()
        ).compose(subscribe(object : ApiObserver<GoodsInfoS>() {
            override fun onError(e: ApiException) {
                dismissLoading()
                showToast("${e}")
            }

            override fun onNext(t: GoodsInfoS) {
                dismissLoading()
                payProducts.setValue(t.goods)
            }
        }))
    }

    fun freshCoinHistory() {
        // Reset before the call because getCoinHistory reads skip when it builds the query.
        skip = 0;
        getCoinHistory(object : ApiObserver<CoinRecordS>() {
            override fun onNext(t: CoinRecordS) {
                coinHistory.value = (PageList(PageList.REFRESH, t.records))
                // Set rather than added, so the next load-more starts right after the first page:
                // with a page size of n, it asks from offset n.
                skip = PageList.PAGE_SIZE;
            }

            // An empty page stops the spinners; the screen's list is emptied.
            override fun onError(exception: ApiException) {
                coinHistory.value = (PageList(PageList.REFRESH, ArrayList()))
                showToast("${exception}")
            }
        })
    }

    fun loadMoreCoinHistory() {
        getCoinHistory(object : ApiObserver<CoinRecordS>() {
            override fun onNext(t: CoinRecordS) {
                coinHistory.value = (PageList(PageList.LOAD_MORE, t.records))
                // Advances by a full page even when fewer records came back, e.g. n → 2n → 3n.
                skip += PageList.PAGE_SIZE;
            }

            // On failure an empty page stops the spinner and skip stays put, so the next load-more
            // asks for the same page.
            override fun onError(exception: ApiException) {
                coinHistory.value = (PageList(PageList.LOAD_MORE, ArrayList()))
                showToast("${exception}")
            }
        })
    }

    // pages of 20 records starting at the current offset
    private fun getCoinHistory(observer: ApiObserver<CoinRecordS>) {
        // Only skip and the page size vary between calls; the other query fields are always zero.
        Api.logic.getCoinHistory(
                IdQuery(
                        0L,
                        0,
                        0,
                        skip,
                        PageList.PAGE_SIZE
                )
        ).compose(subscribe(observer))
    }
}
