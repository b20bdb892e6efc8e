/*
 * Binds one won prize into a result grid cell: the text shows "X" followed by its count, so 5 of
 * an item reads "X5", and the icon loads from the item's URL.
 */
package com.dalrano.module.room.active.luck

import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.R
import com.lantalix.proto.BagItem

class LuckTurntableResultAdapter(layoutResId: Int) : BaseQuickAdapter<BagItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: BagItem) {
        val icon = holder.getView<CompatImageView>(R.id.icon_view)
        holder.getView<TextView>(R.id.text_view).text =
            "X" + item.itemNum
        icon.load(item.itemUrl)
    }
}
