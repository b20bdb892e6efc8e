/*
 * Binds a GAME2 message: the player's avatar and name, the game's lastFrame image as background,
 * and three result images chosen from the digits of the result.
 */
package com.dalrano.module.room.message.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage
import com.lantalix.proto.MicroGame

open class ItemGame2Provider : BaseMessageProvider() {
    override val layoutId: Int
        get() = R.layout.screen_message_item_game2_layout

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        val data = item.data as? MicroGame ?: return

        // Results below 99 are rendered by ItemGame1Provider, and RoomMessageHelper splits on the
        // same threshold.
        if (data.result < 99) return

        val gameInfo = ZipConfig.getMicroGame()[data.gameId] ?: return

        // result 的个位、十位、百位分别对应三张结果图
        val r1 = data.result % 10
        // For example, result 472 gives r1 = 2, r2 = 7 and r3 = 4. Digits above the hundreds are
        // ignored, so 1472 shows the same images.
        val r2 = data.result / 10 % 10
        val r3 = data.result / 100 % 10

        val resultImageList = gameInfo.resultRes.firstOrNull()?.resultImageList ?: return
        // All three images come from the first resultRes entry's list. If any digit is past its
        // end, the method returns before any view is updated.
        val imageUrl1 = resultImageList.getOrNull(r1) ?: return
        val imageUrl2 = resultImageList.getOrNull(r2) ?: return
        val imageUrl3 = resultImageList.getOrNull(r3) ?: return
        val frameUrl = gameInfo.lastFrame

        val userIconView = helper.getView<UserIconView>(R.id.user_icon_icon)
        val tvReceiverName = helper.getView<TextView>(R.id.user_name)
        val gameBg = helper.getView<ImageView>(R.id.game_bg)
        val resultImage1 = helper.getView<ImageView>(R.id.result1)
        val resultImage2 = helper.getView<ImageView>(R.id.result2)
        val resultImage3 = helper.getView<ImageView>(R.id.result3)

        userIconView.display(data.user)
        tvReceiverName?.text = data.user?.nickName
        ImageLoader.displayImage(userIconView.context, frameUrl, gameBg)
        ImageLoader.displayImage(userIconView.context, imageUrl1, resultImage1)
        ImageLoader.displayImage(userIconView.context, imageUrl2, resultImage2)
        ImageLoader.displayImage(userIconView.context, imageUrl3, resultImage3)

    }

    override val itemViewType: Int
        get() = RoomMessage.GAME2

}
