/*
 * Handles a manager-list reply: a RoomMicroS result updates the model's manager list, an
 * ApiException goes through error handling, and the wrapped observer always gets a map.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS

class RefreshManagerListObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<Map<Long, RoomMicro>>?,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<RoomMicroS>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is RoomMicroS) {
            model.syncManagerList(any.micros)
        } else if (any is ApiException) {
            model.doCommonError(any)
        }
        // The wrapped observer gets the data center's manager map rather than the raw reply, so
        // after an error it receives the map as it stood before.
        observer?.onResult(model.getDataCenter().getManagerMap())
    }
}
