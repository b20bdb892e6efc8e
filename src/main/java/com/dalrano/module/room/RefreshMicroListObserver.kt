/*
 * Handles a socket result that carries the room's seat list. For a RoomMicroS result, every seat
 * entry whose user id equals the model's own uid is first passed to syncSelfInfo, and then the
 * whole list replaces the model's seat list. An ApiException goes to the model's common error
 * handling instead.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomMicroS

class RefreshMicroListObserver(
    private val model: RoomModel,
    private val roomMode: Int,
    private val roomType: Int,
    catCmd: CatCmd,
    roomCmd: RoomCmd
) : SocketObserver<RoomMicroS>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is RoomMicroS) {
            if (null != any.micros) {
                for (micro in any.micros) {
                    if (micro.userId == model.getSelfUid()) {
                        model.syncSelfInfo(micro)
                    }
                }
            }
            // This runs even when micros is null, so resetRoomMicroList receives the null list
            // together with the serial number, room id, mode and type.
            model.resetRoomMicroList(any.serialno, any.roomId, roomMode, roomType, any.micros)

        } else if (any is ApiException) {
            model.doCommonError(any)
        }
    }

}
