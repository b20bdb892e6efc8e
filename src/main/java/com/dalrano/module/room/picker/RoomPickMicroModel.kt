/*
 * Loads a room's RoomMicro entries page by page and publishes each page to microList, tagged
 * REFRESH or LOAD_MORE. initMicroList sets the room id and source area and should run first,
 * because refresh and load-more both read those fields. Both paths go through loadMicroList, which
 * picks one of three Api.room queries by fromArea. The skip offset is shared state: it is reset on
 * refresh and advanced only after a successful response, so a failed page is asked for again next
 * time.
 */
package com.dalrano.module.room.picker

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MicroArea
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS

class RoomPickMicroModel : BaseViewModel() {
    val microList = MutableLiveData<PageList<RoomMicro>>()

    private var roomId: Long = 0
    private var skip: Int = 0
    private var fromArea: Int = MicroArea.MA_BIG_MICRO.value

    fun initMicroList(roomId: Long, fromArea: Int) {
        this.skip = 0
        this.roomId = roomId
        this.fromArea = fromArea
        refreshMicroList()
    }

    fun refreshMicroList() {
        skip = 0
        loadMicroList(object : ApiObserver<RoomMicroS>() {
            override fun onError(exception: ApiException) {
                microList.value = PageList(PageList.REFRESH, arrayListOf())
            }

            override fun onNext(t: RoomMicroS) {
                microList.value = PageList(PageList.REFRESH, t.micros)
                // Assigned rather than added, because a refresh always loads the first page, so
                // the next request starts at offset PAGE_SIZE.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreMicroList() {
        loadMicroList(object : ApiObserver<RoomMicroS>() {
            override fun onError(exception: ApiException) {
                // Even on error an empty LOAD_MORE page is published so the observer can stop its
                // loading indicator, and skip stays unchanged.
                microList.value = PageList(PageList.LOAD_MORE, arrayListOf())
            }

            override fun onNext(t: RoomMicroS) {
                microList.value = PageList(PageList.LOAD_MORE, t.micros)
                // Advances by a full page even if fewer entries came back, so after a refresh and
                // two load-mores skip is 3 × PAGE_SIZE.
                skip += PageList.PAGE_SIZE
            }
        })
    }

    private fun loadMicroList(observer: ApiObserver<RoomMicroS>) {
        val request = IdQuery.Builder().id(roomId).skip(skip).limit(PageList.PAGE_SIZE)
        // Any fromArea equal to neither named value goes to queryAllMicroList.
        if (fromArea == MicroArea.MA_BIG_MICRO.value) {
            Api.room.queryMicroListFromBigMicro(request.build()).compose(subscribe(observer))
        } else if (fromArea == MicroArea.MA_SIM_MICRO.value) {
            Api.room.queryMicroListFromSmallMicro(request.build()).compose(subscribe(observer))
        } else {
            Api.room.queryAllMicroList(request.build()).compose(subscribe(observer))
        }
    }
}
