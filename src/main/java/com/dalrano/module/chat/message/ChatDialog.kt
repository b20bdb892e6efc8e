/*
 * Shows a one-to-one chat as a bottom panel over the previous screen. onCreate resolves the peer's
 * id and builds a dimmed full-screen root. The root holds a white panel with a title bar and a
 * fragment container, and onCreate then puts a ChatFragment in that container. The container's
 * view id is stored in onSaveInstanceState and reused on recreation, so the fragment manager finds
 * the same container again.
 */
package com.dalrano.module.chat.message

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

/**
 * 弹窗样式的私聊，从底部弹出，盖在当前页面（如房间）上面，点外面关闭。
 * extras：userInfo 或 userHead（对方），或 userId；type 会话类型（默认普通聊天）
 */
@Route(path = "/chat/ChatDialog")
class ChatDialog : BaseActivity() {

    private var containerId = 0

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
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.parseColor("#80000000"))
        root.setOnClickListener { finishView() }

        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        // A clickable panel consumes its own taps, so only taps on the dimmed area around it reach
        // the root's finishView listener.
        content.isClickable = true
        // The panel is two thirds of the screen height: on a 2400 px tall screen it is 1600 px,
        // pinned to the bottom.
        val contentLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenHeight(this) * 2 / 3)
        contentLp.gravity = Gravity.BOTTOM
        root.addView(content, contentLp)

        val header = FrameLayout(this)
        content.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 48)))
        val titleView = TextView(this)
        titleView.textSize = 16f
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.setTextColor(Color.BLACK)
        header.addView(titleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val closeView = ImageView(this)
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeView.setOnClickListener { finishView() }
        val closeSize = UIUtils.dip2px(this, 48)
        header.addView(closeView, FrameLayout.LayoutParams(closeSize, closeSize, Gravity.END or Gravity.CENTER_VERTICAL))

        val container = FrameLayout(this)
        // getInt returns 0 for an absent key, so 0 means no saved id and a new one is generated.
        containerId = savedInstanceState?.getInt("containerId", 0)?.takeIf { it != 0 } ?: View.generateViewId()
        container.id = containerId
        content.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        val name = userInfo?.nickName ?: userHead?.nickName
        if (chatType == ChatType.BOTTLE.value) {
            titleView.text = ChatType.BOTTLE.typeName
        } else if (!name.isNullOrEmpty()) {
            titleView.text = name
        } else {
            // With no name in the extras, the title comes from the user manager and is dropped if
            // the screen is already finishing when the answer arrives.
            ChatManager.get().userManager.getUserEntity(userId) {
                if (!isFinishing) titleView.text = it?.name ?: ""
            }
        }

        val fragment = ChatFragment()
        fragment.userId = userId
        fragment.chatTypeValue = chatType
        // replace removes any fragment restored into this container, so one ChatFragment remains.
        // Committing now attaches it before onCreate returns, and allowing state loss avoids an
        // exception after state was saved.
        supportFragmentManager.beginTransaction().replace(container.id, fragment)
            .commitNowAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    override fun finish() {
        super.finish()
        // Zero for both animations, so the screen closes without a transition.
        overridePendingTransition(0, 0)
    }
}
