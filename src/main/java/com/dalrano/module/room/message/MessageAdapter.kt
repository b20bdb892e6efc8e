/*
 * Shows room messages in a multi-type list, where each RoomMessage's itemType picks which
 * registered provider draws its row. The adapter starts with an empty list and adds six providers
 * when it is built. It also acts as the click callback for the link-text provider and opens tapped
 * links in an outside app.
 */
package com.dalrano.module.room.message

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.dalrano.module.room.message.provider.ItemGame1Provider
import com.dalrano.module.room.message.provider.ItemGame2Provider
import com.dalrano.module.room.message.provider.ItemGiftProvider
import com.dalrano.module.room.message.provider.ItemLinkTextProvider
import com.dalrano.module.room.message.provider.ItemNoticeProvider
import com.dalrano.module.room.message.provider.ItemTextProvider
import com.dalrano.module.room.message.provider.LinkTextClickListener

class MessageAdapter : BaseProviderMultiAdapter<RoomMessage>(ArrayList()), LinkTextClickListener {

    init {
        addItemProvider(ItemNoticeProvider())
        addItemProvider(ItemTextProvider())
        addItemProvider(ItemLinkTextProvider(this))
        addItemProvider(ItemGiftProvider())
        addItemProvider(ItemGame1Provider())
        addItemProvider(ItemGame2Provider())
    }

    /**
     * The type must match the type of one of the providers added in init, and the row is looked up
     * by its position in the current data list.
     */
    override fun getItemType(data: List<RoomMessage>, position: Int): Int {
        return data[position].itemType
    }

    /**
     * Sends an ACTION_VIEW intent for the URL. If no app can handle it, the exception is caught
     * and nothing happens. When context is null, nothing is started.
     */
    override fun onLinkClick(url: String) {
        try {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

}
