/*
 * Keeps the paging state for the sent-gift list and publishes each fetched page through
 * giftRecordList. Both refreshGifts and loadMoreGifts go through loadGifts, which asks for
 * PAGE_SIZE records at the current skip offset. A failure publishes an empty page of the matching
 * type, so the observer can still close its spinners. initGifts has to run first, because userId
 * starts at 0.
 */
package com.dalrano.module.main.profile.gift

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.GiftRecord
import com.lantalix.proto.GiftRecordS
import com.lantalix.proto.IdQuery

class MyGiftSendListModel : BaseViewModel() {

    val giftRecordList = MutableLiveData<PageList<GiftRecord>>()
    private var skip = 0
    private var userId: Long = 0
    var maxGiftRecord: GiftRecord? = null

    fun initGifts(userId: Long) {
        skip = 0
        this.userId = userId
        refreshGifts()
    }

    fun refreshGifts() {
        skip = 0
        loadGifts(object : ApiObserver<GiftRecordS>() {
            override fun onError(error: ApiException) {
                giftRecordList.value = PageList(
                    PageList.REFRESH, ArrayList<GiftRecord>()
                )
            }

            override fun onNext(t: GiftRecordS) {
                maxGiftRecord = t.maxRecord
                giftRecordList.value = PageList(
                    PageList.REFRESH, t.Records
                )
                // skip is set rather than added to, so repeated refreshes always continue from one
                // page in; two later load-mores bring it to three pages.
                skip = PageList.PAGE_SIZE
            }

        })

    }

    fun loadMoreGifts() {
        loadGifts(object : ApiObserver<GiftRecordS>() {
            override fun onError(error: ApiException) {
                giftRecordList.value =
                    PageList(PageList.LOAD_MORE, ArrayList<GiftRecord>())
            }

            override fun onNext(t: GiftRecordS) {
                giftRecordList.value =
                    PageList(PageList.LOAD_MORE, t.Records)
                // skip advances only on success, so a failed load-more retries the same offset.
                skip += PageList.PAGE_SIZE
            }

        })
    }

    /**
     * userId and skip are read when the call is made, so the request uses whatever offset the
     * caller set.
     */
    private fun loadGifts(observer: ApiObserver<GiftRecordS>) {
        Api.logic
            .getGiftSendList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(
                subscribe(observer)
            )
    }

}
