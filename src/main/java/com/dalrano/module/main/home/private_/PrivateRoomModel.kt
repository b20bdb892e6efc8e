/*
 * Loads the user's private room list page by page and exposes each page through dataList. A
 * refresh fetches the channel list and the first page together. It merges the channels into
 * channelMap and posts a REFRESH page. Load-more fetches the next page from the skip offset and
 * posts a LOAD_MORE page. On failure, either path posts an empty page of the same type, so the
 * fragment can still finish its spinners.
 */
package com.dalrano.module.main.home.private_

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomChanS
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.RoomSummaryS

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PrivateRoomModel : BaseViewModel() {

    val dataList = MutableLiveData<PageList<RoomSummary>>()

    val channelMap = HashMap<Int, RoomChan>()

    fun initData(userId: Long) {
        this.skip = 0
        this.userId = userId

        refreshData()
    }

    /**
     * Both requests are zipped, so onNext fires only when both succeed. Any failure goes to
     * onError instead.
     */
    fun refreshData() {
        skip = 0

        val f1 = Api.sys.queryRoomChannelList(IdQuery.Builder().build())
        val f2 = Api.room.loadPrivateRooms(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))

        Observable.zip(f1, f2, BiFunction {
            t1, t2 -> Pair(t1, t2)
        }).compose(subscribe(object : ApiObserver<Pair<RoomChanS, RoomSummaryS>>() {
            override fun onNext(t: Pair<RoomChanS, RoomSummaryS>) {
                // Entries are added or overwritten by chanId. Channels from earlier refreshes stay
                // in the map.
                t.first?.chans?.forEach {
                    channelMap[it.chanId] = it
                }
                dataList.value = PageList(PageList.REFRESH, t.second.summarys)
                // After the first page, the next load-more starts at one page size.
                skip = PageList.PAGE_SIZE
            }

            override fun onError(ex: ApiException) {
                dataList.value = PageList(PageList.REFRESH, listOf())
            }
        }))

    }

    private var userId = 0L

    /**
     * Offset of the next page. It is reset to 0 on refresh and grows by one page size per
     * successful load-more.
     */
    private var skip = 0

    fun loadMoreData() {

        loadData(object : ApiObserver<RoomSummaryS>() {
            override fun onError(ex: ApiException) {
                dataList.value = PageList(PageList.LOAD_MORE, listOf())
            }

            override fun onNext(t: RoomSummaryS) {
                dataList.value = PageList(PageList.LOAD_MORE, t.summarys)
                // Advances only on success, so a failed load-more asks for the same offset next
                // time.
                skip += PageList.PAGE_SIZE
            }
        })

    }

    private fun loadData(block: ApiObserver<RoomSummaryS>) {
        // Reads the current login user id rather than the userId field stored by initData.
        val userId = LoginManager.get().userId
        val f2 = Api.room.loadPrivateRooms(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))

        f2.compose(subscribe(block))
    }

}
