/*
 * Lets the user edit a room's notice in a dialog and pushes the new text to the room model. The
 * editor is prefilled from the room's current base info. Confirm builds a RoomBase builder that
 * carries only the notice, hands it to setRoomInfo and dismisses. Tapping the root layout
 * dismisses without saving. While the dialog is open, a global layout listener compares the
 * window's visible height with the height it saw on the first layout and shifts the root layout's
 * bottom margin so the input container stays above the soft keyboard.
 */
package com.dalrano.module.room.setting

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RoomBase

class SettingRoomNoticeDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_room_notice_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            // Nothing is trimmed or checked for emptiness here, so an emptied editor still sends a
            // notice update.
            val notice =
                requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()?.text.toString()
            val builder = RoomBase.Builder().notice(notice)
            RoomEngine.get().getRoomModel().setRoomInfo(builder)
            dismiss()
        }

        // Prefilling with the notice from the room's cached base info means confirming without
        // edits keeps the current notice.
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()?.setText(
            RoomEngine.get().getRoomBaseInfo()?.notice)
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()?.setHint("填写房间公告")
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()
            ?.setEllipsize(TextUtils.TruncateAt.END)
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).setChineseLimit(300)
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).showCloseView(false)
        requireView().findViewById<CommonContentEditor>(R.id.edit_room_notice_view).get()?.setSupportBlank(true)

        // The listener treats its first callback as the keyboard-free state, so it has to be
        // attached before the keyboard can appear.
        requireView().findViewById<FrameLayout>(R.id.root_layout).viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in onViewCreated so it stops touching the dialog's views
        // once they are torn down.
        requireView().findViewById<FrameLayout>(R.id.root_layout).viewTreeObserver
            .removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Visible frame height recorded at the first callback; zero means it has not been measured
        // yet.
        private var fullHeight = 0
        private var softKeyboardHeight = 0
        // Holds the container's bottom coordinate rather than its height, so fullHeight minus this
        // value is the free space below the container.
        private var containerHeight = 0

        override fun onGlobalLayout() {
            val rect = Rect()
            dialog?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            // On the first pass the reference sizes are only recorded and nothing is moved.
            if (fullHeight == 0) {
                fullHeight = height
                containerHeight = requireView().findViewById<LinearLayout>(R.id.container).bottom
            } else if (fullHeight == height) {
                (requireView().findViewById<FrameLayout>(R.id.root_layout).layoutParams
                    as FrameLayout.LayoutParams).bottomMargin = 0
                // A visible height back at the reference means the keyboard has closed, so the
                // margin is reset to zero and the layout is redone.
                requireView().findViewById<FrameLayout>(R.id.root_layout).requestLayout()
            } else {
                // Example: fullHeight 2000, container bottom 1800, visible 1200 gives keyboard 800
                // and margin 800 - 200 = 600. A keyboard shorter than the gap below the container
                // gives a zero margin.
                softKeyboardHeight = fullHeight - height
                if (softKeyboardHeight == 0) return

                // Lift the root by the keyboard height minus the space already below the container
                val margin = (softKeyboardHeight - (fullHeight - containerHeight)).coerceAtLeast(0)
                (requireView().findViewById<FrameLayout>(R.id.root_layout).layoutParams
                    as FrameLayout.LayoutParams).bottomMargin = margin
                // requestLayout is needed because changing layoutParams fields in place does not
                // start a new layout by itself.
                requireView().findViewById<FrameLayout>(R.id.root_layout).requestLayout()
            }
        }

    }

}
