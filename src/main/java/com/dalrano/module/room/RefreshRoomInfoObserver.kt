/*
 * Applies a RoomInfo result to the model, then passes every result, including errors and any other
 * value, on to the optional wrapped observer.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo

class RefreshRoomInfoObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<RoomInfo?>?,
    catCmd: CatCmd,
    roomCmd: RoomCmd
) : SocketObserver<RoomInfo>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is RoomInfo) {
            model.syncRoomInfo(any)
        }
        observer?.onResult(any)
    }

}
