/*
 * Shows a dialog for setting the room password and sends the entered value to the room model.
 * Confirm wraps the text in a RoomBase builder that holds only passwd, calls setRoomInfo and
 * dismisses. Tapping the root layout dismisses without saving.
 */
package com.dalrano.module.room.setting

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
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RoomBase

class SettingRoomPasswordDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_room_password_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            // The text is sent as typed with no length check, so an empty field or fewer than four
            // characters still goes through.
            val password = requireView().findViewById<BEditText>(R.id.edit_room_password_view).text.toString()
            val builder = RoomBase.Builder().passwd(password)
            RoomEngine.get().getRoomModel().setRoomInfo(builder)
            dismiss()
        }

        // The length filter caps input at four characters.
        requireView().findViewById<BEditText>(R.id.edit_room_password_view).filters =
            arrayOf(InputFilter.LengthFilter(4))
        requireView().findViewById<BEditText>(R.id.edit_room_password_view).hint = "请设置房间密码"

    }

}
