/*
 * Splits incoming frames whose 4-byte length prefix counts itself.
 */
package com.dalrano.module.base.socket

import com.android.socket.client.core.protocol.IReaderProtocol
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 读取帧：4字节长度头，长度包含头本身，包体为 PbHead
 */
class SocketProtocol : IReaderProtocol {

    override fun getHeaderLength(): Int {
        return 4
    }

    override fun getBodyLength(header: ByteArray, byteOrder: ByteOrder): Int {
        // A header holding 14 gives a body of 10, the inverse of SocketMessage.parse.
        return ByteBuffer.wrap(header).order(byteOrder).int - 4
    }
}
