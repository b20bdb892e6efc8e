/*
 * Handles a manager's move-user-off-microphone reply by reacting only to an ApiException and
 * dropping a successful result.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UtilRet

class ManagerSetUserDownMicroObserver(
    private val model: RoomModel,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<UtilRet>(catCmd, roomCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            // A false return means the model did not take the error, so the user sees its text.
            if (!model.doCommonError(any)) {
                ToastUtils.showLong(any.toString())
            }
        }
    }


}
