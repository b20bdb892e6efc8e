/*
 * Builds an outgoing socket frame: a PbHead with command type, command, user id and a fresh
 * IDWorker id, plus the bytes as body when non-null; the head is logged, encoded and paired with
 * that same id in a SocketMessage.
 */
package com.dalrano.module.base.socket

import com.dalrano.base.utils.IDWorker
import com.orhanobut.logger.Logger
import com.lantalix.proto.PbHead
import okio.ByteString

object SocketUtil {
    fun newSendMessage(cmdType: Int, cmd: Int, userId: Long, bytes: ByteArray?): SocketMessage {
        val mid = IDWorker.get().id
        val builder = PbHead.Builder()
                .cat(cmdType)
                .cmd(cmd)
                .uid(userId)
                .mid(mid)
                .pam(0)
                .token("")

        if (bytes != null) {
            builder.pbBody(ByteString.of(*bytes))
        }

        val head = builder.build()
        Logger.i("Socket send head: $head")
        return SocketMessage(mid, head.encode())
    }
}
