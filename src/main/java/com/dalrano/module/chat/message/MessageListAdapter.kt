/*
 * Adapter for the chat message list that chooses each row's layout by the message's type code,
 * with one item provider per supported kind. It also receives link taps from link-text rows and
 * opens the tapped URL with an ACTION_VIEW intent.
 */
package com.dalrano.module.chat.message

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.dalrano.module.chat.message.provider.LinkTextClickListener
import com.dalrano.module.chat.message.provider.MessageCardTipProvider
import com.dalrano.module.chat.message.provider.MessageImageProvider
import com.dalrano.module.chat.message.provider.MessageLinkImageProvider
import com.dalrano.module.chat.message.provider.MessageLinkTextProvider
import com.dalrano.module.chat.message.provider.MessageTextProvider
import com.dalrano.module.chat.message.provider.MessageTipProvider
import com.dalrano.module.chat.message.provider.MessageVideoProvider
import com.dalrano.module.chat.message.provider.MessageVoiceProvider
import com.dalrano.module.chat.sdk.model.MessageEntity

class MessageListAdapter(data: MutableList<MessageEntity>) : BaseProviderMultiAdapter<MessageEntity>(data), LinkTextClickListener {

    init {
        addItemProvider(MessageTipProvider())
        addItemProvider(MessageTextProvider())
        // Only the link-text provider is given this adapter as its LinkTextClickListener, so only
        // those rows send taps to onLinkClick.
        addItemProvider(MessageLinkTextProvider(this))
        addItemProvider(MessageLinkImageProvider())
        addItemProvider(MessageImageProvider())
        addItemProvider(MessageVoiceProvider())
        addItemProvider(MessageVideoProvider())
        addItemProvider(MessageCardTipProvider())
    }

    override fun getItemType(data: List<MessageEntity>, position: Int): Int {
        // The raw message type code is used as the view type, so each row is bound by the provider
        // registered for that same code.
        return data[position].type
    }

    override fun onLinkClick(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // If no app can handle the URL, the exception is swallowed and the tap does nothing. A
            // null context skips the launch as well.
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

}
