/*
 * Binds a GAME1 message: the player's name and avatar plus one result image looked up from the
 * game config.
 */
package com.dalrano.module.room.message.provider

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage
import com.lantalix.proto.MicroGame

open class ItemGame1Provider : BaseMessageProvider() {
    override val layoutId: Int
        get() = R.layout.screen_message_item_game1_layout

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        val data = item.data as? MicroGame ?: return

        // The game config comes from ZipConfig, keyed by gameId. Only the first resultRes entry is
        // used, and result indexes its image list directly, so result 4 shows the fifth image. A
        // missing game, entry or index returns before any view is bound.
        val gameInfo = ZipConfig.getMicroGame()[data.gameId] ?: return
        val imageUrl = gameInfo.resultRes.firstOrNull()?.resultImageList?.getOrNull(data.result) ?: return

        helper.setText(R.id.user_name, data.user?.nickName)

        val iconView = helper.getView<UserIconView>(R.id.user_icon_icon)
        val userResultView = helper.getView<ImageView>(R.id.game_result)

        iconView.display(data.user)
        ImageLoader.displayImage(userResultView.context, imageUrl, userResultView)
    }

    override val itemViewType: Int
        get() = RoomMessage.GAME1
}
