package com.dalrano.module.chat.message

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module_chat.R

/**
 * 私聊页面，extras：userId 对方ID（Long），type 会话类型（默认普通聊天）
 */
@Route(path = "/chat/ChatNewActivity")
class ChatNewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getLongExtra("userId", 0L)
        val chatType = intent.getIntExtra("type", ChatType.CHAT.value)
        if (userId <= 0L) {
            finishView()
            return
        }
        setContentView(R.layout.chat_activity)
        val toolbar = findViewById<BToolBar>(R.id.toolbar)
        toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        // 漂流瓶不显示对方身份
        if (chatType == ChatType.BOTTLE.value) {
            toolbar.setTitle(ChatType.BOTTLE.typeName)
        } else {
            ChatManager.get().userManager.getUserEntity(userId) {
                if (!isFinishing) toolbar.setTitle(it?.name ?: "")
            }
        }

        val fragment = ChatFragment()
        fragment.userId = userId
        fragment.chatTypeValue = chatType
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()
    }
}
