/*
 * Shared chat hub that owns the login, message, conversation and user managers and tracks the open
 * room. init links them: loginManager notifies all four plus DaoManager, messageManager notifies
 * conversationManager, and this class notifies both. startChat and endChat then broadcast room
 * changes to every registered CallBack. init must run first, or no manager hears room events.
 */
package com.dalrano.module.chat.sdk

import androidx.lifecycle.Observer
import com.dalrano.module.base.push.AppPushManager
import com.dalrano.module.chat.sdk.dao.DaoManager
import com.dalrano.module.chat.sdk.helper.ChatID

class ChatManager {
    val callbacks: ArrayList<CallBack> = ArrayList()

    var currentRoomId: String? = null
        private set

    fun addCallBack(callback: CallBack) {
        // Duplicates are skipped, so each callback gets one event per startChat or endChat.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallBack(callback: CallBack) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    interface CallBack {
        fun onStartChat(roomId: String)
        fun onEndChat()
    }

    companion object {
        // Lazily created shared instance
        private var manager: ChatManager? = null
            get() {
                // Built on first read, so get never sees null; @Synchronized keeps two threads
                // from building two.
                if (field == null) {
                    field = ChatManager()
                }
                return field
            }

        @Synchronized
        fun get(): ChatManager {
            return manager!!
        }
    }

    val loginManager = LoginManager()
    val messageManager = MessageManager()
    val conversationManager = ConversationManager()
    val userManager = UserManager()

    /**
     * A follow that makes a friend opens the chat with an invite message. One instance, so a
     * repeated init does not observe twice.
     */
    private val inviteUserChatObserver = Observer<Long> {
        messageManager.sendInviteMessage(it, "我们已经是好友了，快来聊天吧")
    }

    fun init() {
        loginManager.addCallBack(messageManager)
        loginManager.addCallBack(conversationManager)
        loginManager.addCallBack(userManager)
        loginManager.addCallBack(DaoManager.get())

        messageManager.addCallBack(conversationManager)

        addCallBack(messageManager)
        addCallBack(conversationManager)

        AppPushManager.get().viewModel.inviteUserChat.observeForever(inviteUserChatObserver)
    }

    fun startChat(chatType: Int, uid: Long) {
        // Set before notifying, so callbacks that read currentRoomId see the new room.
        currentRoomId = ChatID.roomId(chatType, uid)
        for (call in callbacks) {
            call.onStartChat(currentRoomId!!)
        }
    }

    fun endChat() {
        currentRoomId = null
        for (call in callbacks) {
            call.onEndChat()
        }
    }
}
