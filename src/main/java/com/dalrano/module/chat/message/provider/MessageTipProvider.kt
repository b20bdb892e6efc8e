/*
 * Binds TT_None rows as a centered system tip: one text view filled from the body's tip string.
 */
package com.dalrano.module.chat.message.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageTipBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

/**
 * This provider extends BaseItemProvider directly rather than MessageBaseProvider, so tip rows get
 * no timestamp handling.
 */
class MessageTipProvider : BaseItemProvider<MessageEntity>() {
    override val itemViewType: Int get() = TalkType.TT_None.value

    override val layoutId: Int get() = R.layout.message_provider_tip_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        // Any other body type, or a null body, leaves the tip view untouched.
        when (val body = item.body) {
            is MessageTipBody -> {
                helper.setText(R.id.tip_view, body.tip)
            }
        }
    }
}
