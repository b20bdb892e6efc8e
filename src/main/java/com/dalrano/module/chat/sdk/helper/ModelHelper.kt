/*
 * Converts the chat protocol objects (UserInfo, UserStdMsg, TalkMsg) into the module's UserEntity,
 * MessageEntity and ConversationEntity, and re-attaches the derived fields of entities loaded from
 * storage. Received and sent messages both pass through one private builder. That builder resolves
 * both users from the user cache, turns the talk type into a typed body and stamps a fresh message
 * id, a room id and the SENDING state. A missing user or an unknown type gives null. Stored
 * messages keep only their type and JSON content, so the fill methods rebuild the body and refetch
 * the users and last message through ChatManager.
 */
package com.dalrano.module.chat.sdk.helper

import android.Manifest
import com.dalrano.base.utils.MD5Util
import com.dalrano.module.base.net.StorageDirectory
import com.dalrano.module.chat.model.MessageBody
import com.dalrano.module.chat.model.MessageCardTipBody
import com.dalrano.module.chat.model.MessageImageBody
import com.dalrano.module.chat.model.MessageLinkImageBody
import com.dalrano.module.chat.model.MessageLinkTextBody
import com.dalrano.module.chat.model.MessageTextBody
import com.dalrano.module.chat.model.MessageTipBody
import com.dalrano.module.chat.model.MessageVideoBody
import com.dalrano.module.chat.model.MessageVoiceBody
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.chat.sdk.enums.ChatType.CHAT
import com.dalrano.module.chat.sdk.enums.ChatType.Companion.typeOfValue
import com.dalrano.module.chat.sdk.enums.MessageState.SENDING
import com.dalrano.module.chat.sdk.enums.SystemConversation
import com.dalrano.module.chat.sdk.helper.ChatID.messageId
import com.dalrano.module.chat.sdk.helper.ChatID.roomId
import com.dalrano.module.chat.sdk.model.ConversationEntity
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module.chat.sdk.model.UserEntity
import com.dalrano.permission.CompatPermission
import com.orhanobut.logger.Logger
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TalkType.TT_Audience
import com.lantalix.proto.TalkType.TT_Hyperlink
import com.lantalix.proto.TalkType.TT_LinkText
import com.lantalix.proto.TalkType.TT_None
import com.lantalix.proto.TalkType.TT_Photo
import com.lantalix.proto.TalkType.TT_Text
import com.lantalix.proto.TalkType.TT_Tip
import com.lantalix.proto.TalkType.TT_Video
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserStdMsg
import java.io.File

/**
 * Holds no state of its own; every lookup goes through ChatManager.get().
 */
object ModelHelper {

    /**
     * UserInfo 转换成 UserEntity
     */
    fun toUserEntity(userInfo: UserInfo): UserEntity {
        val entity = UserEntity()
        entity.uid = userInfo.userId
        entity.avatar = userInfo.avatar
        entity.name = userInfo.nickName
        return entity
    }

    /**
     * 解析发送方传过来的Msg，并且转换成MessageEntity
     */
    fun toMessageEntity(msg: UserStdMsg?): MessageEntity? {
        // The safe call covers both a null msg and a null body, and either case returns null after
        // logging.
        if (msg?.msgPbBody == null) {
            Logger.e("receiveChatMessage , msg.msgPbBody == null , msg $msg")
            return null
        }
        val chatType = typeOfValue(msg.msgType)
        // The other paths stamp System.currentTimeMillis(), so the server time is multiplied by
        // 1000 to match that scale: a msgTime of 1700000000 becomes 1700000000000.
        return toMessageEntity(
            isSend = false,
            chatType = chatType,
            msg = msg.msgPbBody,
            fromUid = msg.fromUid,
            toUid = msg.toUid,
            createTime = 1000 * msg.msgTime
        )
    }

    /**
     * 创建消息实体
     */
    fun createMessageEntity(
        isSend: Boolean, chatType: ChatType, msg: TalkMsg, fromUid: Long, toUid: Long
    ): MessageEntity? {
        // The branch only decides the isSend flag; both paths stamp the current time instead of a
        // server time.
        return if (isSend) {
            createSendMessageEntity(chatType, msg, fromUid, toUid)
        } else {
            createReceiveMessageEntity(chatType, msg, fromUid, toUid)
        }
    }

    private fun createReceiveMessageEntity(
        chatType: ChatType, msg: TalkMsg, fromUid: Long, toUid: Long
    ): MessageEntity? {
        return toMessageEntity(
            isSend = false,
            chatType = chatType,
            msg = msg,
            fromUid = fromUid,
            toUid = toUid,
            createTime = System.currentTimeMillis()
        )
    }

    private fun createSendMessageEntity(
        chatType: ChatType, msg: TalkMsg, fromUid: Long, toUid: Long
    ): MessageEntity? {
        return toMessageEntity(
            isSend = true,
            chatType = chatType,
            msg = msg,
            fromUid = fromUid,
            toUid = toUid,
            createTime = System.currentTimeMillis()
        )
    }

    /**
     * The shared builder behind every path that creates a message; any null from the lookups or
     * the body aborts the whole entity.
     */
    private fun toMessageEntity(
        isSend: Boolean,
        chatType: ChatType,
        msg: TalkMsg,
        fromUid: Long,
        toUid: Long,
        createTime: Long
    ): MessageEntity? {
        val msgType = msg.type.toInt()
        // Both users must already be in the user cache; an uncached sender or receiver makes the
        // message null instead of loading the user.
        val sender = ChatManager.get().userManager.userCache.queryUser(fromUid) ?: return null
        val receiver = ChatManager.get().userManager.userCache.queryUser(toUid) ?: return null
        val body = toMessageBody(msgType, msg) ?: return null
        val entity = MessageEntity()
        // Each call draws a new id, so converting the same protocol message twice gives two
        // distinct entities.
        entity.messageId = messageId()
        // The room id is derived from the chat type and both user ids, which groups the message
        // with its conversation.
        entity.roomId = roomId(
            chatType = chatType.value,
            senderId = fromUid,
            receiverId = toUid
        )
        entity.senderId = fromUid
        entity.receiverId = toUid
        entity.createTime = createTime
        entity.isSend = isSend
        // Received messages are also marked SENDING here; this builder sets no other state.
        entity.sendState = SENDING.value
        entity.type = msgType
        // The body is kept both as JSON, which is what the stored form carries, and as an object
        // for immediate use.
        entity.content = body.toJson()
        entity.body = body
        entity.sender = sender
        entity.receiver = receiver
        entity.chatType = chatType.value
        return entity
    }

    /**
     * Maps a talk type to its body class and returns null for types it does not know, which drops
     * the message upstream.
     */
    private fun toMessageBody(type: Int, msgPbBody: TalkMsg?): MessageBody? {
        if (msgPbBody == null) return null
        val body: MessageBody? = when {
            type == TT_None.value -> {
                MessageTipBody(msgPbBody.text)
            }
            type == TT_Text.value -> {
                MessageTextBody(msgPbBody.text)
            }
            type == TT_LinkText.value -> {
                MessageLinkTextBody(msgPbBody.linkText)
            }
            // The photo's remote URL is stored in the local path field; no image download happens
            // here.
            type == TT_Photo.value -> {
                MessageImageBody(
                    imgLocalPath = msgPbBody.photo.url,
                    photo = msgPbBody.photo
                )
            }
            type == TT_Audience.value -> {
                // 音频需要下载，并且替换url
                val voiceUrl = msgPbBody.audio.url
                // A media file is downloaded only when its URL starts with "http" and storage
                // write permission is granted; otherwise the body keeps the raw URL as its path.
                // The prefix check is case-sensitive.
                if (voiceUrl.startsWith("http".lowercase()) && CompatPermission.isPermissionGranted(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // The file name is the MD5 of the URL, so the same URL always maps to the same
                    // file in the voice directory.
                    val receiveVoiceFile = File(
                        StorageDirectory.getVoiceReceiveDirectory(),
                        "${MD5Util.encode(voiceUrl)}.mp3"
                    )
                    // The download runs on the calling thread and returns a File before the body
                    // is built.
                    val voiceFile = Downloader.downloadFile(receiveVoiceFile, voiceUrl)
                    // A failed download yields a null body, and toMessageEntity then returns null
                    // for the whole message.
                    if (voiceFile != null) {
                        MessageVoiceBody(voiceFile.absolutePath, msgPbBody.audio)
                    } else null
                } else {
                    MessageVoiceBody(voiceUrl, msgPbBody.audio)
                }
            }
            type == TT_Video.value -> {
                // 视频需要下载，并且替换url
                val videoUrl = msgPbBody.video.url
                // As with audio, only URLs starting with "http" are passed to the downloader,
                // and only when permission is granted.
                if (videoUrl.startsWith("http".lowercase()) && CompatPermission.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Video files are named the same way as voice files but use the .mp4 extension
                    // and the video directory.
                    val receiveVideoFile = File(
                        StorageDirectory.getVideoReceiveDirectory(), "${MD5Util.encode(videoUrl)}.mp4"
                    )
                    val videoFile = Downloader.downloadFile(receiveVideoFile, videoUrl)
                    // As with voice, a failed video download discards the message instead of
                    // falling back to the URL.
                    if (videoFile != null) {
                        MessageVideoBody(videoFile.absolutePath, msgPbBody.video)
                    } else null
                } else {
                    MessageVideoBody(videoUrl, msgPbBody.video)
                }
            }
            type == TT_Hyperlink.value -> {
                MessageLinkImageBody(linkInfo = msgPbBody.hyperlink)
            }
            type == TT_Tip.value -> {
                MessageCardTipBody(linkInfo = msgPbBody.tip)
            }
            else -> {
                null
            }
        }
        return body
    }

    /**
     * Rebuilds the body from stored JSON content. Unlike the protocol mapping it never returns
     * null, so every filled message gets a body.
     */
    private fun toMessageBody(message: MessageEntity): MessageBody {
        val type = message.type
        val body = when {
            type == TT_None.value -> {
                MessageTipBody().toBody(message.content)
            }
            type == TT_Text.value -> {
                MessageTextBody().toBody(message.content)
            }
            type == TT_LinkText.value -> {
                MessageLinkTextBody().toBody(message.content)
            }
            type == TT_Photo.value -> {
                MessageImageBody().toBody(message.content)
            }
            type == TT_Audience.value -> {
                MessageVoiceBody().toBody(message.content)
            }
            type == TT_Video.value -> {
                MessageVideoBody().toBody(message.content)
            }
            type == TT_Hyperlink.value -> {
                MessageLinkImageBody().toBody(message.content)
            }
            type == TT_Tip.value -> {
                MessageCardTipBody().toBody(message.content)
            }
            else -> {
                // An unknown stored type still renders, as a tip whose text is the literal
                // placeholder.
                MessageTipBody().toBody("未知消息")
            }
        }
        return body
    }

    /**
     * 填充消息实体
     */
    fun fillMessageEntity(messageList: List<MessageEntity>) {
        // Fills each message in place; nothing is returned and the list is not copied.
        for (item in messageList) {
            fillMessageEntity(item)
        }
    }

    /**
     * 填充消息实体
     */
    fun fillMessageEntity(message: MessageEntity?) {
        if (message == null) return
        // Unlike the builder, this uses getUserEntity rather than the cache query, and it assigns
        // whatever that returns, including null.
        message.sender = ChatManager.get().userManager.getUserEntity(message.senderId)
        message.receiver = ChatManager.get().userManager.getUserEntity(message.receiverId)
        // Must run after the entity's type and content are set, because the body is rebuilt from
        // those two fields.
        message.body = toMessageBody(message)
    }

    /**
     * MessageEntity 转 ConversationEntity
     */
    fun toConversationEntity(
        message: MessageEntity, messageCount: Int, draft: String
    ): ConversationEntity {
        // The draft and count given here replace the empty draft set by createConversationEntity.
        val entity = createConversationEntity(message)
        entity.draft = draft
        entity.messageCount = messageCount
        return entity
    }

    /**
     * Builds a one-to-one conversation whose display fields come from the other party of the last
     * message.
     */
    private fun createConversationEntity(message: MessageEntity): ConversationEntity {
        val isSend = message.isSend
        val sender = message.sender
        val receiver = message.receiver
        val entity = ConversationEntity()
        entity.roomId = message.roomId
        // For a sent message the icon comes from the receiver and for a received one from the
        // sender, so the list shows the partner. A missing user gives an empty string.
        entity.icon = if (isSend) receiver?.avatar ?: "" else sender?.avatar ?: ""
        entity.name = if (isSend) receiver?.name ?: "" else sender?.name ?: ""
        entity.senderId = message.senderId
        entity.receiverId = message.receiverId
        entity.createTime = message.createTime
        entity.draft = ""
        entity.lastMessageId = message.messageId
        entity.lastMessage = message
        entity.sender = sender
        entity.receiver = receiver
        entity.chatType = message.chatType
        // Zero marks a conversation that is not grouped under a system conversation.
        entity.parentChatType = 0
        return entity
    }

    /**
     * 创建系统会话实体
     */
    fun createSystemConversationEntity(message: MessageEntity): ConversationEntity {
        val sender = message.sender
        val receiver = message.receiver
        val entity = ConversationEntity()
        entity.roomId = ""
        // Only the BOTTLE chat type has an icon and name; any other type gets the placeholder text
        // for both.
        entity.icon =
            if (message.chatType == ChatType.BOTTLE.value) SystemConversation.BOTTLE.conversationIcon else "未知"
        entity.name =
            if (message.chatType == ChatType.BOTTLE.value) SystemConversation.BOTTLE.conversationName else "未知"
        entity.senderId = message.senderId
        entity.receiverId = message.receiverId
        entity.createTime = message.createTime
        entity.draft = ""
        entity.lastMessageId = message.messageId
        entity.lastMessage = message
        entity.sender = sender
        entity.receiver = receiver
        entity.chatType = CHAT.value
        // Keeping the original chat type here is what distinguishes this system entry from an
        // ordinary CHAT conversation.
        entity.parentChatType = message.chatType
        return entity
    }

    /**
     * 填充会话实体
     */
    fun fillConversationEntity(conversations: List<ConversationEntity>) {
        // Fills each conversation in place, one database or cache lookup per field per item.
        for (item in conversations) {
            fillConversationEntity(item)
        }
    }

    /**
     * 填充会话实体
     */
    fun fillConversationEntity(conversation: ConversationEntity?) {
        if (conversation == null) return
        // Only lastMessageId is persisted, so the last message is queried again by that id; this
        // call does not run fillMessageEntity on the result.
        conversation.lastMessage =
            ChatManager.get().messageManager.queryMessage(conversation.lastMessageId)
        // The sender and receiver are refetched by id and may be null if the user manager has no
        // such user.
        conversation.sender = ChatManager.get().userManager.getUserEntity(conversation.senderId)
        conversation.receiver =
            ChatManager.get().userManager.getUserEntity(conversation.receiverId)
    }

}
