/*
 * Binds a GIFT message: sender name and avatar, a receiver label, the gift icon and count, and a
 * random-send marker. The background and count text size are tiered by the gift's total price.
 */
package com.dalrano.module.room.message.provider

import android.widget.LinearLayout
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage
import com.lantalix.proto.SendGift
import com.lantalix.proto.SendType

/**
 *
 *礼物消息
 */
class ItemGiftProvider : BaseMessageProvider() {
    override val layoutId: Int
        get() = R.layout.screen_message_item_gift_layout

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        val gift = item.data as? SendGift ?: return

        val giftItemLayout = helper.getView<LinearLayout>(R.id.gift_item_layout)
        val userIconView = helper.getView<UserIconView>(R.id.user_icon_icon)
        val ivGiftIcon = helper.getView<CompatImageView>(R.id.gift_icon)
        val tvSenderName = helper.getView<UserNameView>(R.id.user_name_view)
        val tvGiftCount = helper.getView<TextView>(R.id.gift_count)
        val tvGiftDes = helper.getView<TextView>(R.id.gift_des)

        tvSenderName.display(gift.sender, false)
        userIconView.display(gift.sender)

        val receiverName = getReceiverName(gift)
        helper.setText(R.id.receiver_name, "送给 %s".format(receiverName))
        ivGiftIcon.load(gift.gInfo.giftUrl)
        tvGiftCount.text = "×%s".format(gift.giftNum)

        // The description is set to empty in the other branch because recycled rows keep text from
        // earlier bindings.
        if (gift.sendType == SendType.ST_Random.value) {
            tvGiftDes.text = "随机"
        } else {
            tvGiftDes.text = ""
        }

        // The total is unit price times count. For example, 100 × 15 = 1500 falls in the second
        // tier at 14sp; exactly 1000 gets bg1; 10000 and up gets bg3 at 16sp; anything below 1000
        // gets the default background at 12sp.
        val totalPrice = gift.gInfo.price * gift.giftNum
        when {
            totalPrice >= 10000 -> {
                giftItemLayout.setBackgroundResource(R.drawable.room_message_gift_bg3)
                tvGiftCount.textSize = 16f
            }
            totalPrice in 1001..9999 -> {
                giftItemLayout.setBackgroundResource(R.drawable.room_message_gift_bg2)
                tvGiftCount.textSize = 14f
            }
            totalPrice == 1000 -> {
                giftItemLayout.setBackgroundResource(R.drawable.room_message_gift_bg1)
                tvGiftCount.textSize = 14f
            }
            else -> {
                giftItemLayout.setBackgroundResource(R.drawable.room_message_gift_bg)
                tvGiftCount.textSize = 12f
            }
        }
    }

    /**
     * Several receivers are shown with one fixed label instead of names; otherwise the first
     * receiver's nickname is used. recvs is non-null for gifts built by RoomMessageHelper, which
     * drops gifts without it.
     */
    private fun getReceiverName(gift: SendGift): String {
        return when {
            gift.recvs.size > 1 -> {
                "麦上"
            }
            else -> {
                gift.recvs.firstOrNull()?.nickName.toString()
            }
        }
    }

    override val itemViewType: Int
        get() = RoomMessage.GIFT
}
