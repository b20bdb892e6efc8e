/*
 * Initialises the chat manager first and the new-message notifier second, and does nothing in
 * asyncInit.
 */
package com.dalrano.module.chat.sdk

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.chat.service.ChatNotifyManager

/**
 * 启动聊天SDK：登录、消息、会话的回调关系，以及新消息提醒的服务
 */
class IMModuleInit : ModuleInit() {

    override fun init(application: Application?) {
        ChatManager.get().init()
        ChatNotifyManager.get().init()
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "IMModuleInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        // True only when the process name equals the package name, which is the app's default main
        // process.
        return application?.packageName == processName
    }
}
