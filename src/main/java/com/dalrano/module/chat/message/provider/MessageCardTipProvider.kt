/*
 * Binds tip-card rows, the rows the adapter routes here through the TT_Tip view type. After the
 * base timestamp step, it writes the card's text and description and loads its image from the tip
 * info's extInfo.
 */
package com.dalrano.module.chat.message.provider

import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageCardTipBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

class MessageCardTipProvider : MessageBaseProvider() {
    override val itemViewType: Int get() = TalkType.TT_Tip.value

    override val layoutId: Int get() = R.layout.message_provider_card_tip_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)

        // Bodies of any other type leave the views as they were.
        item.body?.let { body ->
            when (body) {
                is MessageCardTipBody -> {
                    val ciImage = helper.getView<CompatImageView>(R.id.ci_image)
                    val tvContent = helper.getView<TextView>(R.id.tv_content)
                    val tvDes = helper.getView<TextView>(R.id.tv_des)

                    // A missing tipInfo or field becomes an empty string, so a recycled row never
                    // keeps the previous card's text.
                    tvContent.text = body.tipInfo?.text ?: ""
                    tvDes.text = body.tipInfo?.des ?: ""
                    ciImage.load(body.tipInfo?.extInfo)
                }
            }
        }
    }
}
