/*
 * Binds each RoomSummary to one result row: the room name, the hot value and member count wrapped
 * in label text, a lock icon and a background image loaded from bgurl into the icon view.
 */
package com.dalrano.module.main.search

import android.annotation.SuppressLint
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.main.R
import com.lantalix.proto.RoomSummary

class SearchRoomAdapter(layoutResId: Int) : BaseQuickAdapter<RoomSummary, BaseViewHolder>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RoomSummary) {
        holder.setText(R.id.room_name_view, item.roomName)
        holder.setText(R.id.room_hot_view, "热度" + item.curHot + "℃")
        holder.setText(R.id.room_member_count_view, "当前" + item.memCount + "人")
        // The lock icon shows only when swLock is exactly 1; 0 or any other value hides it.
        holder.setGone(R.id.lock_state, item.swLock != 1)
        holder.getView<CompatImageView>(R.id.user_icon).load(item.bgurl)
    }
}
