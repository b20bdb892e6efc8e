/*
 * Loads a room's visitor history in pages and publishes each page to the dialog through
 * historyVisitorList. The skip field is the shared offset. refresh resets it to zero before
 * querying, and each successful page moves it forward, so load-more continues after the last
 * successful page.
 */
package com.dalrano.module.room.setting

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomVisit
import com.lantalix.proto.RoomVisitS

class SettingRoomHistoryVisitorModel : UserModel() {

    val historyVisitorList = MutableLiveData<PageList<RoomVisit>>()

    /**
     * Offset of the next page to request. It grows by PAGE_SIZE per success, even when fewer items
     * came back.
     */
    private var skip = 0

    fun refreshHistoryVisitorList() {
        skip = 0
        loadHistoryVisitorList(object : ApiObserver<RoomVisitS>() {
            override fun onError(exception: ApiException) {
                // An error still emits an empty page of the same type, so the observer stops its
                // spinner.
                historyVisitorList.value = PageList(PageList.REFRESH, mutableListOf())
            }

            override fun onNext(data: RoomVisitS) {
                val items = data.visits
                historyVisitorList.value = PageList(PageList.REFRESH, items)
                // After a refresh skip equals PAGE_SIZE. After two further load-mores it is three
                // times PAGE_SIZE.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreHistoryVisitorList() {
        loadHistoryVisitorList(object : ApiObserver<RoomVisitS>() {
            override fun onError(exception: ApiException) {
                historyVisitorList.value = PageList(PageList.LOAD_MORE, mutableListOf())
            }

            override fun onNext(data: RoomVisitS) {
                val items = data.visits
                historyVisitorList.value = PageList(PageList.LOAD_MORE, items)
                skip += PageList.PAGE_SIZE
            }
        })
    }

    private fun loadHistoryVisitorList(callback: ApiObserver<RoomVisitS>) {
        // Falls back to room id 0 when no room info is loaded.
        val roomId = RoomEngine.get().roomBaseInfo?.roomId ?: 0L
        // The query reads skip when it is built, so the offset is the one current at call time.
        Api.room.queryHistoryVisitorList(IdQuery(roomId, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(callback))
    }
}
