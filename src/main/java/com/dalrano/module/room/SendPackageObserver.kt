/*
 * Reports errors and then delegates. An ApiException goes to the model's doCommonError, and if
 * that returns false a long toast shows its text.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.UtilRet

class SendPackageObserver(
    private val model: RoomModel,
    private val observer: SocketObserver<UtilRet>?,
    catCmd: CatCmd,
    giftCmd: GiftCmd
) : SocketObserver<UtilRet>(catCmd, giftCmd) {

    override fun onResult(any: Any?) {
        if (any is ApiException) {
            if (!model.doCommonError(any)) {
                ToastUtils.showLong("$any")
            }
        }
        // Every result, success or error, reaches the optional wrapped observer after the error
        // handling above.
        observer?.onResult(any)
    }

}
