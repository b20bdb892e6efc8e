package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo

class RefreshRoomInfoObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<RoomInfo?>?,
    cmd: CatCmd,
    cmd1: RoomCmd
) : SocketObserver<RoomInfo>(cmd, cmd1) {

    override fun onResult(any: Any?) {
        if (any is RoomInfo) {
            model.syncRoomInfo(any)
        }
        // The wrapped observer gets every result, including errors, after any RoomInfo has been
        // synced into the model.
        observer?.onResult(any)
    }

}
