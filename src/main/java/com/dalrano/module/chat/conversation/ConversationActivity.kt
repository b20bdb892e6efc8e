/*
 * Hosts a ConversationFragment, with its toolbar shown, for the conversation type given in the
 * type extra, inside a FrameLayout built in code.
 */
package com.dalrano.module.chat.conversation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.enums.ChatType

/**
 * 某一类会话的列表页（如漂流瓶），extras：type 会话类型
 */
@Route(path = "/chat/ConversationActivity")
class ConversationActivity : BaseActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // After recreation the saved container id is reused so the id stays the same; a new id is
        // generated only on first creation.
        container.id = savedInstanceState?.getInt("container_id", View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        containerId = container.id
        setContentView(container)
        UIUtils.setStatusBarColor(this, true)
        // Without the extra, the type defaults to ChatType.CHAT.
        val type = intent.getIntExtra("type", ChatType.CHAT.value)
        supportFragmentManager.beginTransaction()
            .replace(container.id, ConversationFragment.newInstance(type, true))
            .commitNowAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can reuse the id.
        outState.putInt("container_id", containerId)
    }
}
