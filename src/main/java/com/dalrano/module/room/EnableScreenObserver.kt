/*
 * Handles an enable-screen reply: an ApiException goes through the model's shared error handling,
 * and every result then reaches the wrapped observer.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class EnableScreenObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<UtilRet?>?,
    catCmd: CatCmd?,
    roomCmd: RoomCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {
    override fun onResult(any: Any?) {
        if (any is ApiException) {
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
        // This runs after the error check, so a toast may show before the wrapped observer sees
        // the same exception.
        observer?.onResult(any)
    }

}
