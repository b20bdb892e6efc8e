/*
 * Requests the room info for a user id and posts the result to roomInfo, with the host's loading
 * indicator shown for the length of the request.
 */
package com.dalrano.module.room.join

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.room.setting.RoomChannelModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomInfo

class JoinRoomModel : RoomChannelModel() {

    val roomInfo = MutableLiveData<RoomInfo>()

    fun getRoomInfoByUser(userId: Long) {
        showLoading()
        // Only the first IdQuery field carries the user id; the other four are passed as zero.
        Api.room.getUserRoomInfo(IdQuery(userId, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<RoomInfo>() {
                override fun onNext(t: RoomInfo) {
                    dismissLoading()
                    roomInfo.value = t
                }

                // On failure the error is toasted and finishView is called, so roomInfo receives
                // no value.
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    dismissLoading()
                    finishView()
                }
            }))
    }

}
