/*
 * Binds GiftListModel.ItemEntity rows to two layouts chosen by itemType: 0 is the send-a-gift tile
 * and 1 is one received gift record. The ids registered in init must match the itemType values
 * GiftListModel assigns.
 */
package com.dalrano.module.main.profile.gift

import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.main.R
import com.lantalix.proto.GiftRecord

class GiftListAdapter(list: ArrayList<GiftListModel.ItemEntity>) : BaseMultiItemQuickAdapter<GiftListModel.ItemEntity, BaseViewHolder>(list) {
    init {
        addItemType(0, R.layout.profile_gift_list_send_item)
        addItemType(1, R.layout.profile_gift_list_item_layout)
    }

    /**
     * Type 0 has nothing to bind because its layout is static; only type 1 fills the icon and
     * count.
     */
    override fun convert(holder: BaseViewHolder, item: GiftListModel.ItemEntity) {
        when (item.itemType) {
            1 -> {
                val gift: GiftRecord? = item.gift
                val imageView: CompatImageView = holder.getView(R.id.gift_icon)
                val textView: TextView = holder.getView(R.id.count_view)
                // A record with giftNum 3 shows "x3".
                textView.text = "x" + gift?.giftNum
                imageView.load(gift?.gInfo?.giftUrl)
            }
        }
    }

}
