/*
 * Binds each UserInfo search result to one list row: a signature line, the name, and either an
 * in-room indicator or a follow label. Whether roomId is positive decides which of the two views
 * is visible and whether the wave icon is started or stopped.
 */
package com.dalrano.module.main.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.model.RelationStatus
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

class SearchUserAdapter(layoutResId: Int): BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val userIcon = holder.getView<WaveIconView>(R.id.user_icon)
        val userName = holder.getView<UserNameView>(R.id.user_name_view)
        val userDes = holder.getView<TextView>(R.id.user_des)
        val relationState = holder.getView<TextView>(R.id.relation_state)
        val roomStateView = holder.getView<ImageView>(R.id.room_state_view)
        // A blank signature falls back to fixed placeholder text, and "%s" returns the signature
        // unchanged.
        userDes.text = if (item.signature.isNotEmpty()) String.format("%s", item.signature) else "TA还没有签名"
        userName.display(item)
        // Rows are recycled, so each branch sets both visibilities to clear whatever an earlier
        // binding left behind.
        if (item.roomId > 0) {
            userIcon.start(item.avatar, item.gender)
            roomStateView.visibility = View.VISIBLE
            relationState.visibility = View.GONE
        } else {
            userIcon.stop(item.avatar)
            roomStateView.visibility = View.GONE
            relationState.visibility = View.VISIBLE
            // The label is recomputed from item.relation on every bind. When the fragment changes
            // that field and calls notifyItemChanged, the row shows the new state.
            if (RelationStatus(item.relation).isFollow()) {
                relationState.text = "已关注"
            } else {
                relationState.text = "关注"
            }
        }
    }
}
