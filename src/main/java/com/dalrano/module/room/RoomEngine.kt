/*
 * A process-wide singleton that owns the room-level models and reacts when the user enters or
 * leaves a room. Construction registers three observers on its own always-resumed RoomLifecycle. A
 * login change that LoginManager no longer recognises forces the user out of the room. A room-info
 * change shows or hides the room notification and attaches or detaches the ball callbacks. A
 * change to the user's own seat may release music playback. Most queries go through RoomModel, and
 * getRoomInfo yields null whenever the model reports not being in a room.
 */
package com.dalrano.module.room

import androidx.lifecycle.LifecycleOwner
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.active.game.GameCardModel
import com.dalrano.module.room.ball.BallLifecycle
import com.dalrano.module.room.music.MusicPlayer
import com.dalrano.module.room.service.RoomService
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro

open class RoomEngine : IActionEventObserver {

    companion object {

        /**
         * The lazy getter creates the instance on first read, so the !! in get() does not fail.
         */
        private var manager: RoomEngine? = null
            get() {
                if (field == null) {
                    field = RoomEngine()
                }
                return field
            }

        @Synchronized
        fun get(): RoomEngine {
            return manager!!
        }
    }

    /**
     * Declared above init so it is already set when init passes it to observe; Kotlin runs
     * initializers and init blocks in textual order.
     */
    private var roomLifecycle = RoomLifecycle()
    private val ballLifecycle = BallLifecycle()

    @get:JvmName("roomModel") val roomModel: RoomModel
    @get:JvmName("gameCardModel") val gameCardModel: GameCardModel

    init {
        // 强制登出监测
        InitManager.get().appModel.updateLoginUser.observe(getActionLifecycle()) { loginInfo ->
            // false 就退出
            if (LoginManager.get().isExists(loginInfo).not()) {
                // Runs when LoginManager no longer recognises the updated login info.
                forceLeaveRoom()
            }
        }

        roomModel = getActionModelFast(RoomModel::class.java) { lifecycle ->
            // 房间信息监测
            roomInfoChange.observe(lifecycle) {
                // Null room info means the room was exited.
                if (it == null) {
                    // 退出房间
                    RoomService.hideNotification()
                    ballLifecycle.release()
                    ApplicationProxy.get().application.unregisterActivityLifecycleCallbacks(ballLifecycle)
                } else {
                    // 加入房间
                    ballLifecycle.reset(it)
                    RoomService.showNotification("点击进入", it.rbase.roomId)
                    // Unregistering before registering stops the callbacks from being added twice
                    // when room info changes while still in a room.
                    ApplicationProxy.get().application.unregisterActivityLifecycleCallbacks(ballLifecycle)
                    ApplicationProxy.get().application.registerActivityLifecycleCallbacks(ballLifecycle)
                }
            }
            // 自己麦位变化
            userSelfInfoChange.observeForever {
                // This observer uses observeForever, so it stays attached even when the room
                // lifecycle is reset or destroyed; a null value stops the music.
                if (it == null) {
                    // 不在麦位时释放音乐播放
                    MusicPlayer.get().release()
                } else {
                    //根据自己的麦位状态释放音乐播放
                    val m = getMySelfMicro()
                    // This branch keeps playback only for a big-micro seat in MS_OPENING. A null
                    // seat falls through to the manager check, which then releases because
                    // isRoomManager() is false without a seat.
                    if (m != null) {
                        if (m.areaId == MicroArea.MA_BIG_MICRO.value) {
                            //大麦上麦状态非开麦状态离开麦位
                            if (m.state != MicroState.MS_OPENING.value) {
                                MusicPlayer.get().release()
                            }
                        } else if (m.areaId == MicroArea.MA_SIM_MICRO.value) {
                            //小麦上麦离开麦位
                            MusicPlayer.get().release()
                        } else {
                            //游离状态离开麦位
                            MusicPlayer.get().release()
                        }
                    }
                    //不是房管时释放音乐播放
                    if (isRoomManager().not()) {
                        MusicPlayer.get().release()
                    }
                }
            }
        }

        // No observers are set up for this model.
        gameCardModel = getActionModelFast(GameCardModel::class.java) { }
    }

    override fun getActionLifecycle() : LifecycleOwner {
        return roomLifecycle
    }

    fun getSdkChannelKey(): String {
        // Joins gameId and gameKey with a colon, for example gameId 7 and key k give "7:k"; a
        // missing part becomes empty.
        return "${LoginManager.get().sdkInfo?.gameId ?: ""}:${LoginManager.get().sdkInfo?.gameKey ?: ""}"
    }

    fun isInRoom() : Boolean {
        return roomModel.isInRoom()
    }

    // Property forms of the getters here, as most Kotlin callers read them.
    val isInRoom: Boolean @JvmName("inRoom") get() = isInRoom()
    val dataCenter: RoomDataCenter @JvmName("dataCenter") get() = getDataCenter()
    val roomId: Long @JvmName("roomId") get() = getRoomId()
    val roomInfo: RoomInfo? @JvmName("roomInfo") get() = getRoomInfo()
    val roomBaseInfo: RoomBase? @JvmName("roomBaseInfo") get() = getRoomBaseInfo()
    val mySelfMicro: RoomMicro? @JvmName("mySelfMicro") get() = getMySelfMicro()

    fun getDataCenter() : RoomDataCenter {
        return roomModel.getDataCenter()
    }

    fun getRoomId(): Long {
        // Gives 0 when not in a room or when there is no base info.
        return getRoomBaseInfo()?.roomId ?: 0
    }

    fun getRoomInfo() : RoomInfo? {
        // The isInRoom gate stops a value left in the LiveData from being returned after leaving.
        return if (isInRoom()) {
            roomModel.roomInfoChange.value
        } else {
            null
        }
    }

    fun getRoomBaseInfo(): RoomBase? {
        return getRoomInfo()?.rbase
    }


    fun isMySelfRoom() : Boolean {
        // Outside a room the left side is null, so this is false unless the login user id is also
        // null.
        return getRoomInfo()?.owner?.userId == LoginManager.get().userId
    }

    fun getMySelfMicro(): RoomMicro? {
        return roomModel.getSelfRoomMicro()
    }

    fun isRoomManager(uid: Long) : Boolean {
        return roomModel.isRoomManager(uid)
    }

    fun isRoomManager() : Boolean {
        // Without a seat this returns false, even for a manager who is not seated.
        val uid: Long = (getMySelfMicro() ?: return false).userId
        return isRoomManager(uid)
    }

    /**
     * 离开房间
     */
    fun leaveRoom() {
        // The ball is released before the model leaves, and the notification is hidden last.
        ballLifecycle.release()
        roomModel.leaveRoom()
        // 隐藏通知
        RoomService.hideNotification()
    }

    /**
     * 强制离开房间
     */
    fun forceLeaveRoom() {
        ballLifecycle.release()
        // Same steps as leaveRoom; the login observer above calls this variant.
        roomModel.forceLeaveRoom()
        // 隐藏通知
        RoomService.hideNotification()
    }

    /**
     * 获取房间模型
     */
    fun getRoomModel() : RoomModel {
        return roomModel
    }

    /**
     * 获取游戏卡牌模型
     */
    fun getGameCardModel() : GameCardModel {
        return gameCardModel
    }
}
