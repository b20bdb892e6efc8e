/*
 * Loads pages of received-gift records for one user id and posts each page to giftRecordList,
 * tagged as a refresh or a load-more. skip is the offset of the next page. A successful refresh
 * sets it to one page, each successful load-more adds another, and a failed request leaves it
 * unchanged, so the same page is asked for again. A refresh also stores lastTime and maxGiftRecord
 * for the fragment to read when the page arrives.
 */
package com.dalrano.module.main.profile.gift

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.GiftRecord
import com.lantalix.proto.GiftRecordS
import com.lantalix.proto.IdQuery
import java.util.ArrayList

class MyGiftReceiveListModel : BaseViewModel() {

    private var userId: Long = 0
    val giftRecordList = MutableLiveData<PageList<GiftRecord>>()
    private var skip: Int = 0
    var lastTime: Long = 0
    var maxGiftRecord: GiftRecord? = null
    /**
     * Must run first: until then userId is 0 and every request uses that id.
     */
    fun initGifts(userId: Long) {
        this.skip = 0
        this.userId = userId
        refreshGifts()
    }

    fun refreshGifts() {
        skip = 0
        loadGifts(object : ApiObserver<GiftRecordS>() {
            // An empty REFRESH page is posted, so the screen clears its list instead of keeping
            // stale rows.
            override fun onError(e: ApiException) {
                giftRecordList.value = PageList(PageList.REFRESH, ArrayList())
            }

            override fun onNext(t: GiftRecordS) {
                // lastTime is kept only when viewing the logged-in user's own gifts; otherwise it
                // is 0, which hides the new-gift badge.
                lastTime = if (LoginManager.get().userId == userId) {
                    t.lastTime
                } else {
                    0
                }
                maxGiftRecord = t.maxRecord
                giftRecordList.value = PageList(PageList.REFRESH, t.Records)
                // After a refresh and two successful load-mores, skip is 3 × PAGE_SIZE.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreGifts() {
        loadGifts(object : ApiObserver<GiftRecordS>() {
            override fun onError(e: ApiException) {
                giftRecordList.value = PageList(PageList.LOAD_MORE, ArrayList())
            }

            override fun onNext(t: GiftRecordS) {
                giftRecordList.value = PageList(PageList.LOAD_MORE, t.Records)
                skip += PageList.PAGE_SIZE
            }
        })
    }

    /**
     * skip is read when the request is built, so a call made while an earlier request is still
     * pending uses the old offset.
     */
    private fun loadGifts(observer: ApiObserver<GiftRecordS>) {
        Api.getLogic()
            .getGiftReceiveList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(observer))
    }

}
