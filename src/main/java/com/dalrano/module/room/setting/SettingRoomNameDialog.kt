/*
 * Renames the current room. The field starts with the room's present name, and confirm hands a
 * RoomBase builder holding only the new name to the room model before closing. A global layout
 * listener on the root treats a drop in the window's visible height as the soft keyboard. While
 * the keyboard is open it raises the root with a bottom margin, and it clears the margin once the
 * height returns. The listener is added in onViewCreated and removed in onDestroyView.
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
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RoomBase
import kotlinx.android.synthetic.main.setting_room_name_dialog.*

/**
 * 방 이름 변경 대화 상자 설정
 */
class SettingRoomNameDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_room_name_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root_layout.setOnClickListener {
            dismiss()
        }

        confirm_button.setOnClickListener {
            val editText = edit_room_name_view.get()?.text.toString()
            // Only an empty string is rejected; a name made of spaces passes to setRoomInfo.
            if (editText.isEmpty()) {
                showToast("请填写房间名")
            } else {
                val roomInfo = RoomEngine.get().roomModel
                roomInfo.setRoomInfo(RoomBase.Builder().roomName(editText))
                dismiss()
            }
        }

        edit_room_name_view.get()?.setText(RoomEngine.get().roomBaseInfo?.roomName)
        edit_room_name_view.get()?.hint = "填写房间名称"
        edit_room_name_view.get()?.setLines(1)
        edit_room_name_view.get()?.ellipsize = TextUtils.TruncateAt.END
        edit_room_name_view.setChineseLimit(10)
        edit_room_name_view.showCloseView(false)

        root_layout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    // Held as a property so the same instance can be removed in onDestroyView, and so its stored
    // heights persist between callbacks.
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Zero means no layout has been seen yet. The first callback stores the visible height and
        // the container's bottom as the baseline, taken with the keyboard assumed closed.
        private var fullHeight: Int = 0
        private var softKeyboardHeight: Int = 0
        private var containerHeight: Int = 0

        override fun onGlobalLayout() {
            val rect = Rect()
            dialog?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            // The visible display frame excludes the area covered by the keyboard, so its height
            // shrinks when the keyboard opens, e.g. 2000 to 1300.
            val visibleHeight = rect.height()
            // 首次布局时记录基础数据
            if (fullHeight == 0) {
                fullHeight = visibleHeight
                containerHeight = container.bottom
            } else {
                // A visible height equal to the baseline goes to the else branch, which is how a
                // closed keyboard is detected.
                if (fullHeight != visibleHeight) {
                    softKeyboardHeight = fullHeight - visibleHeight
                    // 键盘高度变化
                    if (softKeyboardHeight != 0) {
                        // The margin lifts the root just enough to put the container above the
                        // keyboard. For example, fullHeight 2000, containerHeight 1800 and
                        // keyboard 700 give 700 - 200 = 500. A keyboard shorter than that gap
                        // gives a zero margin.
                        val marginBottom = (softKeyboardHeight - (fullHeight - containerHeight)).coerceAtLeast(0)
                        // 设置外部容器的底部边距
                        (root_layout.layoutParams as FrameLayout.LayoutParams).bottomMargin = marginBottom
                        // Changing the margin on the existing params does not trigger a layout by
                        // itself. The layout this requests fires onGlobalLayout again with the
                        // same heights, so the margin stays the same.
                        root_layout.requestLayout()
                    }
                } else {
                    // 键盘关闭时，重置为未设置底部边距
                    (root_layout.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
                    root_layout.requestLayout()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener balances the add in onViewCreated, so the view tree keeps no
        // callback for a dialog whose view is gone.
        root_layout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
