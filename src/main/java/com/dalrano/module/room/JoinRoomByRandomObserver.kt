/*
 * Handles a join-at-random reply: a RoomInfo result sets up the model's room, and any result,
 * including errors, is then forwarded to the wrapped observer.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo

class JoinRoomByRandomObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<RoomInfo?>?,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<RoomInfo>(
    catCmd,
    roomCmd
) {
    override fun onResult(any: Any?) {
        if (any is RoomInfo) {
            // The room is initialised first, so the wrapped observer can read it.
            model.initRoom(any, false)
        }
        observer?.onResult(any)
    }

}
