/*
 * Loads pages of random rooms for the nearby list and publishes each result as a PageList tagged
 * REFRESH or LOAD_MORE. The refresh path and the load-more path share the skip offset: refresh
 * resets it to 0, and each successful page moves it forward by PAGE_SIZE.
 */
package com.dalrano.module.main.home.near

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.RoomSummaryS

class NearModel : BaseViewModel() {

    private var userId = 0L
    /**
     * This is the offset of the next page; after one refresh and two successful load-mores it
     * equals 3 × PAGE_SIZE.
     */
    private var skip = 0
    val dataList = MutableLiveData<PageList<RoomSummary>>()

    fun initData(userId: Long) {
        skip = 0
        this.userId = userId
        refreshData()
    }

    fun refreshData() {
        // skip is zeroed before loadData, which copies it into the query as the query is built.
        skip = 0

        loadData(object : ApiObserver<RoomSummaryS>() {
            override fun onNext(t: RoomSummaryS) {
                dataList.value = PageList(PageList.REFRESH, t.summarys)
                skip = PageList.PAGE_SIZE
            }

            // A failure still posts an empty REFRESH page, which clears the list and closes the
            // indicator.
            override fun onError(exception: ApiException) {
                dataList.value = PageList(PageList.REFRESH, arrayListOf())
            }
        })
    }

    fun loadMoreData() {
        loadData(object : ApiObserver<RoomSummaryS>() {
            override fun onNext(t: RoomSummaryS) {
                dataList.value = PageList(PageList.LOAD_MORE, t.summarys)
                skip += PageList.PAGE_SIZE
            }

            // skip stays unchanged on failure, so the next load-more asks for the same page again.
            override fun onError(exception: ApiException) {
                dataList.value = PageList(PageList.LOAD_MORE, arrayListOf())
            }
        })
    }

    private fun loadData(observer: ApiObserver<RoomSummaryS>) {
        // The user id is read at request time, and skip and PAGE_SIZE fill the query's last two
        // positions.
        val userId = LoginManager.get().getUserId()
        Api.room.loadRandomRooms(
            IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE)
        ).compose(subscribe(observer))
    }
}
