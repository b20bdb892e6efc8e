/*
 * Binds room messages of the NOTICE view type to the notice row layout, showing the message data
 * as plain text.
 */
package com.dalrano.module.room.message.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage

class ItemNoticeProvider : BaseMessageProvider() {
    override val layoutId: Int get() {
        return R.layout.screen_message_item_notice_layout
    }

    override val itemViewType: Int get() {
        return RoomMessage.NOTICE
    }

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        // Non-String data leaves the TextView untouched, so a recycled row may keep the previous
        // notice's text.
        if (item.data is String) {
            val textView = helper.getView<TextView>(R.id.text)
            textView.text = item.data as String
        }
    }
}
