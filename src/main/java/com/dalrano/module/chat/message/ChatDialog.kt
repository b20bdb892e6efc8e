package com.dalrano.module.chat.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module_chat.R
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

/**
 * 弹窗样式的私聊，盖在当前页面（如房间）上面。
 * extras：userInfo 或 userHead（对方），或 userId；type 会话类型（默认普通聊天）
 */
@Route(path = "/chat/ChatDialog")
class ChatDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userInfo = intent.getSerializableExtra("userInfo") as UserInfo?
        val userHead = intent.getSerializableExtra("userHead") as UserHead?
        val userId = userInfo?.userId ?: userHead?.userId ?: intent.getLongExtra("userId", 0L)
        val chatType = intent.getIntExtra("type", ChatType.CHAT.value)
        if (userId <= 0L) {
            finishView()
            return
        }
        setContentView(R.layout.chat_dialog_activity)
        // 点击弹窗外面关闭
        findViewById<View>(R.id.root_layout).setOnClickListener { finishView() }
        findViewById<View>(R.id.content_layout).setOnClickListener { }
        findViewById<View>(R.id.close_view).setOnClickListener { finishView() }

        val titleView = findViewById<TextView>(R.id.title_view)
        val name = userInfo?.nickName ?: userHead?.nickName
        if (chatType == ChatType.BOTTLE.value) {
            titleView.text = ChatType.BOTTLE.typeName
        } else if (!name.isNullOrEmpty()) {
            titleView.text = name
        } else {
            ChatManager.get().userManager.getUserEntity(userId) {
                if (!isFinishing) titleView.text = it?.name ?: ""
            }
        }

        val fragment = ChatFragment()
        fragment.userId = userId
        fragment.chatTypeValue = chatType
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
