/*
 * An observer for a force-leave reply that accepts every result and does nothing with it.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class ForceLeaveRoomObserver(catCmd: CatCmd?, roomCmd: RoomCmd?) :
    SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
    }

}
