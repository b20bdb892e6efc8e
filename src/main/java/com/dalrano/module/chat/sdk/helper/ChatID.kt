/*
 * Builds message ids, and room ids that come out the same whichever side of a private chat
 * computes them.
 */
package com.dalrano.module.chat.sdk.helper

import com.dalrano.module.chat.sdk.ChatManager
import java.util.Random

object ChatID {
    private val random = Random()

    // 生成消息ID
    fun messageId(): Long {
        val time = System.currentTimeMillis()
        // Puts the milliseconds in the upper bits and 22 random bits below them, so ids sort by
        // creation time. Two ids from the same millisecond differ only by chance.
        return (time shl 22) or random.nextInt(1 shl 22).toLong()
    }

    // 私聊房间号 较小的ID排第一
    fun roomId(chatType: Int, senderId: Long, receiverId: Long): String {
        // Ordering the two ids gives both users one key. Chat type 1 with users 9 and 4 gives
        // "4:9-1".
        return if (senderId < receiverId) {
            "$senderId:$receiverId-$chatType"
        } else {
            "$receiverId:$senderId-$chatType"
        }
    }

    // 自己和对方的房间号 较小的ID排第一
    fun roomId(chatType: Int, uid: Long): String {
        return roomId(chatType, uid, ChatManager.get().loginManager.loginUid)
    }
}
