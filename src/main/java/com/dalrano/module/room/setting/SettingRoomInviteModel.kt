/*
 * Loads invite candidates for the current room and sends invitations through Api.room. When
 * RoomEngine has no room info, the room id is 0. Query results are wrapped as InviteUser entries
 * that all start uninvited, then posted to inviteList for the dialog to observe.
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
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserInfoS
import com.lantalix.proto.UtilRet

/**
 * 설정 방 관련 초대 모델
 */
class SettingRoomInviteModel: UserModel() {

    val inviteList = MutableLiveData<List<InviteUser>>()

    /**
     * 방의 초대받을 사람 불러오기
     */
    fun queryRoomInviteList() {
        // 쿼리 방 id
        val roomId = RoomEngine.get().roomBaseInfo?.roomId ?: 0L
        // Only the room id is set in the query; the other four fields are passed as 0.
        Api.room.queryRoomInviteList(IdQuery(roomId, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<UserInfoS>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    // Posting an empty list on error still wakes the observer, so the dialog ends
                    // its refresh and shows its empty view.
                    inviteList.value = arrayListOf()
                }

                override fun onNext(t: UserInfoS) {
                    val users = arrayListOf<InviteUser>()
                    t.userInfos.forEach {
                        users.add(InviteUser(isInvite = false, userInfo = it))
                    }
                    inviteList.value = users
                }
            }))
    }

    /**
     * 지정된 사람을 방에 초대한다
     */
    fun inviteUserInRoom(userInfo: UserInfo) {
        // 쿼리 방 id
        val roomId = RoomEngine.get().roomBaseInfo?.roomId ?: 0L
        Api.room.inviteUserInRoom(RoomMicro.Builder()
            .roomId(roomId)
            .userId(userInfo.userId)
            .build())
            .compose(subscribe(object : ApiObserver<UtilRet>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                // A successful invite needs no action here, because the caller has already marked
                // the row.
                override fun onNext(t: UtilRet) {
                }
            }))
    }

    /**
     * Both fields are var so the dialog can set isInvite in place on the item the adapter holds.
     */
    data class InviteUser(var isInvite: Boolean,
                          var userInfo: UserInfo)
}
