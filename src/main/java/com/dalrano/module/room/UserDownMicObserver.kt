/*
 * Only errors matter here. An ApiException is handed to doCommonError, and when that returns false
 * its string form is shown in a long toast. Every non-error result is ignored without any action.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class UserDownMicObserver(
    private val model: RoomModel,
    catCmd: CatCmd,
    roomCmd: RoomCmd
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            if (!model.doCommonError(any)) {
                ToastUtils.showLong("$any")
            }
        }
    }

}
