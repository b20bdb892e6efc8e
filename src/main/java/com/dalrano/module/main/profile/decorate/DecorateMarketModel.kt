/*
 * Fetches the mall goods list, buys one item at a time, and filters goods by decoType. Each goods
 * response posts a RefreshData to decorateGoodsList. An error or a missing gift list posts an
 * empty list marked as a refresh. Otherwise the list is marked as a refresh only if it differs
 * from the last non-empty response, which is kept in oldGiftInfoS. buyDecorate and filterGoodsList
 * do not touch that state.
 */
package com.dalrano.module.main.profile.decorate

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.GiftInfo
import com.lantalix.proto.GiftInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.SendGift
import com.lantalix.proto.UtilRet

class DecorateMarketModel : UserModel() {
    /**
     * giftList is always delivered; isRefresh only tells observers whether the content changed.
     */
    data class RefreshData(
        val isRefresh: Boolean,
        val giftList: List<GiftInfo>
    )

    val decorateGoodsList = MutableLiveData<RefreshData>()
    private var oldGiftInfoS: GiftInfoS? = null
    fun getDecorateGoods() {
        Api.sys.queryMallGoodsList(IdQuery(0, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<GiftInfoS>() {
                override fun onNext(t: GiftInfoS) {
                    // oldGiftInfoS is left untouched here, so the next real response is compared
                    // with the last real one.
                    if (t.gifts == null) {
                        decorateGoodsList.value = RefreshData(true, emptyList())
                    } else {
                        decorateGoodsList.value = createRefreshData(oldGiftInfoS, t)
                        oldGiftInfoS = t
                    }
                }

                override fun onError(exception: ApiException) {
                    decorateGoodsList.value = RefreshData(true, emptyList())
                }
            }))
        // Runs right after the request is issued, not after its result arrives.
        DecorateManager.get().initConfig()
    }

    // Flags a refresh only when the goods content differs from the last response.
    private fun createRefreshData(
        oldGiftInfoS: GiftInfoS?, newGiftInfoS: GiftInfoS?
    ): RefreshData {
        val giftList = newGiftInfoS?.gifts ?: emptyList()
        // Compares the whole message text. On the first call the old value is null and the new
        // text is not, so the result is a refresh. A later identical response gives false.
        return if (oldGiftInfoS?.toString() == newGiftInfoS?.toString()) {
            RefreshData(false, giftList)
        } else {
            RefreshData(true, giftList)
        }
    }

    /**
     * 购买装扮
     */
    fun buyDecorate(giftId: Int) {
        // The quantity is fixed at 1 per purchase.
        val sendGift = SendGift.Builder().giftId(giftId).giftNum(1).build()
        Api.gift.buyFromMarket(sendGift).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onNext(t: UtilRet) {
                // The goods list is not reloaded after a purchase.
                showToast("购买成功")
            }

            override fun onError(exception: ApiException) {
                showToast(exception.message.toString())
            }
        }))
    }

    fun filterGoodsList(type: Int, data: List<GiftInfo>): List<GiftInfo> {
        // Keeps the input order; the result is empty when no item's decoType equals type.
        val filterList = mutableListOf<GiftInfo>()
        data.forEach { giftInfo ->
            if (giftInfo.decoType == type) {
                filterList.add(giftInfo)
            }
        }
        return filterList
    }
}
