package com.dalrano.module.chat.sdk

import com.dalrano.base.utils.CoroutinePool
import com.dalrano.module.chat.sdk.cache.ConversationCache
import com.dalrano.module.chat.sdk.dao.DaoManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.chat.sdk.helper.ModelHelper
import com.dalrano.module.chat.sdk.model.ConversationEntity
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module.chat.service.ChatNotifyManager

/**
 * 会话管理：每条消息更新所在会话（最后一条消息、未读数、草稿），并把未读数的变化通知出去。
 * 漂流瓶等非普通聊天另外汇总到一个系统会话里，系统会话显示在普通聊天列表中。
 */
class ConversationManager : LoginManager.CallBack, MessageManager.CallBack, ChatManager.CallBack {

    /**
     * chatType 表示关心哪一类会话的未读数
     */
    abstract class CallBack(val chatType: ChatType) {
        open fun onUnReadCountChange(count: Int) {}

        /**
         * 会话列表有变化（新增、更新或删除）
         */
        open fun onConversationChange() {}
    }

    private var loginUid = 0L
    private var currentRoomId: String? = null
    private val callbacks = ArrayList<CallBack>()
    val conversationCache = ConversationCache()

    fun addCallBack(callback: CallBack) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallBack(callback: CallBack) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    /**
     * 未登录时未读数为0
     */
    fun getUnreadCount(type: ChatType, callback: (Int) -> Unit) {
        if (loginUid == 0L) {
            callback.invoke(0)
            return
        }
        CoroutinePool.launch({
            synchronized(this) { conversationCache.queryUnreadCount(type.value) }
        }, {
            callback.invoke(it)
        })
    }

    /**
     * 按类型读取会话，最新的在前
     */
    fun loadConversations(type: ChatType, callback: (List<ConversationEntity>) -> Unit) {
        if (loginUid == 0L) {
            callback.invoke(ArrayList())
            return
        }
        CoroutinePool.launch({
            synchronized(this) {
                conversationCache.getAllConversation(type.value).sortedByDescending { it.createTime }
            }
        }, {
            callback.invoke(it)
        })
    }

    /**
     * 保存当前聊天的草稿，会话还不存在时不保存
     */
    fun setDraft(draft: String) {
        val roomId = currentRoomId ?: return
        if (loginUid == 0L) return
        CoroutinePool.launch({
            synchronized(this) {
                val conversation = conversationCache.queryConversation(roomId)
                if (conversation != null && conversation.draft != draft) {
                    conversation.draft = draft
                    conversationCache.update(conversation)
                    true
                } else false
            }
        }, {
            if (it) notifyChange()
        })
    }

    override fun onLogin(uid: Long) {
        loginUid = uid
        conversationCache.clear()
    }

    override fun onLogout() {
        loginUid = 0L
        conversationCache.clear()
        callbacks.forEach { it.onUnReadCountChange(0) }
    }

    override fun onStartChat(roomId: String) {
        currentRoomId = roomId
        if (loginUid == 0L) return
        // 进入聊天，这个会话的消息都已读
        CoroutinePool.launch({
            synchronized(this) {
                val conversation = conversationCache.queryConversation(roomId)
                if (conversation != null && conversation.messageCount > 0) {
                    conversation.messageCount = 0
                    conversationCache.update(conversation)
                    updateSystemConversation(conversation.chatType)
                    true
                } else false
            }
        }, {
            if (it) notifyChange()
        })
    }

    override fun onEndChat() {
        currentRoomId = null
    }

    override fun onUpdateMessage(messageEntity: MessageEntity) {
        if (loginUid == 0L) return
        // 当前正在聊天的会话、自己发出的消息不计未读
        val unread = !messageEntity.isSend && messageEntity.roomId != currentRoomId
        CoroutinePool.launch({
            synchronized(this) {
                val old = conversationCache.queryConversation(messageEntity.roomId)
                // 同一条消息（如发送状态变化）不重复计数
                val sameMessage = old != null && old.lastMessageId == messageEntity.messageId
                val count = (old?.messageCount ?: 0) + if (unread && !sameMessage) 1 else 0
                val conversation = ModelHelper.toConversationEntity(messageEntity, count, old?.draft ?: "")
                if (old != null && old.lastMessage != null && old.lastMessage!!.createTime > messageEntity.createTime) {
                    // 比最后一条更早的消息只改未读数
                    old.messageCount = count
                    conversationCache.update(old)
                } else {
                    conversationCache.insertOrReplace(conversation)
                }
                if (messageEntity.chatType != ChatType.CHAT.value) {
                    updateSystemConversation(messageEntity.chatType, messageEntity)
                }
                if (unread && !sameMessage) conversationCache.queryConversation(messageEntity.roomId) else null
            }
        }, {
            notifyChange()
            if (it != null) {
                ChatNotifyManager.get().addConversation(it)
            }
        })
    }

    override fun onDeleteMessage(roomId: String) {
        if (loginUid == 0L) return
        CoroutinePool.launch({
            synchronized(this) {
                val conversation = conversationCache.queryConversation(roomId)
                conversationCache.deleteConversation(roomId)
                if (conversation != null && conversation.chatType != ChatType.CHAT.value) {
                    updateSystemConversation(conversation.chatType)
                }
            }
        }, {
            notifyChange()
        })
    }

    override fun onDeleteMessage(messageIds: List<Long>) {
        if (loginUid == 0L) return
        CoroutinePool.launch({
            synchronized(this) {
                for (id in messageIds) {
                    val conversation = conversationCache.queryConversationByLastMessageId(id) ?: continue
                    // 最后一条被删时换成这个会话里剩下的最新一条，没有了就删掉会话
                    val last = DaoManager.get().database.messageDao().queryMessageList(conversation.roomId, 0, 1).firstOrNull()
                    if (last == null) {
                        conversationCache.deleteConversation(conversation.roomId)
                    } else {
                        ModelHelper.fillMessageEntity(last)
                        conversationCache.insertOrReplace(
                            ModelHelper.toConversationEntity(last, conversation.messageCount, conversation.draft)
                        )
                    }
                }
            }
        }, {
            notifyChange()
        })
    }

    /**
     * 系统会话汇总某一类会话：未读数是这一类的总和，最后一条消息是这一类最新的一条。
     * 这一类会话都没有了就删除系统会话。
     */
    private fun updateSystemConversation(chatType: Int, message: MessageEntity? = null) {
        if (chatType == ChatType.CHAT.value) return
        val old = conversationCache.queryConversationByParentType(chatType)
        val list = conversationCache.getAllConversation(chatType)
        val last = message ?: list.maxByOrNull { it.createTime }?.lastMessage
        if (last == null) {
            if (old != null) conversationCache.delete(old)
            return
        }
        val system = ModelHelper.createSystemConversationEntity(last)
        system.messageCount = conversationCache.queryUnreadCount(chatType)
        if (old != null && old.roomId != system.roomId) {
            conversationCache.delete(old)
        }
        conversationCache.insertOrReplace(system)
    }

    private fun notifyChange() {
        for (call in ArrayList(callbacks)) {
            call.onConversationChange()
            getUnreadCount(call.chatType) { call.onUnReadCountChange(it) }
        }
    }
}
