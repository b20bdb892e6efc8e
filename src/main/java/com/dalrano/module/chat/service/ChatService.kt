/*
 * Posts a notification for a new chat conversation, and when that notification is tapped it starts
 * this service again so it can open the chat with the other participant. addConversation builds a
 * PendingIntent back to this service that carries userId and type. onStartCommand reads those
 * extras and calls openChat, which shows either a chat dialog or the full chat screen, depending
 * on the top activity. Clients that bind get this instance through LocalBinder and set the
 * dialog-triggering activities with jumpChatDialogActivityList.
 */
package com.dalrano.module.chat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.chat.conversation.ConversationContent
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.model.ConversationEntity
import com.dalrano.module_chat.R

/**
 * 新消息的通知栏提醒，点击通知打开对应的聊天
 */
class ChatService : Service() {

    inner class LocalBinder : Binder() {
        val service: ChatService
            get() = this@ChatService
    }

    private val binder = LocalBinder()

    /**
     * 这些页面在最上层时，用聊天弹窗代替聊天页面
     */
    private val jumpChatDialogActivityList = ArrayList<Class<*>>()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which a sticky restart can deliver, or a missing extra gives 0, and 0
        // opens nothing.
        val userId = intent?.getLongExtra("userId", 0L) ?: 0L
        if (userId > 0) {
            openChat(userId, intent!!.getIntExtra("type", 0))
        }
        return START_STICKY
    }

    fun jumpChatDialogActivityList(list: List<Class<*>>) {
        // The previous list is replaced, not merged.
        jumpChatDialogActivityList.clear()
        jumpChatDialogActivityList.addAll(list)
    }

    fun addConversation(conversation: ConversationEntity?) {
        if (conversation == null) return
        // 正在看会话列表时不再提醒
        if (ChatNotifyManager.get().getConversationPage() && ActivityWatcher.hasResumeActivity()) return
        val loginUid = ChatManager.get().loginManager.loginUid
        // The other party is whichever of sender and receiver is not the logged-in user. For
        // example, sender 5, receiver 9 and login 5 give 9.
        val userId = if (conversation.senderId == loginUid) conversation.receiverId else conversation.senderId
        val content = conversation.lastMessage?.let { ConversationContent.getConversationContent(it) } ?: ""

        val intent = Intent(this, ChatService::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra("type", conversation.chatType)
        // One request code per room serves as both the PendingIntent identity and the notification
        // id. A newer message in the same room therefore replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        val requestCode = conversation.roomId.hashCode()
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val channelId = "$packageName:chat"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // repeating this call for each notification keeps a single channel.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.douyin_launcher)
            .setContentTitle(conversation.name)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        notificationManager.notify(requestCode, notification)
    }

    private fun openChat(userId: Long, type: Int) {
        // Treats the last activity whose reference still resolves as the top of the stack.
        val top = ActivityWatcher.getActivityList().lastOrNull { it.get() != null }?.get()
        // Classes are compared by their names.
        if (top != null && jumpChatDialogActivityList.any { it.name == top.javaClass.name }) {
            // The dialog route navigates from the top activity so that the dialog opens on top of
            // it.
            ARouter.getInstance().build("/chat/ChatDialog")
                .withLong("userId", userId)
                .withInt("type", type)
                .navigation(top)
        } else {
            ARouter.getInstance().build("/chat/ChatNewActivity")
                .withLong("userId", userId)
                .withInt("type", type)
                .navigation()
        }
    }
}
