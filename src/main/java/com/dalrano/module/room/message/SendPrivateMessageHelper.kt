/*
 * Opens a whisper input dialog that sends a private message to uid through the room model. An
 * unsent draft is kept in a persisted preference between openings.
 */
package com.dalrano.module.room.message

import androidx.fragment.app.FragmentManager
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.room.RoomEngine

object SendPrivateMessageHelper {
    /**
     * Holds the draft text, which prefills the dialog and is written back when the dialog is
     * dismissed.
     */
    private var roomSendMessage by Preference("room_send_message", "")

    fun showMessageInputDialog(
        manager: FragmentManager?,
        uid: Long
    ) {
        if (manager == null) return
        val dialog = MessageInputDialog2()
        dialog.apply {
            setSendTextHint("悄悄话~")
            setChineseLimit(50)
            setSendText(roomSendMessage)
            setMessageInputListener2(object : MessageInputDialog2.MessageInputListener2 {
                override fun onSendMessage(msg: String) {
                    // The draft is cleared before validation, so an empty send also discards it.
                    // An empty message shows a toast and leaves the dialog open.
                    roomSendMessage = ""
                    if (msg.isNullOrEmpty()) {
                        ToastUtils.showLong("请输入要说的内容")
                    } else {
                        dialog.dismiss()
                        RoomEngine.get().roomModel.sendPrivateMessage(msg, uid)
                    }
                }

                override fun onDismiss(msg: String) {
                    roomSendMessage = msg ?: ""
                }
            })
            show(manager)
        }
    }
}
