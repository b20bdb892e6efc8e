/*
 * Handles a rejoin reply: a RoomInfo result reinitialises the room in the model, and an
 * ApiException goes through shared error handling with a toast fallback.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo

class ReJoinRoomObserver(
    private val model: RoomModel,
    catCmd: CatCmd?,
    roomCmd: RoomCmd?
) : SocketObserver<RoomInfo>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is RoomInfo) {
            // This passes true, while every create and join observer in this package passes false.
            model.initRoom(any, true)
        } else if (any is ApiException) {
            // A false return means the model declined the error, so its text is toasted.
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
    }

}
