/*
 * Pages through a room's member list using a skip offset and publishes each page to memberList,
 * tagged as either a refresh or a load-more. initMembers sets roomId and must run first.
 * refreshMembers restarts from offset zero, and loadMoreMembers continues from the current offset.
 */
package com.dalrano.module.room.member

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS

class RoomMemberModel : UserModel() {

    private var roomId = 0L
    /**
     * Offset of the next page to request; it only advances after a successful response.
     */
    private var skip = 0
    val memberList = MutableLiveData<PageList<RoomMicro>>()

    fun initMembers(roomId: Long) {
        skip = 0
        this.roomId = roomId
        refreshMembers()
    }

    fun refreshMembers() {
        skip = 0
        loadMembers(object : ApiObserver<RoomMicroS>() {

            override fun onNext(t: RoomMicroS) {
                memberList.value = PageList(PageList.REFRESH, t.micros)
                // Assigned rather than added, because a refresh always fetches the first page.
                skip = PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                // A failure posts an empty page of the same kind, so observers still receive an
                // update.
                memberList.value = PageList(PageList.REFRESH, ArrayList())
            }

        })
    }

    fun loadMoreMembers() {
        loadMembers(object : ApiObserver<RoomMicroS>() {

            override fun onNext(t: RoomMicroS) {
                memberList.value = PageList(PageList.LOAD_MORE, t.micros)
                skip += PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                memberList.value = PageList(PageList.LOAD_MORE, ArrayList())
            }

        })
    }

    private fun loadMembers(observer: ApiObserver<RoomMicroS>) {
        Api.room.queryRoomMemberList(
            IdQuery(roomId, 0, 0, skip, PageList.PAGE_SIZE)
        ).compose(subscribe(observer))
    }

}
