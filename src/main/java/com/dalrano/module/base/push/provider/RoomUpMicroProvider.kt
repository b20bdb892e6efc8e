/*
 * Renders the push row for an administrator's invitation to go on mic. With RoomMicro data, it
 * loads the inviter's avatar and, when the user is present, sets a title containing the nickname.
 * Unlike the room-invite row, it has no countdown and no partial refresh.
 */
package com.dalrano.module.base.push.provider

import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.R
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.base.push.PushEntity
import com.lantalix.proto.RoomMicro
import java.lang.ref.SoftReference

class RoomUpMicroProvider(val softReference: SoftReference<AppPushActivity>) :
    BaseItemProvider<PushEntity>() {

    override val itemViewType: Int get() = PushEntity.TYPE_ROOM_INVITE_UP_MICRO

    override val layoutId: Int get() = R.layout.push_provider_room_up_micro_item

    override fun convert(helper: BaseViewHolder, item: PushEntity) {
        if (item.data is RoomMicro) {
            helper.getView<CompatImageView>(R.id.icon)
                .load(item.data.user?.avatar)
            val user = item.data.user
            user?.let {
                helper.setText(R.id.title, "管理员${user.nickName}邀请你上麦")
            }
        }
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Drops any object stored in the item view's tag once the row is detached.
        holder.itemView.tag = null
    }

}
