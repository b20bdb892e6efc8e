/*
 * Process-wide singleton that starts and binds ChatService, then forwards incoming conversations
 * to it while vibrating and ringing at most once per two seconds. init starts the service and then
 * binds it; the connection keeps the bound ChatService and hands it jumpChatDialogActivityList.
 * addConversation falls back to binding again when no service is connected yet. The
 * conversationPage flag is only stored and read back here.
 */
package com.dalrano.module.chat.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.dalrano.appupdate.utils.LogUtil
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.chat.sdk.model.ConversationEntity

class ChatNotifyManager {
    private var conversationPage = false
    /**
     * Handed to the service each time a connection is made, so entries added before init are in
     * place on the first bind.
     */
    val jumpChatDialogActivityList = ArrayList<Class<*>>()
    /**
     * 避免重复震动
     */
    private var vibrator: Long = 0
    private var mService: ChatService? = null
    fun init() {
        //启动服务
        try {
            val app: Context = ApplicationProxy.get().application
            app.startService(Intent(app, ChatService::class.java))
        } catch (e: Exception) {
            LogUtil.i("ChatReminderService", "e:" + e.localizedMessage)
        }

        //绑定
        bindService()
    }

    private fun bindService() {
        val app: Context = ApplicationProxy.get().application
        val intent = Intent(app, ChatService::class.java)
        app.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is ChatService.LocalBinder) {
                mService = service.service
                mService?.jumpChatDialogActivityList(jumpChatDialogActivityList)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    fun getConversationPage(): Boolean {
        return conversationPage
    }

    fun setConversationPage(conversationPage: Boolean) {
        this.conversationPage = conversationPage
    }

    fun addConversation(conversation: ConversationEntity?) {
        val current = System.currentTimeMillis()
        // Example: a call at 5000 ms after a vibration at 4000 ms gives 1000, which is not over
        // 2000, so there is no vibration or ringtone, but the conversation is still forwarded.
        if (current - vibrator > 2000) {
            vibrator = current
            //震动通知
            VibratorUtils.vibrator()
            //播放声音
            VibratorUtils.ringtone()
        }
        if (null != mService) {
            mService!!.addConversation(conversation)
        } else {
            // The conversation passed to this call is not queued; only later calls reach the
            // service once the bind completes.
            bindService()
        }
    }

    companion object {
        private var manager: ChatNotifyManager? = null
        private fun getManager(): ChatNotifyManager {
            if (manager == null) {
                manager = ChatNotifyManager()
            }
            return manager!!
        }

        /**
         * Only get is synchronized; the lazy creation in getManager relies on being reached
         * through it.
         */
        @Synchronized
        fun get(): ChatNotifyManager {
            return getManager()
        }
    }
}
