package com.dalrano.module.chat.conversation

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module_chat.R

/**
 * 某一类会话的列表页（如漂流瓶），extras：type 会话类型
 */
@Route(path = "/chat/ConversationActivity")
class ConversationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_conversation_activity)
        val type = intent.getIntExtra("type", ChatType.CHAT.value)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ConversationFragment.newInstance(type, true))
            .commitNowAllowingStateLoss()
    }
}
