/*
 * Shows the room a given user is in and lets the viewer join it or open a chat with that user.
 * onViewCreated asks JoinRoomModel.getRoomInfoByUser for the room using the user's id. The
 * roomInfo observer then fills the layout through updateRoomInfoLayout. The join button hands the
 * loaded RoomInfo to onConfirm. The root area and the chat icon cancel, and the chat icon also
 * routes to the chat dialog with both user objects.
 */
package com.dalrano.module.room.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

/**
 * At least one of userHead or userInfo is required, otherwise the dialog closes at once. userHead
 * wins when both are given. Rebuilt by the framework after a recreation, it has neither (nor the
 * callback), so it closes; the activity shows a new one.
 */
class JoinRoomInfoDialog(private val userHead: UserHead? = null,
                         private val userInfo: UserInfo? = null,
                         private val callback: CallBack? = null) : BaseDialogFragment() {

    interface CallBack {
        fun onConfirm(roomInfo: RoomInfo)
        fun onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.join_room_info_dialog, null)
    }

    private val viewModel : JoinRoomModel by getViewModel {
        roomInfo.observe(it) { info ->
            updateRoomInfoLayout(info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches no longer dismiss through the framework, so every close
        // goes through the handlers below, which notify the callback.
        isCancelable = false

        ImmersionBar.with(this, true)
            .statusBarDarkFont(true)
            .init()

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
            callback?.onCancel()
        }

        requireView().findViewById<TextView>(R.id.join_button).setOnClickListener {
            // Does nothing until roomInfo holds a value, so an early tap neither closes the dialog
            // nor confirms.
            viewModel.roomInfo.value?.let {
                dismiss()
                callback?.onConfirm(it)
            }
        }

        requireView().findViewById<ImageView>(R.id.chat_icon).setOnClickListener {
            dismiss()
            callback?.onCancel()
            // Either extra may be null, since only one of the two user objects is required.
            ARouter.getInstance().build("/chat/ChatDialog")
                .withSerializable("userInfo", userInfo)
                .withSerializable("userHead", userHead)
                .navigation()
        }

        // Listeners are already wired at this point, but with no user there is nothing to load, so
        // the dialog closes and reports a cancel.
        if (userHead == null && userInfo == null) {
            dismiss()
            callback?.onCancel()
            return
        }
        userHead?.let {
            viewModel.getRoomInfoByUser(it.userId)
        } ?: run {
            viewModel.getRoomInfoByUser(userInfo!!.userId)
        }
    }

    private fun updateRoomInfoLayout(roomInfo: RoomInfo) {
        requireView().findViewById<FrameLayout>(R.id.root_layout).setVisibility(View.VISIBLE)
        // A non-empty password shows the lock icon and a fixed locked label in place of the cover
        // and room name.
        if (roomInfo.rbase.passwd.isNotEmpty()) {
            requireView().findViewById<CompatImageView>(R.id.room_cover_view).setImageResource(R.mipmap.room_lock_icon)
            requireView().findViewById<TextView>(R.id.room_name_view).text = "派对已上锁"
        } else {
            // An empty cover URL falls back to the owner's avatar.
            val img = if (roomInfo.rbase.coverurl.isNotEmpty()) roomInfo.rbase.coverurl else roomInfo.owner.avatar
            requireView().findViewById<CompatImageView>(R.id.room_cover_view).load(img)

            requireView().findViewById<TextView>(R.id.room_name_view).text = roomInfo.rbase.roomName
        }
        // The avatar comes from userHead or userInfo, whichever was passed, while the name always
        // comes from the room owner.
        userHead?.let {
            requireView().findViewById<CompatImageView>(R.id.user_icon).load(it.avatar)
            requireView().findViewById<UserNameView>(R.id.user_name_view).display(roomInfo.owner)
        } ?: run {
            if (userInfo != null) {
                requireView().findViewById<CompatImageView>(R.id.user_icon).load(userInfo?.avatar)
                requireView().findViewById<UserNameView>(R.id.user_name_view).display(roomInfo.owner)
            }
        }
    }

}
