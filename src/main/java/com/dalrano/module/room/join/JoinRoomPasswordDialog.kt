/*
 * Collects a room password in a dialog and reports it through CallBack when the dialog closes. The
 * confirm button stores the typed text before dismissing, while a tap on the surrounding root
 * layout clears it. As a result, onDismiss passes either the entered text or null.
 */
package com.dalrano.module.room.join

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dalrano.base.view.BEditText
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R

class JoinRoomPasswordDialog(private val callback: CallBack? = null) : BaseDialogFragment() {

    /**
     * Stays null unless confirm was pressed; onDismiss hands this value to the callback as the
     * answer.
     */
    private var password: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.join_room_password_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the framework after a recreation, it has lost its callback and closes; the
        // activity asks again.
        if (callback == null) {
            dismissAllowingStateLoss()
            return
        }
        getView()!!.findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            // Cleared so that a dismissal from the outer area reports no password.
            password = null
            dismiss()
        }
        getView()!!.findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            password = getView()!!.findViewById<BEditText>(R.id.edit_room_password_view).text.toString()
            dismiss()
        }
        getView()!!.findViewById<BEditText>(R.id.edit_room_password_view)
            .setFilters(arrayOf(InputFilter.LengthFilter(4)))
        getView()!!.findViewById<BEditText>(R.id.edit_room_password_view).hint = "请输入房间密码"
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (callback != null) {
            callback.onDismiss(password)
        }
    }

    interface CallBack {

        fun onDismiss(password: String?)

    }

}
