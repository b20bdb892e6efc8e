/*
 * Renders one push-list row for a room invitation. convert shows the inviter's avatar, a countdown
 * label and a title built from the inviter's nickname, but only when the entity's data is a
 * RoomMicro. The payload overload lets the adapter refresh just the countdown: an Int payload
 * rewrites the time label without reloading the avatar.
 */
package com.dalrano.module.base.push.provider

import android.view.View
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.R
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.base.push.PushEntity
import com.lantalix.proto.RoomMicro
import java.lang.ref.SoftReference

class InviteToRoomProvider(val softReference: SoftReference<AppPushActivity>) :
    BaseItemProvider<PushEntity>() {

    override val itemViewType: Int get() = PushEntity.TYPE_INVITE_TO_ROOM

    override val layoutId: Int get() = R.layout.push_provider_room_invite_item

    override fun convert(helper: BaseViewHolder, item: PushEntity) {
        if (item.data is RoomMicro) {
            helper.getView<CompatImageView>(R.id.icon).load(item.data.user?.avatar)
            updateTimeView(helper, item.duration)
            val user = item.data.user
            user?.let {
                helper.setText(R.id.title, "${user.nickName}邀请你加入房间")
            }
        }
    }

    private fun updateTimeView(helper: BaseViewHolder, time: Int) {
        val timeView = helper.getView<TextView>(R.id.time_view)
        // A time of 15 shows as "(15s)", and the label is made visible on every write.
        timeView.text = "($time" + "s)"
        timeView.visibility = View.VISIBLE
    }

    override fun convert(helper: BaseViewHolder, item: PushEntity, payloads: List<Any>) {
        // An empty list means a full rebind. Otherwise only the first payload is read, and a
        // non-Int payload changes nothing.
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            (payloads.firstOrNull() as? Int)?.let { updateTimeView(helper, it) }
        }
    }
}
