/*
 * Full-screen one-to-one chat. onCreate reads the peer id and chat type from the intent and stacks
 * a toolbar above a container that fills the rest of the screen. It then places a ChatFragment in
 * that container. The container id survives recreation through the saved state, so a restored
 * fragment is found in it and then replaced by the new one.
 */
package com.dalrano.module.chat.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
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

    private var containerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getLongExtra("userId", 0L)
        val chatType = intent.getIntExtra("type", ChatType.CHAT.value)
        // A missing or non-positive userId ends in finishView before any view is built.
        if (userId <= 0L) {
            finishView()
            return
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val toolbar = BToolBar(this)
        // If the toolbar has no view with this id, no back handler is set.
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener { finishView() }
        layout.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val container = FrameLayout(this)
        // 0 is the getInt default for an absent key, so it means no saved id.
        containerId = savedInstanceState?.getInt("containerId", 0)?.takeIf { it != 0 } ?: View.generateViewId()
        container.id = containerId
        layout.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        UIUtils.setStatusBarColor(this, true)

        // 漂流瓶不显示对方身份
        if (chatType == ChatType.BOTTLE.value) {
            toolbar.setTitle(ChatType.BOTTLE.typeName)
        } else {
            // The title arrives asynchronously and is dropped if the page is already finishing by
            // then.
            ChatManager.get().userManager.getUserEntity(userId) {
                if (!isFinishing) toolbar.setTitle(it?.name ?: "")
            }
        }

        val fragment = ChatFragment()
        fragment.userId = userId
        fragment.chatTypeValue = chatType
        supportFragmentManager.beginTransaction().replace(container.id, fragment)
            .commitNowAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }
}
