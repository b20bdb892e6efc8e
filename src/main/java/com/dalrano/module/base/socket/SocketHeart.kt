/*
 * Builds the heartbeat frame for one user once, at construction: a PbHead with the gate category,
 * the heartbeat command, mid 0 and an empty NilProto body. parse returns that frame behind a
 * four-byte little-endian length.
 */
package com.dalrano.module.base.socket

import com.android.socket.client.core.iocore.interfaces.IPulseSendable
import com.lantalix.proto.CatCmd
import com.lantalix.proto.GateCmd
import com.lantalix.proto.NilProto
import com.lantalix.proto.PbHead
import okio.ByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SocketHeart constructor(val userId: Long) : IPulseSendable {
    private var data: ByteArray? = null

    init {
        val cmdType = CatCmd.CMD_GATE.value
        val cmd = GateCmd.TCP_HEART_BEAT_CMD.value
        val body = NilProto.Builder().build().encode()

        this.data = PbHead.Builder()
            .cat(cmdType)
            .cmd(cmd)
            .uid(userId)
            .mid(0)
            .pbBody(ByteString.of(*body))
            .build()
            .encode()
    }

    override fun parse(): ByteArray {
        return if (data == null) ByteArray(0) else {
            val nioByteArray = ByteBuffer.allocate(4 + data!!.size)
            nioByteArray.order(ByteOrder.LITTLE_ENDIAN)
            // The length counts its own four bytes, so a 20-byte envelope is sent as 24 bytes with
            // 24 in the header.
            nioByteArray.putInt(data!!.size + 4).put(data)
            nioByteArray.array()
        }
    }

}
