/*
 * Handles a manager's set-microphone reply by reacting only to failures; a successful UtilRet is
 * dropped.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class ManagerSetMicroObserver(
    private val model: RoomModel,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            // Only an error the model's shared handling declines reaches the toast.
            if (!model.doCommonError(any))
                ToastUtils.showLong(any.toString())
        }
    }
}
