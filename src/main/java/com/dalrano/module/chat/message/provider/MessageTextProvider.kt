/*
 * Binds plain-text messages on the sent (right) or received (left) side. The text goes through an
 * emoticon filter before display, and the sender's avatar is loaded next to it. Only sent messages
 * can show a send spinner or error mark, both driven by sendState.
 */
package com.dalrano.module.chat.message.provider

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageTextBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType
import sj.keyboard.emotion.SimpleCommonUtils

class MessageTextProvider : MessageBaseProvider() {
    override val itemViewType: Int get() = TalkType.TT_Text.value

    override val layoutId: Int get() = R.layout.message_provider_text_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        // Only one of these is assigned per bind, depending on isSend.
        var leftHeader: CompatImageView? = null
        var rightHeader: CompatImageView? = null

        super.convert(helper, item)

        item.body?.let { body ->
            when (body) {
                is MessageTextBody -> {
                    helper.setGone(R.id.left_layout, item.isSend)
                    helper.setGone(R.id.right_layout, !item.isSend)
                    // The error mark shows only when sendState is -1.
                    helper.setGone(R.id.right_error, item.sendState != -1)

                    if (item.isSend) {
                        rightHeader = helper.getView(R.id.right_user_icon)
                        // The filter writes body.text into the TextView with emoticon codes
                        // replaced.
                        SimpleCommonUtils.spannableEmoticonFilter(
                            helper.getView<TextView>(R.id.right_text), body.text)
                        rightHeader?.load(item.sender?.avatar)
                        // The spinner is visible only while sendState is 0, the in-progress state.
                        helper.getView<ProgressBar>(R.id.right_progress).visibility =
                            if (item.sendState == 0) View.VISIBLE else View.GONE

                    } else {
                        leftHeader = helper.getView<CompatImageView>(R.id.left_user_icon)
                        SimpleCommonUtils.spannableEmoticonFilter(
                            helper.getView<TextView>(R.id.left_text), body.text)
                        leftHeader?.load(item.sender?.avatar)
                        // Received messages never show a spinner.
                        helper.getView<ProgressBar>(R.id.left_progress).visibility = View.GONE
                    }
                }
            }
        }
    }
}
