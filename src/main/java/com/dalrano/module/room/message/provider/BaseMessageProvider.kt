/*
 * Common base for the room message item providers, binding each to RoomMessage; its view-holder
 * hook only defers to the library default.
 */
package com.dalrano.module.room.message.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.message.RoomMessage

abstract class BaseMessageProvider : BaseItemProvider<RoomMessage>() {

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
    }
}
