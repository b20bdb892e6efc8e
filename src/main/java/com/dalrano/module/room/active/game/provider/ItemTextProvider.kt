/*
 * Supplies the row for game answers whose item type equals the MT_Text media value, inflating the
 * text answer layout; convert sets no data on the inflated views.
 */
package com.dalrano.module.room.active.game.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.R
import com.dalrano.module.room.active.game.GameAnswerEntity
import com.lantalix.proto.MediaKind

class ItemTextProvider : BaseItemProvider<GameAnswerEntity>() {

    /**
     * Multi-type adapters built on BaseItemProvider compare this value with each entity's item
     * type to route text answers to this provider.
     */
    override val itemViewType: Int get() {
        return MediaKind.MT_Text.value
    }

    override val layoutId: Int get() {
        return R.layout.active_game_item_text_layout
    }

    override fun convert(helper: BaseViewHolder, item: GameAnswerEntity) {

    }

}
