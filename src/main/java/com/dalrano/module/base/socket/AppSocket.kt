/*
 * Wraps one TCP connection to a "host:port" address: it sends protobuf requests and routes each
 * decoded reply to the observer that asked for it. init parses the address, builds options with a
 * little-endian reader protocol and a reconnect manager, registers the adapter and connects. send
 * checks the network, the connection and the command, writes the frame, and parks the observer in
 * messageQueue under the message id. Each incoming frame is decoded as a PbHead envelope; mid 0
 * marks a server push, and any other mid takes the matching observer out of the queue. Callbacks
 * from the read path are posted to the main thread, while send reports its early failures on the
 * caller's thread.
 */
package com.dalrano.module.base.socket

import com.android.socket.client.core.pojo.OriginalData
import com.android.socket.client.core.utils.SLog
import com.android.socket.client.sdk.WhSocket
import com.android.socket.client.sdk.client.ConnectionInfo
import com.android.socket.client.sdk.client.WhSocketOptions
import com.android.socket.client.sdk.client.action.SocketActionAdapter
import com.android.socket.client.sdk.client.connection.IConnectionManager
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.GenericsUtils
import com.dalrano.base.utils.NetWorkUtil
import com.dalrano.base.utils.ThreadUtil
import com.dalrano.module.base.net.ExceptionThrower
import com.dalrano.module.base.socket.mapping.PushProtoMapping
import com.orhanobut.logger.Logger
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.lantalix.proto.CatCmd
import com.lantalix.proto.PbHead
import com.lantalix.proto.UtilRet
import java.nio.ByteOrder

class AppSocket constructor(
    /**
     * 用户id
     */
    private val userId: Long,
    /**
     * socket连接的地址，默认为空
     */
    private val connectUrl: String = ""
) {

    /**
     * Null until init opens a connection; every use goes through a safe call, so calls made before
     * then do nothing.
     */
    private var manager: IConnectionManager? = null
    private var pushReceiver: PushReceiver? = null
    private var connectionInfo: ConnectionInfo? = null
    /**
     * Holds the observers that are waiting for a reply, keyed by message id; send puts each entry
     * and the read path removes it.
     */
    private val messageQueue = MessageQueue()
    /**
     * Gets the first chance at server error codes before the observer sees them.
     */
    private val thrower = ExceptionThrower()

    private val adapter = object : SocketActionAdapter() {

        override fun onSocketReadResponse(
            info: ConnectionInfo?,
            action: String?,
            data: OriginalData?
        ) {
            // The frame body is a PbHead envelope: cat and cmd select the command, mid ties a
            // reply to its request, and a non-zero pam means the body is a UtilRet error instead
            // of the expected message.
            val msg = ProtoAdapter.get(PbHead::class.java).decode(data!!.bodyBytes)
            val cmdType = msg.cat
            val cmd = msg.cmd
            val mid = msg.mid


            val body = msg.pbBody
            val pam = msg.pam

            // Gate-category frames are not logged; the heartbeat in SocketHeart uses this
            // category.
            if (msg.cat != CatCmd.CMD_GATE.value) {
                Logger.i("Socket- " + "  onMessage: $msg")
            }

            // Pushes carry mid 0 and have no waiting observer, so their body type comes from
            // PushProtoMapping instead.
            if (mid == 0) {
                // push处理
                val proto = PushProtoMapping.getProtoKV(cmdType, cmd)
                // A push with no mapping for its cat/cmd pair is only logged; the receiver is not
                // called.
                if (proto != null) {
                    try {
                        if (pam == 0) {
                            val data =
                                ProtoAdapter.get(proto.classType as Class<Any>).decode(body)
                            Logger.i("Socket- push  data -> $data")
                            ThreadUtil.runOnMainThread { pushReceiver?.onPush(Receiver(proto.cmdType, proto.cmd, data)) }
                        } else {
                            // pam  不等于0
                            val ret = ProtoAdapter.get(UtilRet::class.java).decode(body)
                            ThreadUtil.runOnMainThread { pushReceiver?.onPush(Receiver(proto.cmdType, proto.cmd, ApiException(ret.retCode, ret.retTxt))) }
                        }
                    } catch (e: Exception) {
                        // A body that fails to decode still reaches the receiver, as ApiException
                        // code 5.
                        ThreadUtil.runOnMainThread { pushReceiver?.onPush(Receiver(proto.cmdType, proto.cmd, ApiException(5, "解析pb失败 $e,$proto"))) }
                        Logger.e("Socket- pb解析失败  e:" + e + "   protoKV:" + proto)
                    }
                } else {
                    Logger.i("Socket- push pb解析失败  protoKV == null -> $msg")
                }
                return
            }
            // Removing the entry means a second frame with the same mid finds no observer and is
            // dropped.
            val observer = messageQueue.remove(mid)
            if (null != observer) {
                // The decode type is the generic argument of the observer's superclass, so the
                // observer must be a subclass that fixes T, such as an anonymous
                // SocketObserver<Foo>; a bare Any gives no usable adapter and is reported as an
                // error.
                val type = GenericsUtils.getSuperClassGenericType(observer::class.java)
                if (type == Any::class.java) {
                    Logger.e("Socket- " + "  type == Any::class.java")
                    ThreadUtil.runOnMainThread { observer.onResult(ApiException(5, "pb解析失败(data is Any), $observer")) }
                    return
                }
                try {
                    if (pam == 0) {
                        val data = ProtoAdapter.get(type!!).decode(body)
                        Logger.i("Socket- " + "  onMessage   data: " + data + "   " + observer)
                        ThreadUtil.runOnMainThread { observer.onResult(data) }
                    } else {
                        // pam  不等于0
                        val ret = ProtoAdapter.get(UtilRet::class.java).decode(body)
                        val code = ret.retCode
                        val msg = ret.retTxt
                        val cmdType = observer.cmdType
                        val cmd = observer.cmd
                        Logger.e("Socket- " + "  code : $code  msg:$msg  cmdType:$cmdType cmd:$cmd")
                        // 先交给统一异常处理，被处理时按observer的设置决定是否继续回调
                        ThreadUtil.runOnMainThread {
                            val e = ApiException(ret.retCode, ret.retTxt)
                            if (thrower.onThrow(e)) {
                                if (!observer.interruptException) {
                                    observer.onResult(e)
                                }
                            } else {
                                observer.onResult(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    val cmdType = observer.cmdType
                    val cmd = observer.cmd
                    Logger.e("Socket- pb解析失败  e:" + e + "   type:" + type + "  cmdType:" + cmdType + " cmd:" + cmd)
                    ThreadUtil.runOnMainThread { observer.onResult(ApiException(5, "pb解析失败 $observer")) }
                }
            }
        }

        override fun onSocketDisconnection(
            info: ConnectionInfo?,
            action: String?,
            e: Exception?
        ) {
            Logger.i("Socket- onSocketDisconnection " + e)
        }

        override fun onSocketConnectionFailed(
            info: ConnectionInfo?,
            action: String?,
            e: Exception?
        ) {
            Logger.i("Socket- onSocketConnectionFailed " + e)
        }

        override fun onSocketConnectionSuccess(info: ConnectionInfo?, action: String?) {
            Logger.i("Socket- onSocketConnectionSuccess action " + action)
        }
    }

    fun init() {
        disConnect()
        if (!connectUrl.contains(":")) {
            return
        }
        SLog.setIsDebug(true)
        val split = connectUrl.split(":")
        val ip = split[0]
        val port = split[1].toInt()
        Logger.i("Socket-  ip: $ip ,port: $port")
        connectionInfo = ConnectionInfo(ip, port)
        val options = WhSocketOptions.Builder()
            .setReaderProtocol(SocketProtocol())
            .setReadByteOrder(ByteOrder.LITTLE_ENDIAN)
            .setConnectionHolden(false)
            .setReconnectionManager(SocketReconnect())
            .build()
        // open may return null, which leaves manager null, and then connect does nothing.
        manager = WhSocket.open(connectionInfo)
            ?.option(options)
        manager?.registerReceiver(adapter)
        connect()
    }

    fun disConnect() {
        manager?.disconnect()
    }

    fun getManager(): IConnectionManager? {
        return manager
    }

    fun isConnect(): Boolean {
        // False until init has set an address and the manager reports a live connection.
        return connectionInfo != null && manager?.isConnect ?: false
    }

    fun getConnectionInfo(): ConnectionInfo? {
        return connectionInfo
    }

    fun connect() {
        if (!isConnect()) {
            manager?.connect()
        }
    }

    /**
     * Returns the id of the sent message, or 0 when nothing was sent; in that case the observer
     * has already been given the matching ApiException.
     */
    fun <T> send(bytes: ByteArray, observer: SocketObserver<T>): Int {
        if (!NetWorkUtil.isNetConnected()) {
            observer.onResult(ApiException(-2, "请检查网络是否异常"))
            return 0
        }
        if (!isConnect()) {
            observer.onResult(ApiException(3, "与服务器连接异常，尝试重连中"))
            return 0
        }
        if (observer.cmdType == null || observer.cmd == null) {
            observer.onResult(ApiException(4, "cmd 未填写"))
            return 0
        }
        val message = SocketUtil.newSendMessage(
            observer.cmdType?.value!!,
            observer.cmd?.value!!,
            userId,
            bytes
        )
        manager?.send(message)
        // The returned id is the mid that the server's reply has to carry in order to reach this
        // observer.
        messageQueue.put(message.id, observer)
        return message.id
    }

    fun setPushReceiver(pushReceiver: PushReceiver) {
        this.pushReceiver = pushReceiver
    }

    interface PushReceiver {
        fun onPush(receiver: Receiver)
    }

    /**
     * data is either the decoded push message or an ApiException built from a UtilRet or from a
     * decode failure.
     */
    data class Receiver(
        val cmdType: WireEnum,
        val cmd: WireEnum,
        val data: Any
    )

}
