/*
 * Loads the current room's muted-user list into forbidScreenList, which the visitor dialog
 * observes. The query uses the current room id, or 0 when no room info exists. On error it shows
 * the exception as a toast and posts an empty list, so observers still receive an emission and
 * stop refreshing.
 */
package com.dalrano.module.room.setting

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS

class SettingRoomVisitorModel : UserModel() {

    val forbidScreenList = MutableLiveData<List<RoomMicro>>()

    fun refreshForbidScreenList() {
        Api.room.queryForbidScreenList(
            IdQuery(RoomEngine.get().getRoomBaseInfo()?.roomId ?: 0L, 0, 0, 0, 0)
        )
            .compose(subscribe(object : ApiObserver<RoomMicroS>() {
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    forbidScreenList.value = arrayListOf()
                }

                override fun onNext(t: RoomMicroS) {
                    forbidScreenList.value = t.micros
                }
            }))
    }
}
