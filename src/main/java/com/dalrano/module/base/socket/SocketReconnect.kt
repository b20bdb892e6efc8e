/*
 * Schedules socket reconnects on the main-thread Handler after a failed connection or a
 * disconnection that carries an exception, waiting 3 s longer for each attempt up to 30 s. A
 * successful connection resets the attempt count, and detach removes any attempt still queued.
 */
package com.dalrano.module.base.socket

import android.os.Handler
import android.os.Looper
import com.android.socket.client.sdk.client.ConnectionInfo
import com.android.socket.client.sdk.client.connection.AbsReconnectionManager
import com.orhanobut.logger.Logger

/**
 * 断线重连：连接失败或异常断开后延时重连，间隔逐次加长，连上后复位。主动断开不重连。
 */
class SocketReconnect : AbsReconnectionManager() {
    private val handler = Handler(Looper.getMainLooper())
    private var times = 0
    private val reconnect = Runnable {
        if (!detached) {
            connectionManager?.connect()
        }
    }

    override fun onSocketConnectionSuccess(info: ConnectionInfo?, action: String?) {
        times = 0
    }

    override fun onSocketDisconnection(info: ConnectionInfo?, action: String?, e: Exception?) {
        if (e != null) {
            reconnectDelay()
        }
    }

    override fun onSocketConnectionFailed(info: ConnectionInfo?, action: String?, e: Exception?) {
        reconnectDelay()
    }

    override fun detach() {
        super.detach()
        handler.removeCallbacks(reconnect)
    }

    private fun reconnectDelay() {
        if (detached) {
            return
        }
        // Each call counts one more attempt, and the delay is 3000 ms times that count capped at
        // 10: 1 gives 3000 ms, 4 gives 12000 ms, and 12 gives 30000 ms.
        times++
        val delay = 3000L * times.coerceAtMost(10)
        Logger.i("Socket- reconnect $times after $delay ms")
        // Removing the queued attempt first keeps at most one attempt waiting.
        handler.removeCallbacks(reconnect)
        handler.postDelayed(reconnect, delay)
    }
}
