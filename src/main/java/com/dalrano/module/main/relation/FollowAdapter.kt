/*
 * Binds each UserInfo in the follow list to one row, showing the name, the signature, the avatar
 * and a room-state icon. The avatar animation and the icon both depend only on roomId being
 * positive, so a user with roomId 0 shows a still avatar and no icon.
 */
package com.dalrano.module.main.relation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

class FollowAdapter(layoutResId: Int) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val userIcon = holder.getView<WaveIconView>(R.id.user_icon)
        val userName = holder.getView<UserNameView>(R.id.user_name_view)
        val userDesc = holder.getView<TextView>(R.id.user_des)
        val roomState = holder.getView<ImageView>(R.id.room_state_view)
        userName.display(item)
        // An empty signature is replaced by a fixed placeholder text, so the row is never blank.
        userDesc.text = if (item.signature.isNotEmpty()) item.signature else "TA还没有签名"
        if (item.roomId > 0) userIcon.start(item.avatar, item.gender) else userIcon.stop(item.avatar)
        roomState.visibility = if (item.roomId <= 0) View.GONE else View.VISIBLE
    }
}
