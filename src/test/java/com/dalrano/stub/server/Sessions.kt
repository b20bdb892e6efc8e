package com.dalrano.stub.server

import com.lantalix.proto.CatCmd
import com.lantalix.proto.GateCmd
import com.lantalix.proto.PbHead
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Test-only: what happens to an account away from this device, as the backend would see it.
 */
object Sessions {
    /** The account logs in on another device: it gets a new token, and the old one is refused from then on. */
    fun logInElsewhere(server: StubServer, phone: String) {
        synchronized(server.store) {
            server.store.newToken(server.store.user(server.store.phones[phone]!!))
        }
    }

    /** An admin freezes the account (opened now if it has none) for the given seconds, as the admin screen does. */
    fun freeze(server: StubServer, phone: String, seconds: Long) {
        synchronized(server.store) {
            val id = server.store.phones[phone]
            val user = if (id != null) server.store.user(id) else server.store.register(phone, false)
            user.info.banTime = Store.now() + seconds
        }
    }

    /** Whether the account's socket is connected to the gate. */
    fun online(server: StubServer, phone: String): Boolean = synchronized(server.store) { server.store.gate.online(server.store.phones[phone]!!) }

    /**
     * The account (opened now if new) comes online on another device: its heartbeat names it to the gate, which drops a
     * connection the account had. Closing the socket takes it offline.
     */
    fun connect(server: StubServer, phone: String): Socket {
        val uid = synchronized(server.store) { server.store.phones[phone] ?: server.store.register(phone, false).id() }
        val head = PbHead.Builder().cat(CatCmd.CMD_GATE.value).cmd(GateCmd.TCP_HEART_BEAT_CMD.value).uid(uid).build().encode()
        val socket = Socket(server.gateAddr().substringBeforeLast(':'), server.gateAddr().substringAfterLast(':').toInt())
        socket.getOutputStream().write(ByteBuffer.allocate(4 + head.size).order(ByteOrder.LITTLE_ENDIAN).putInt(4 + head.size).put(head).array())
        return socket
    }
}
