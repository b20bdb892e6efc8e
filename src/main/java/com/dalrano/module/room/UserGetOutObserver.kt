/*
 * On a UtilRet result, tears the room down through the model and then shows a long toast saying an
 * administrator removed the user from the room. Errors and any other result are ignored.
 */
package com.dalrano.module.room

import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class UserGetOutObserver(
    private val model: RoomModel,
    catCmd: CatCmd,
    roomCmd: RoomCmd
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is UtilRet) {
            model.destroyRoom()
            ToastUtils.showLong("你被管理员提出房间了")
        }
    }

}
