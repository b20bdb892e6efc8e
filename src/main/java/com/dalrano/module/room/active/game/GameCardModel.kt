/*
 * Connects the room's game card feature to the socket layer. An observer registered at
 * construction listens to every room socket message and publishes pushed questions into askInfo
 * for the UI to observe. startGameCard sends a bounty-creation request with the current room id;
 * its reply goes to an optional caller observer, and an ApiException is shown as a long toast.
 */
package com.dalrano.module.room.active.game

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.AskInfo
import com.lantalix.proto.BountyInfo
import com.lantalix.proto.CatCmd
import com.lantalix.proto.GameCmd
import com.lantalix.proto.IdQuery

/**
 * 游戏交互数据 类
 */
class GameCardModel : BaseActionModel() {

    /**
     * Holds only the most recent question, and each push overwrites it. GameCardBinder renders it.
     */
    val askInfo = MutableLiveData<AskInfo>()

    init {
        // observeForever is not tied to any lifecycle, so pushes are received for as long as this
        // model exists.
        SocketManager.get().roomReceiver.observeForever {
            val type = it.cmdType
            val cmd = it.cmd
            val msg = it.data
            // Dispatch uses cmd alone; other commands are ignored.
            when (cmd) {
                GameCmd.ROOM_PUSH_ASKINFO -> {
                    // Only ROOM_PUSH_ASKINFO is handled. Data that is not an AskInfo (an error
                    // answer) is skipped.
                    askInfo.value = msg as? AskInfo ?: return@observeForever
                }
            }
        }
    }

    /**
     * Does nothing outside a room, so no request is sent and the observer is never called.
     */
    fun startGameCard(observer: SocketObserver<BountyInfo>? = null) {
        if (!RoomEngine.get().isInRoom()){
            return
        }
        val roomId = RoomEngine.get().roomId
        // The request carries only the room id and is sent as encoded bytes under the room
        // category with the bounty-creation command.
        val request = IdQuery.Builder().id(roomId).build()
        SocketManager.get().send(
            request.encode(),
            object : SocketObserver<BountyInfo>(
                CatCmd.CMD_ROOM,
                GameCmd.ROOM_CREATE_BOUNTY
            ) {

                // The raw result goes to the caller first, so it sees errors as well as a
                // BountyInfo before the local toast.
                override fun onResult(any: Any?) {
                    observer?.onResult(any)
                    if (any is BountyInfo) {

                    } else if (any is ApiException) {
                        ToastUtils.showLong(any.toString())
                    }
                }
            })
    }
}
