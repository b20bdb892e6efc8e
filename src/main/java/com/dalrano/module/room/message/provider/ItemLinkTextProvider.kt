/*
 * Renders a LINK_TEXT message as one TextView built from the message's nodes. Nodes with a jump
 * URL become clickable spans that report the URL to the injected listener.
 */
package com.dalrano.module.room.message.provider

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.spannable.ClickableSpanUtils
import com.dalrano.base.utils.spannable.MessageMovementMethod
import com.dalrano.base.utils.spannable.SpannableClickable
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage
import com.lantalix.proto.LinkText

/**
 * 链接文本消息，点击链接时回调 [clickListener]
 */
class ItemLinkTextProvider(val clickListener: LinkTextClickListener) : BaseMessageProvider() {
    override val layoutId: Int
        get() = R.layout.screen_message_item_link_text_layout

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        val data = item.data as? LinkText ?: return

        val tvMessage = helper.getView<TextView>(R.id.text)

        val content = data.list

        // An empty node list clears the TextView's previous text.
        if (content.isNotEmpty()) {
            val spannableStringBuilder = SpannableStringBuilder()
            content.forEach { node: LinkText.Node ->
                var colorClick = tvMessage.textColors.defaultColor
                var clickable: SpannableClickable? = null
                // Only nodes with a jumpUrl get a click handler and color; the others are appended
                // with a null clickable.
                if (!TextUtils.isEmpty(node.jumpUrl)) {
                    if (!TextUtils.isEmpty(node.color)) {
                        // A color string that Color.parseColor rejects keeps the default color
                        // instead of throwing out of the bind.
                        colorClick = try {
                            Color.parseColor(node.color)
                        } catch (e: IllegalArgumentException) {
                            colorClick
                        }
                    }
                    clickable =
                        object : SpannableClickable(colorClick) {
                            override fun onClick(widget: View) {
                                clickListener?.onLinkClick(node.jumpUrl)
                            }
                        }
                }
                spannableStringBuilder.append(
                    ClickableSpanUtils.setClickableSpan(
                        node.text,
                        clickable
                    )
                )
            }

            tvMessage.text = spannableStringBuilder
            // Clickable spans only receive taps when the TextView has a movement method, so a new
            // one is set on each non-empty bind using the provider's context.
            tvMessage.movementMethod = MessageMovementMethod(context)
        } else {
            tvMessage.text = ""
        }
    }

    override val itemViewType: Int
        get() = RoomMessage.LINK_TEXT
}
