/*
 * Pages a channel's hot rooms and posts each page to dataList, marked REFRESH or LOAD_MORE.
 * initData sets the channel and starts a refresh, and loadMoreData reuses that channel with the
 * current offset. A failed request posts an empty page of the same type.
 */
package com.dalrano.module.main.home.hot

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.RoomSummaryS

class HotChannelModel : BaseViewModel() {
    val dataList = MutableLiveData<PageList<RoomSummary>>()


    /**
     * Offset of the next page. For example, after a refresh and two load-mores it is three times
     * PAGE_SIZE, even if a page held fewer rooms; on error it does not change, so a retry requests
     * the same page.
     */
    private var skip = 0

    private var channel = 0
    /**
     * Must run before loadMoreData, which otherwise queries channel 0.
     */
    fun initData(channel: Int) {
        skip = 0
        this.channel = channel
        refreshData()
    }

    fun refreshData() {
        skip = 0
        loadData(object : ApiObserver<RoomSummaryS>() {
            override fun onError(exception: ApiException) {
                dataList.value = PageList(
                    type = PageList.REFRESH,
                    data = arrayListOf()

                )
            }

            override fun onNext(t: RoomSummaryS) {
                dataList.value = PageList(
                    type = PageList.REFRESH,
                    data = t.summarys
                )
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreData() {
        loadData(object : ApiObserver<RoomSummaryS>() {
            override fun onError(exception: ApiException) {
                dataList.value = PageList(
                    type = PageList.LOAD_MORE,
                    arrayListOf()
                )
            }

            override fun onNext(t: RoomSummaryS) {
                dataList.value = PageList(
                    type = PageList.LOAD_MORE,
                    data = t.summarys
                )
                skip += PageList.PAGE_SIZE
            }
        })
    }


    private fun loadData(observer: ApiObserver<RoomSummaryS>) {
        // pages of 20 rooms, starting at skip
        val idQuery = IdQuery(channel.toLong(), 0, 0, skip, PageList.PAGE_SIZE)
        Api.room.loadHotRoomsByChannel(idQuery).compose(subscribe(observer))
    }
}
