/*
 * Text entry dialog with a send button. The caller sets the text, hint, button label, character
 * limit and listeners before showing it, and onViewCreated applies them once when the view is
 * built. Sending reads the text, clears the field and passes the text to both listeners while the
 * dialog stays open. Tapping the surrounding layout dismisses the dialog and reports the unsent
 * text to messageInputListener2.onDismiss.
 */
package com.dalrano.module.base.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.dalrano.base.utils.KeyboardUtil
import com.dalrano.base.view.BEditText
import com.dalrano.base.view.ResizeRelativeLayout
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseDialogFragment
import com.gyf.immersionbar.ImmersionBar

open class MessageInputDialog2 : BaseDialogFragment() {
    //消息输入监听
    var messageInputListener: MessageInputListener? = null

    //消息输入监听
    var messageInputListener2: MessageInputListener2? = null

    //发送的内容
    var sendText = ""

    //确定按钮的文字
    var confirmButtonText = "发送"

    //输入框的提示
    var sendTextHint = ""

    //输入框字符限制
    var chineseLimit = -1

    // Setter forms of the fields above, as the Kotlin callers write them.
    @JvmName("messageInputListener2Of") fun setMessageInputListener2(l: MessageInputListener2?) { messageInputListener2 = l }
    /**
     * Each property already has a JVM setter with this name, so each function gets a distinct JVM
     * name to avoid a signature clash.
     */
    @JvmName("sendTextOf") fun setSendText(text: String) { sendText = text }
    @JvmName("sendTextHintOf") fun setSendTextHint(hint: String) { sendTextHint = hint }
    @JvmName("chineseLimitOf") fun setChineseLimit(limit: Int) { chineseLimit = limit }

    interface MessageInputListener {
        fun onSendMessage(msg: String)
    }

    interface MessageInputListener2 : MessageInputListener {
        fun onDismiss(msg: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adjust-pan shifts the window up when the keyboard opens instead of resizing it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_input_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this, true).keyboardEnable(
            true,
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        ).init()
        val resizeRelativeLayout = view.findViewById<ResizeRelativeLayout>(R.id.resize_layout)
        val messageTextView = view.findViewById<BEditText>(R.id.text_message)
        val sendButton = view.findViewById<Button>(R.id.btn_send)
        // The text typed so far goes to onDismiss, so the caller can keep a draft that was never
        // sent.
        resizeRelativeLayout.setOnClickListener {
            dismiss()
            messageInputListener2?.onDismiss(messageTextView.text.toString())
        }
        // The fields are read only here, so changing them after the view is created does not
        // affect the dialog on screen.
        messageTextView.setText(sendText)
        messageTextView.hint = sendTextHint
        try {
            // This moves the cursor to the end of the preset text, and any exception from the call
            // is ignored.
            messageTextView.setSelection(messageTextView.text?.length ?: 0)
        } catch (ignored: Exception) {

        }
        // The default of -1, or any value of 0 or less, leaves no limit applied.
        if (chineseLimit > 0) {
            messageTextView.setChineseLimit(chineseLimit)
        }
        // Showing the keyboard is deferred by 50 ms onto the view's queue instead of running
        // during view creation.
        messageTextView.postDelayed({ KeyboardUtil.showKeyboard(messageTextView) }, 50)
        sendButton.text = confirmButtonText
        sendButton.setOnClickListener {
            // The text is captured before the field is cleared. A MessageInputListener2 set as
            // messageInputListener2 gets onSendMessage through that field as well.
            val message = "${messageTextView.text}"
            messageTextView.setText(null)
            messageInputListener?.onSendMessage(message)
            messageInputListener2?.onSendMessage(message)
        }
    }

    fun show(manager: FragmentManager) {
        // The dialog is added under the fixed tag "MessageInputDialog2".
        super.show(manager, "MessageInputDialog2")
    }
}
