/*
 * Handles a set-manager reply: an ApiException is handled by the model or shown as a toast, and
 * every result then reaches the wrapped observer.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class ManagerSetManagerObserver(
    private val roomCmd: RoomCmd,
    private val model: RoomModel,
    private val observer: SocketObserver<UtilRet?>?,
    catCmd: CatCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
        observer?.onResult(any)
    }

}
