/*
 * Binds one user row: a signature or placeholder line, the name view, and the room state. Rows
 * with a positive roomId show the room icon and call start on the avatar view with avatar and
 * gender; other rows hide the icon and call stop. Both branches set every piece of state, so a
 * recycled row does not keep the previous user's room icon or avatar state.
 */
package com.dalrano.module.main.audit.newuser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

class NewUserAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.system_audit_newuser_list_item) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val userIconView = holder.getView<WaveIconView>(R.id.user_icon)
        val userNameView = holder.getView<UserNameView>(R.id.user_name_view)

        val userDesView = holder.getView<TextView>(R.id.user_des)
        val roomStateView = holder.getView<ImageView>(R.id.room_state_view)

        // An empty signature falls back to the placeholder text.
        userDesView.text =
            if (item.signature.length > 0) item.signature.toString() else "TA还没有签名"
        userNameView.display(item)

        // The same roomId rule decides where the fragment's avatar tap leads, so the shown icon
        // and the tap target agree.
        if (item.roomId > 0) {
            roomStateView.visibility = View.VISIBLE
            userIconView.start(item.avatar, item.gender)
        } else {
            roomStateView.visibility = View.GONE
            userIconView.stop(item.avatar)
        }
    }
}
