/*
 * Binds rich-text messages made of LinkText nodes. Nodes with a jump URL become colored, tappable
 * spans whose taps are passed to the injected LinkTextClickListener instead of being handled here.
 * After all nodes are joined, emoticon codes are swapped for images sized to the TextView's font
 * height, and a custom movement method is attached. Sent and received rows differ only in which
 * side's avatar and TextView are filled.
 */
package com.dalrano.module.chat.message.provider

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.spannable.ClickableSpanUtils
import com.dalrano.base.utils.spannable.MessageMovementMethod
import com.dalrano.base.utils.spannable.SpannableClickable
import com.dalrano.module.chat.model.MessageLinkTextBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.LinkText
import com.lantalix.proto.TalkType
import sj.keyboard.emotion.filter.QqFilter
import sj.keyboard.utils.EmoticonsKeyboardUtils

/**
 * Gets each link tap's jumpUrl, so the screen that builds the adapter decides what opening a link
 * means.
 */
class MessageLinkTextProvider(private val clickListener: LinkTextClickListener) :
    MessageBaseProvider() {
    override val itemViewType: Int get() = TalkType.TT_LinkText.value

    override val layoutId: Int get() = R.layout.message_provider_link_text_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)

        item.body?.let { body ->
            when (body) {
                is MessageLinkTextBody -> {
                    helper.setGone(R.id.left_layout, item.isSend)
                    helper.setGone(R.id.right_layout, !item.isSend)
                    // The error mark shows only when sendState is -1.
                    helper.setGone(R.id.right_error, item.sendState != -1)

                    if (item.isSend) {
                        val rightHeader = helper.getView<CompatImageView>(R.id.right_user_icon)
                        val rightText = helper.getView<TextView>(R.id.right_text)
                        rightHeader.load(item.sender?.avatar)
                        initSpannableString(rightText, body.linkText?.list)
                    } else {
                        val leftHeader = helper.getView<CompatImageView>(R.id.left_user_icon)
                        val leftText = helper.getView<TextView>(R.id.left_text)
                        leftHeader.load(item.sender?.avatar)
                        initSpannableString(leftText, body.linkText?.list)
                    }
                }
            }
        }


    }

    /**
     * 设置富文本, 适配超链接和表情
     */
    private fun initSpannableString(textView: TextView, nodeList: List<LinkText.Node>?) {
        // Clears the text first so a recycled row whose node list is null or empty shows nothing
        // rather than the last message.
        textView.text = ""
        nodeList?.let {
            if (it.isEmpty()) return

            val builder = SpannableStringBuilder()
            for (node in it) {
                var clickable: SpannableClickable? = null

                // Only nodes with a non-empty jumpUrl get a click handler. Other nodes are
                // appended with a null clickable.
                if (!node.jumpUrl.isNullOrEmpty()) {
                    // The link color defaults to the TextView's normal text color.
                    var color = textView.textColors.defaultColor
                    if (!node.color.isNullOrEmpty()) {
                        // An unparseable color string, for example a malformed hex value, makes
                        // Color.parseColor throw IllegalArgumentException. The catch falls back to
                        // the default color so the row still renders.
                        color = try {
                            Color.parseColor(node.color)
                        } catch (e: IllegalArgumentException) {
                            textView.textColors.defaultColor
                        }
                    }
                    clickable = object : SpannableClickable(color) {
                        override fun onClick(widget: View) {
                            // Captures this node's own jumpUrl, so each span reports its own link.
                            clickListener.onLinkClick(node.jumpUrl)
                        }
                    }
                }

                // 设置可点击文字
                builder.append(ClickableSpanUtils.setClickableSpan(node.text, clickable))
            }

            // 适配表情
            val spannableString = QqFilter.spannableFilter(
                context,
                builder,
                builder.toString(),
                EmoticonsKeyboardUtils.getFontHeight(textView)
            )

            // The final text holds both the clickable spans and the emoticon images.
            textView.text = spannableString
            // Set on every bind along with the new text, and only when the node list is non-empty.
            textView.movementMethod = MessageMovementMethod(context)
        }
    }

}
