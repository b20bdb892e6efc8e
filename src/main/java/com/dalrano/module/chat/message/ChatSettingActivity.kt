/*
 * Shows the message settings screen, where both the toolbar back button and the delete item close
 * the screen. Before closing, the delete item asks the chat message manager to delete messages for
 * the room ChatManager reports as current. When no room is current it closes without deleting.
 */
package com.dalrano.module.chat.message

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.SettingItem
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module_chat.R

@Route(path = "/chat/ChatSettingActivity")
class ChatSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_setting_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("消息设置").setOnBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                finishView()
            }

        })
        findViewById<SettingItem>(R.id.delete_view).setOnClickListener {
            // The room is read at tap time, not in onCreate, so the deletion targets whichever
            // room is current when the item is tapped.
            val currentRoomId = ChatManager.get().currentRoomId
            if (currentRoomId != null) {
                ChatManager.get().messageManager.deleteMessage(currentRoomId)
            }
            finishView()
        }
    }

}
