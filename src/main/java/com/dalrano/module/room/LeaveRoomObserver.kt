/*
 * Handles a leave-room reply: a UtilRet result tears down the room in the model, and every result
 * is then forwarded to the wrapped observer.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class LeaveRoomObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<UtilRet?>?,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is UtilRet) {
            // Results of other types leave the room state unchanged.
            model.destroyRoom()
        }
        observer?.onResult(any)
    }
}
