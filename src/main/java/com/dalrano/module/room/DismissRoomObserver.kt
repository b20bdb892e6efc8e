/*
 * Handles a dismiss-room reply by reacting only to failures, so a successful UtilRet is dropped.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class DismissRoomObserver(private val model: RoomModel, catCmd: CatCmd?, roomCmd: RoomCmd?) :
    SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            // A false return means the model's shared error handling did not take this error, so
            // the user sees its text in a toast.
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
    }

}
