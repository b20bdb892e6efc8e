/*
 * Handles a room-message history reply: the raw result goes to the wrapped observer first, then
 * the messages are converted and added to the model's screen-message cache.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.room.message.RoomMessageHelper
import com.lantalix.proto.CatCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.UserStdMsgS

class QueryRoomMessagesObserver(
    private val observer: SocketObserver<UserStdMsgS>?,
    model: RoomModel,
    catCmd: CatCmd?, roomCmd: RoomCmd?
) : SocketObserver<UserStdMsgS>(catCmd, roomCmd) {
    private val model: RoomModel
    override fun onResult(any: Any?) {
        observer?.onResult(any)
        if (any is UserStdMsgS) {
            // An empty batch returns here, so neither the cache nor the live value changes.
            if (any.msgs.isEmpty()) return
            // If the conversion returns null, the cache and the live value are left as they were.
            val msgs = RoomMessageHelper.toMessage(any)
            if (msgs != null) {
                // The converted list is reversed before it is added to the history cache.
                model.getDataCenter().addHistory2ScreenMessageCache(msgs.reversed())
                // The live value receives the whole cache, not just this batch.
                model.userHistoryScreenMessage.value = model.getDataCenter().getScreenMessageCache()
            }
        } else if (any is ApiException) {
            model.doCommonError(any)
        }
    }

    /**
     * The model is assigned in the initializer block because it is declared as a separate
     * property.
     */
    init {
        this.model = model
    }
}
