/*
 * Fills each invite-list row from one InviteUser: the icon takes the start or stop branch
 * depending on whether the user is in a room, a missing signature is replaced by fixed placeholder
 * text, and the invite button's state follows the item's isInvite flag.
 */
package com.dalrano.module.room.setting

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.room.R

class SettingRoomInviteAdapter(layoutResId: Int): BaseQuickAdapter<SettingRoomInviteModel.InviteUser, BaseViewHolder>(
    layoutResId
) {
    override fun convert(holder: BaseViewHolder, item: SettingRoomInviteModel.InviteUser) {
        val userIconView = holder.getView<WaveIconView>(R.id.user_icon)
        val nickView = holder.getView<UserNameView>(R.id.user_name_view)
        val inviteView = holder.getView<TextView>(R.id.invite_view)
        // A roomId above zero calls start with avatar and gender; zero or below calls stop with
        // the avatar only.
        if (item.userInfo.roomId > 0) {
            userIconView.start(item.userInfo.avatar, item.userInfo.gender)
        } else {
            userIconView.stop(item.userInfo.avatar)
        }
        nickView.display(item.userInfo)
        holder.setText(R.id.user_signature, if (item.userInfo.signature.length > 0) item.userInfo.signature.toString() else "TA还没有签名")
        // Rows are recycled, so both branches set enabled, text and alpha; setting them in only
        // one branch would leave a reused row showing the previous item's button state.
        if (item.isInvite) {
            inviteView.isEnabled = false
            inviteView.text = "已邀请"
            inviteView.alpha = 0.5f
        } else {
            inviteView.isEnabled = true
            inviteView.text = "邀请"
            inviteView.alpha = 1.0f
        }
    }
}
