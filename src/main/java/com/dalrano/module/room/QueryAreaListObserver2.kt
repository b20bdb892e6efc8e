/*
 * Passes an area-list reply straight to the wrapped observer, without reading or changing any
 * model state.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomMicroS

class QueryAreaListObserver2(
    private val observer: SocketObserver<RoomMicroS>?,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<RoomMicroS>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        observer?.onResult(any)
    }

}
