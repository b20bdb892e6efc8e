/*
 * Plain mutable holder for one chat message with body, sender, receiver, room and state fields,
 * all defaulting to zero, false, empty or null.
 */
package com.dalrano.module.chat.sdk.model

import com.dalrano.module.chat.model.MessageBody
import com.dalrano.module.chat.sdk.enums.ChatType

class MessageEntity {
    var body: MessageBody?=null
    var createTime: Long = 0
    var isSend = false
    var messageId: Long = 0
    var receiver: UserEntity?=null
    var receiverId: Long = 0
    var sendState = 0
    var sender: UserEntity?=null
    var senderId: Long = 0
    var type = 0
    var roomId: String=""
    var content: String=""

    //会话类型
    var chatType = ChatType.CHAT.value // 会话类型

}
