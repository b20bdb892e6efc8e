/*
 * Opens a MessageInputDialog2 set up from the arguments and returns it, wrapping the caller's
 * listener so the dialog closes before each message is passed on.
 */
package com.dalrano.module.base.util

import androidx.fragment.app.FragmentManager
import com.dalrano.module.base.view.dialog.MessageInputDialog2

object InputUtils {

    fun showMessageInputDialog(manager: FragmentManager,
                               sendText: String = "",
                               hint: String = "",
                               confirmText: String = "确定",
                               chineseLimit: Int = -1,
                               listener: MessageInputDialog2.MessageInputListener) = let {

        val dialog = MessageInputDialog2()
        dialog.sendText = sendText
        dialog.sendTextHint = hint
        dialog.confirmButtonText = confirmText
        dialog.chineseLimit = chineseLimit
        // The dialog gets this wrapper, so each sent message first dismisses it and then reaches
        // the caller's listener.
        dialog.messageInputListener = object : MessageInputDialog2.MessageInputListener{

            override fun onSendMessage(msg: String) {
                dialog.dismiss()
                listener?.onSendMessage(msg)
            }

        }
        dialog.show(manager)
        // As the let block's last expression, this is what the function returns.
        dialog

    }

}
