/*
 * Binds the guest seat grid, turning each RoomMicro into a cell that shows the seated user's icon,
 * a closed-seat image or an empty-seat image. Full lists are sorted by seatId, and notifySeat and
 * playEmoticon then use seatId directly as the list position. Bound emoticon views are remembered
 * by layout position, so playEmoticon can reach a cell without a rebind.
 */
package com.dalrano.module.room.guest

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.room.R
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomMicro

class GuestAdapter : BaseQuickAdapter<RoomMicro, BaseViewHolder>(R.layout.guest_user_item) {
    fun notifySeatList(microList: List<RoomMicro>) {
        val list = microList.sortedBy { it.seatId }
        setList(list)
    }

    fun notifySeat(micro: RoomMicro) {
        // Seat ids beyond the current list are dropped. This includes every update that arrives
        // before the first full list, when the size is 0.
        if (micro.seatId >= data.size) {
            return
        }
        data[micro.seatId] = micro
        notifyItemChanged(micro.seatId)
    }

    override fun convert(holder: BaseViewHolder, item: RoomMicro) {
        val guestUserView: UserIconView = holder.getView(R.id.user_info_view)
        val seatStateView: ImageView = holder.getView(R.id.seat_state_view)
        val emotionView: EmotionImageView = holder.getView(R.id.emotion_view)
        emotionViewCache[holder.layoutPosition] = emotionView
        // The closed state is checked first, so a closed seat that still has a userId shows the
        // closed image.
        if (item.state == MicroState.MS_CLOSED.value) {
            guestUserView.isVisible = false
            seatStateView.isVisible = true
            seatStateView.setImageResource(R.mipmap.room_seat_state_feng)
        } else if (item.userId > 0) {
            guestUserView.isVisible = true
            seatStateView.isVisible = false
            guestUserView.display(item.user)
        } else {
            guestUserView.isVisible = false
            seatStateView.isVisible = true
            seatStateView.setImageResource(R.mipmap.room_seat_guest_view_bg)
        }
    }

    /**
     * Entries are written only in convert, so a position that was never bound has no view, and
     * playEmoticon does nothing for it.
     */
    private val emotionViewCache = mutableMapOf<Int, EmotionImageView>()

    fun playEmoticon(position: Int, emotionId: Int) {
        emotionViewCache[position]?.playStaticEmotion(emotionId)
    }
}
