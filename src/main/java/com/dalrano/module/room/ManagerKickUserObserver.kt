/*
 * Handles a manager's kick-user reply: the wrapped observer gets the result first, then an
 * ApiException goes through the model's error handling.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class ManagerKickUserObserver(
    private val observer: SocketObserver<UtilRet?>?,
    private val model: RoomModel,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        // Unlike most observers here, this forwards before the error handling, so the wrapped
        // observer runs before any toast shows.
        observer?.onResult(any)
        if (any is ApiException) {
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
    }

}
