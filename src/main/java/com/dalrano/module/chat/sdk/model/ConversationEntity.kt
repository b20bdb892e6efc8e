/*
 * Plain mutable holder for one chat conversation, keeping both ids and optional resolved user and
 * message objects; every field defaults to zero, empty or null.
 */
package com.dalrano.module.chat.sdk.model

class ConversationEntity {

    var chatType = 0
    var createTime: Long = 0
    var lastMessage: MessageEntity?=null
    var lastMessageId: Long = 0
    var messageCount = 0
    var parentChatType = 0
    var receiver: UserEntity?=null
    var receiverId: Long = 0
    var sender: UserEntity?=null
    var senderId: Long = 0
    var roomId: String=""
    var icon: String=""
    var name: String=""
    var draft: String = ""
}
