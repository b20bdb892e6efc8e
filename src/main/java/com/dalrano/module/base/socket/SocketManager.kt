/*
 * Owns the single gateway socket. connect tears down any old AppSocket and builds a new one for
 * the user. It registers a listener that starts heartbeats on success and records connected or
 * disconnected. Incoming pushes are routed by cmdType: gate replies feed the heartbeat, and room,
 * notice and push frames go to their own LiveData.
 */
package com.dalrano.module.base.socket

import androidx.lifecycle.MutableLiveData
import com.android.socket.client.sdk.client.ConnectionInfo
import com.android.socket.client.sdk.client.action.SocketActionAdapter
import com.dalrano.base.utils.ThreadUtil
import com.lantalix.proto.CatCmd

/**
 * Description: socket管理类，登录后连接网关，维持心跳，按 cmdType 分发推送.
 */
class SocketManager private constructor() : AppSocket.PushReceiver {

    //连接状态变化，只在连上/断开切换时通知
    val connectStateChange = MutableLiveData<Boolean>()

    //房间推送
    val roomReceiver = MutableLiveData<AppSocket.Receiver>()

    //私聊推送
    val chatReceiver = MutableLiveData<AppSocket.Receiver>()

    //系统推送
    val pushReceiver = MutableLiveData<AppSocket.Receiver>()

    //未登录时地址为空，不连接，发送时回调未连接
    private var appSocket = AppSocket(0L)

    /**
     * Built fresh for each connect from the user id. It is handed to the pulse manager on every
     * successful connection.
     */
    private var heart: SocketHeart? = null

    private val stateListener = object : SocketActionAdapter() {
        override fun onSocketConnectionSuccess(info: ConnectionInfo?, action: String?) {
            // Pulsing starts again on each reconnect, and the state is published only after the
            // heartbeat is set.
            appSocket.getManager()?.pulseManager?.setPulseSendable(heart)?.pulse()
            changeState(true)
        }

        override fun onSocketDisconnection(info: ConnectionInfo?, action: String?, e: Exception?) {
            changeState(false)
        }

        override fun onSocketConnectionFailed(info: ConnectionInfo?, action: String?, e: Exception?) {
            changeState(false)
        }
    }

    @Synchronized
    fun connect(userId: Long, gateAddr: String) {
        destroy()
        heart = SocketHeart(userId)
        appSocket = AppSocket(userId, gateAddr)
        appSocket.setPushReceiver(this)
        appSocket.init()
        appSocket.getManager()?.registerReceiver(stateListener)
    }

    @Synchronized
    fun destroy() {
        appSocket.getManager()?.unRegisterReceiver(stateListener)
        appSocket.disConnect()
        appSocket = AppSocket(0L)
        // Posted because assigning LiveData.value is allowed only on the main thread, and connect
        // or destroy may run elsewhere.
        ThreadUtil.runOnMainThread { changeState(false) }
    }

    fun isConnect(): Boolean {
        return appSocket.isConnect()
    }

    fun <T> send(bytes: ByteArray, observer: SocketObserver<T>): Int {
        return appSocket.send(bytes, observer)
    }

    override fun onPush(receiver: AppSocket.Receiver) {
        when (receiver.cmdType) {
            // Gate frames count as heartbeat replies and are not published. Any cmdType not listed
            // here is dropped.
            CatCmd.CMD_GATE -> appSocket.getManager()?.pulseManager?.feed()
            CatCmd.CMD_ROOM -> roomReceiver.value = receiver
            CatCmd.CMD_NOTICE -> chatReceiver.value = receiver
            CatCmd.CMD_PUSH -> pushReceiver.value = receiver
        }
    }

    private fun changeState(connect: Boolean) {
        // This publishes only real changes. The value starts as null, so a first false is still
        // published, but a following false is not.
        if (connectStateChange.value != connect) {
            connectStateChange.value = connect
        }
    }

    companion object {
        private var manager: SocketManager? = null

        /**
         * A synchronized lazy singleton. Every caller shares one manager and its socket.
         */
        @Synchronized
        fun get(): SocketManager {
            if (manager == null) {
                manager = SocketManager()
            }
            return manager!!
        }
    }
}
