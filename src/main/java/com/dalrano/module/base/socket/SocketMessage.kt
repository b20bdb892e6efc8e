/*
 * Builds a request frame from a prefix holding the total length in little-endian order, followed
 * by the encoded bytes.
 */
package com.dalrano.module.base.socket

import com.android.socket.client.core.iocore.interfaces.ISendable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 一条请求帧：4字节小端长度（含自身）+ PbHead，与 SocketHeart 相同
 */
class SocketMessage constructor(val id: Int, private val data: ByteArray) : ISendable {

    override fun parse(): ByteArray {
        // For example, 10 bytes of data gives a 14-byte array whose prefix holds 14. The id is not
        // written into the frame.
        val nioByteArray = ByteBuffer.allocate(4 + data.size)
        nioByteArray.order(ByteOrder.LITTLE_ENDIAN)
        nioByteArray.putInt(data.size + 4).put(data)
        return nioByteArray.array()
    }
}
